/*
 * A commerce as received from the API and read through getters; only id and category can be
 * changed after parsing. It groups nested address, config, contact, social, image, promotion,
 * hours and location objects, and CommerceRequestDTO copies its id, name and address for outgoing
 * requests.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class CommerceDTO {

    private String id;
    private String name;
    private String category;
    private String whiteLabelGroupId;
    /**
     * Stays 0 when the JSON omits it, just like points below.
     */
    private int minLegalAge;
    private int points;
    private AddressDTO address;
    private CommerceConfigDTO config;
    private ContactDTO contact;
    private SocialDTO social;
    private ImagesDTO logo;
    private List<ImagesDTO> photos;
    /**
     * promotions and rewards share the PromotionDTO type and are told apart only by which list
     * holds them.
     */
    private List<PromotionDTO> promotions;
    private List<PromotionDTO> rewards;
    private String shortDescription;
    private List<String> features;
    /**
     * Uses the same SlotDTO type as the slots of BookingConfigDTO.
     */
    private List<SlotDTO> openingHours;
    private LocationDTO location;
    /**
     * Depends on the customer, which is why the fetch use cases pass a customerId.
     * ToggleFavoriteUsecase emits a whole CommerceDTO, so this flag can be read from its result.
     */
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWhiteLabelGroupId() {
        return whiteLabelGroupId;
    }

    public int getMinLegalAge() {
        return minLegalAge;
    }

    public int getPoints() {
        return points;
    }

    public AddressDTO getAddress() {
        return address;
    }

    public CommerceConfigDTO getConfig() {
        return config;
    }

    public ContactDTO getContact() {
        return contact;
    }

    public SocialDTO getSocial() {
        return social;
    }

    public ImagesDTO getLogo() {
        return logo;
    }

    /**
     * The list getters return the stored list itself, which is null when the JSON omitted it, and
     * any change a caller makes alters this object.
     */
    public List<ImagesDTO> getPhotos() {
        return photos;
    }

    public List<PromotionDTO> getPromotions() {
        return promotions;
    }

    public List<PromotionDTO> getRewards() {
        return rewards;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<String> getFeatures() {
        return features;
    }

    public List<SlotDTO> getOpeningHours() {
        return openingHours;
    }

    public LocationDTO getLocation() {
        return location;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
