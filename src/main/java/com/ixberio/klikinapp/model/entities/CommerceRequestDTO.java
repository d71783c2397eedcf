/*
 * Trimmed copy of a commerce for requests, taking id, name and address at construction. The
 * address object is shared, not copied, and commerce must be non-null.
 */
package com.ixberio.klikinapp.model.entities;

public class CommerceRequestDTO {

    private String id;
    private String name;
    private AddressDTO address;

    public CommerceRequestDTO(CommerceDTO commerce) {
        id = commerce.getId();
        name = commerce.getName();
        address = commerce.getAddress();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AddressDTO getAddress() {
        return address;
    }
}
