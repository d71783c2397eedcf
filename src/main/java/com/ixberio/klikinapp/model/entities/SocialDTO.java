/*
 * Read-only strings for four social networks (facebook, twitter, instagram and tripadvisor),
 * filled only from outside these getters.
 */
package com.ixberio.klikinapp.model.entities;

public class SocialDTO {

    private String facebook;
    private String twitter;
    private String instagram;
    private String tripadvisor;

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTripadvisor() {
        return tripadvisor;
    }
}
