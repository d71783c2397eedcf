/*
 * Defines a profile screen that shows or hides each optional customer field and a prompt to
 * complete missing data.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CustomerDTO;

public interface MyAccountView extends View {

    void showName(String name);

    void hideName();

    void showPhone(String phone);

    void hidePhone();

    /**
     * Email has no hide counterpart, unlike the other fields.
     */
    void showEmail(String email);

    void showGender(String gender);

    void hideGender();

    void showBirthDate(String birthDate);

    void hideBirthDate();

    /**
     * The colour arrives as a String.
     */
    void showCompleteYourDataMessages(String color);

    void hideCompleteYourDataMessages();

    void showEditProfileScreen(CustomerDTO customer);
}
