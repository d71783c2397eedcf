/*
 * Body for the facebook login call, wrapping a single token.
 */
package com.ixberio.klikinapp.model.entities;

public class LoginFacebookDTO {

    private String token;

    public LoginFacebookDTO(String token) {
        this.token = token;
    }
}
