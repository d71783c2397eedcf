/*
 * Body for security/reminder, holding only the email to remind.
 */
package com.ixberio.klikinapp.model.entities;

public class ReminderDTO {

    private String email;

    public ReminderDTO(String email) {
        this.email = email;
    }
}
