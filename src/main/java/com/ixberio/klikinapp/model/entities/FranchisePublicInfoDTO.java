/*
 * Public franchise data from franchises/{id}: its name and the doubleLopd flag, both read-only.
 */
package com.ixberio.klikinapp.model.entities;

public class FranchisePublicInfoDTO {

    private String name;
    private boolean doubleLopd;

    public String getName() {
        return name;
    }

    public boolean isDoubleLopd() {
        return doubleLopd;
    }
}
