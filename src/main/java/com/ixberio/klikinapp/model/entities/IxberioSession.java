/*
 * Process-wide session holder: one lazily created instance keeps the auth token, an id, an email
 * and the loaded customer, shared by every caller of getInstance. The cart presenter reads the
 * customer's id from it when it routes a delivery order.
 */
package com.ixberio.klikinapp.model.entities;

public class IxberioSession {

    private static IxberioSession sInstance;

    private String mToken;
    private String mId;
    private String mEmail;
    private CustomerDTO mCustomer;

    /**
     * Synchronized so that concurrent first calls create only one instance; the fields themselves
     * are read and written without locking.
     */
    public static synchronized IxberioSession getInstance() {
        if (sInstance == null) {
            sInstance = new IxberioSession();
        }
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public CustomerDTO getCustomer() {
        return mCustomer;
    }

    public void setCustomer(CustomerDTO customer) {
        mCustomer = customer;
    }
}
