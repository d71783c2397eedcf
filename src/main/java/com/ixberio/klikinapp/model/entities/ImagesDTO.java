/*
 * One image URL with its thumbnails; promotions carry a list of these as photos.
 */
package com.ixberio.klikinapp.model.entities;

public class ImagesDTO {

    private String url;
    private ThumbnailsDTO thumbnails;

    public String getUrl() {
        return url;
    }

    public ThumbnailsDTO getThumbnails() {
        return thumbnails;
    }
}
