/*
 * Promotion of a commerce read from the promotions calls: title, points, cashback, photos and a
 * check-in flag.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class PromotionDTO {

    private String id;
    private String commerceId;
    private String title;
    private int points;
    private int cashback;
    private List<ImagesDTO> photos;
    /** Offered on the commerce's screen as its check-in promotion. */
    private boolean checkin;

    public String getId() {
        return id;
    }

    public String getCommerceId() {
        return commerceId;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }

    public int getCashback() {
        return cashback;
    }

    public List<ImagesDTO> getPhotos() {
        return photos;
    }

    /**
     * Needs a non-null, non-empty photos list, since it reads index 0 directly.
     */
    public ImagesDTO getFirstPhoto() {
        return photos.get(0);
    }

    public boolean isCheckin() {
        return checkin;
    }
}
