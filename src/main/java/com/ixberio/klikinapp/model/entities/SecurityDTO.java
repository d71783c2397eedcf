/*
 * Id and token returned by the register, login, facebook and refresh calls.
 */
package com.ixberio.klikinapp.model.entities;

public class SecurityDTO {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
