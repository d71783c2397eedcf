/*
 * Write-only customer summary carried inside orders and payments: full name, email, phone, code
 * and one address. It has setters only, so it is filled and serialized, never read back here.
 */
package com.ixberio.klikinapp.model.entities;

public class CustomerRequestDTO {

    private String fullName;
    private String email;
    private String phone;
    private String code;
    private AddressDTO address;

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAddress(AddressDTO address) {
        this.address = address;
    }
}
