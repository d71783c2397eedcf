/*
 * Error body that carries the franchise name of the last login.
 */
package com.ixberio.klikinapp.model.error;

public class ErrorDTO {

    private String lastLoginFranchiseName;

    public String getLastLoginFranchiseName() {
        return lastLoginFranchiseName;
    }
}
