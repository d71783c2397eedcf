/*
 * Thumbnail set of an image, exposing only its large URL.
 */
package com.ixberio.klikinapp.model.entities;

public class ThumbnailsDTO {

    private String large;

    public String getLarge() {
        return large;
    }
}
