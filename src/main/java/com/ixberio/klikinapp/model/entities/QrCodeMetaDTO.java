/*
 * Meta data attached to a checked QR code: a type, an id and a table number.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeMetaDTO {

    private String type;
    private String id;
    private String tableNumber;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTableNumber() {
        return tableNumber;
    }
}
