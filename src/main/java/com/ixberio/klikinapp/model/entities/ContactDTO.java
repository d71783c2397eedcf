/*
 * Read-only holder for an email, a web address and a phone, exposed only through getters.
 */
package com.ixberio.klikinapp.model.entities;

public class ContactDTO {

    private String email;
    private String web;
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getWeb() {
        return web;
    }

    public String getPhone() {
        return phone;
    }
}
