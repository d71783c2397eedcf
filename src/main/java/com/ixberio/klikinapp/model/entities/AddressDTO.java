/*
 * Mutable holder of street, city and zip that Gson fills field by field; CommerceRequestDTO shares
 * a commerce's instance of it by reference.
 */
package com.ixberio.klikinapp.model.entities;

public class AddressDTO {

    private String street;
    private String city;
    private String zip;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
