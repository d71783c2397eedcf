/*
 * Customer profile sent to and read from the customers calls: identity ids, code, name, contact
 * data, gender, birth date, marketing consent and a list of addresses. Some fields can only be
 * written (userId, gender, marketing consent) and code can only be read. The birth date feeds two
 * derived views: a dd/MM/yyyy string and an age in whole years.
 */
package com.ixberio.klikinapp.model.entities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomerDTO {

    private String id;
    private String userId;
    private String code;
    private String name;
    private String lastName;
    private String email;
    private String phone;
    private String gender;
    private Date birthDate;
    private boolean marketingEnabled;
    private List<AddressDTO> address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Builds a new formatter on each call and needs a non-null birth date, unlike getAge. For
     * example, 5 March 1990 gives 05/03/1990.
     */
    public String getStringBirthDate() {
        return new SimpleDateFormat("dd/MM/yyyy").format(birthDate);
    }

    /**
     * Whole years since the birth date; 0 when it is unknown.
     */
    public int getAge() {
        if (birthDate == null) {
            return 0;
        }
        // Both calendars use the device's default timezone and locale, so the age switches at
        // local midnight.
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts one when this year's birthday has not come yet. Born 20 June 1990 and checked
        // on 10 June 2024, the years give 34 and the month test drops it to 33; on 20 June itself
        // it stays 34.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public void setMarketingEnabled(boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }

    public List<AddressDTO> getAddress() {
        return address;
    }

    public void setAddress(List<AddressDTO> address) {
        this.address = address;
    }
}
