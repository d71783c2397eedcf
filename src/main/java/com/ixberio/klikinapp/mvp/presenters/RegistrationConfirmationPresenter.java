/*
 * Collects a new customer's profile across several screen actions and creates the customer through
 * the use case. onCreate starts a fresh CustomerDTO, and the date picker and gender spinner fill
 * in birth date and gender as the user acts. createCustomer adds the remaining fields, stores the
 * customer in the session singleton and sends it. On success the returned id is copied onto the
 * same object and the home screen is shown.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixberio.klikinapp.domain.customers.CreateCustomerUsecase;
import com.ixberio.klikinapp.model.constants.Gender;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.RegistrationConfirmationView;
import com.ixberio.klikinapp.mvp.views.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RegistrationConfirmationPresenter extends BasePresenter {

    private CreateCustomerUsecase mCreateCustomerUsecase;
    private CustomerDTO mCustomer;
    private RegistrationConfirmationView mView;

    @Inject
    public RegistrationConfirmationPresenter(CreateCustomerUsecase createCustomerUsecase) {
        mCreateCustomerUsecase = createCustomerUsecase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCustomer = new CustomerDTO();
        // MALE is the default and matches index 0 of the spinner built in setSpinner, so the
        // stored gender agrees with the entry shown at first.
        mCustomer.setGender("MALE");
    }

    @Override
    public void attachView(View view) {
        mView = (RegistrationConfirmationView) view;
    }

    public void createCustomer(String userId,
                               String name,
                               String lastName,
                               String email,
                               String phone,
                               boolean mediaEnabled) {
        mCustomer.setUserId(userId);
        mCustomer.setName(name);
        mCustomer.setEmail(email);
        mCustomer.setLastName(lastName);
        mCustomer.setPhone(phone);
        mCustomer.setMarketingEnabled(mediaEnabled);
        // The session holds the customer before the request, still without an id; the success path
        // stores it again after setting the id.
        IxberioSession.getInstance().setCustomer(mCustomer);
        mView.showProgress();

        mSubscription = mCreateCustomerUsecase.execute(mCustomer).subscribe(
                customerDTO -> {
                    mCustomer.setId(customerDTO.getId());
                    IxberioSession.getInstance().setCustomer(mCustomer);
                    mView.hideProgress();
                    mView.showHomeScreen();
                },
                error -> {
                    mView.hideProgress();
                    // A failure shows the dialog with an empty message, and the session keeps the
                    // customer without an id.
                    mView.showErrorDialog("");
                });
    }

    public void updateDate(Date date) {
        mCustomer.setBirthDate(date);
        mView.updateDate(mCustomer.getStringBirthDate());
    }

    public void setSpinner(Context context, Spinner spinner) {
        // genders holds the codes stored on the customer and gendersString holds their localized
        // labels; both lists must keep the same order, since a selected position is looked up in
        // genders.
        final List<String> genders = new ArrayList<>();
        genders.add("MALE");
        genders.add("FEMALE");

        final List<String> gendersString = new ArrayList<>();
        gendersString.add(new Gender("MALE").getLocaleValue(context));
        gendersString.add(new Gender("FEMALE").getLocaleValue(context));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item, gendersString);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // Position 1 is the FEMALE label, so it stores the code FEMALE.
                mCustomer.setGender(genders.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
