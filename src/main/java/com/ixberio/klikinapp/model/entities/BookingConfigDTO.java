package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class BookingConfigDTO {

    /** Services to choose first; none: the booking starts directly in the commerce's hours. */
    private List<String> services;
    private List<SlotDTO> slots;

    public List<String> getServices() {
        return services;
    }

    public List<SlotDTO> getSlots() {
        return slots;
    }
}
