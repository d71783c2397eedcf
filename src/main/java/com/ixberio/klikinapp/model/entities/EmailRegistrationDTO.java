/*
 * Username and password body for the register and login calls; only the username can be read back.
 */
package com.ixberio.klikinapp.model.entities;

public class EmailRegistrationDTO {

    private String username;
    private String password;

    public EmailRegistrationDTO(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }
}
