package com.ixberio.klikinapp.model.entities;

/**
 * A pickup time, "HH:mm" in the commerce's timezone.
 */
public class SlotTimeValueDTO {

    private final String time;

    public SlotTimeValueDTO(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
