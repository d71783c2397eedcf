/*
 * Named group of options offered with a product, as returned by ProductDTO.getOptionGroups.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class OptionGroupDTO {

    private String name;
    private List<OptionDTO> options;

    public String getName() {
        return name;
    }

    public List<OptionDTO> getOptions() {
        return options;
    }
}
