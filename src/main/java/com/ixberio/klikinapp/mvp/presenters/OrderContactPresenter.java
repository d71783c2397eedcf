/*
 * Collects and checks the contact details for an order, then creates the order and its payment on
 * the server, in that sequence. onCreate fills the form from the session customer, so the view
 * must be attached first, and setExtras must supply the order, payment and config before
 * updateContact runs. A valid submit builds one customer request shared by the order and the
 * payment. It also fires a separate update of the customer's saved address, then chains
 * createOrder into createPayment, which leads to the payment page or the confirmation. onPause
 * cancels the order and payment requests still in flight.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.domain.customers.EditCustomerUsecase;
import com.ixberio.klikinapp.domain.orders.CreateOrderUsecase;
import com.ixberio.klikinapp.domain.payments.CreatePaymentUsecase;
import com.ixberio.klikinapp.model.entities.AddressDTO;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.CustomerRequestDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.views.OrderContactView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class OrderContactPresenter extends BasePresenter {

    private OrderContactView mView;

    private final CreateOrderUsecase mCreateOrderUsecase;

    private final CreatePaymentUsecase mCreatePaymentUsecase;

    private final EditCustomerUsecase mEditCustomerUsecase;

    private OrderDTO mOrder;

    private PaymentDTO mPayment;

    private OrderConfigDTO mOrderConfig;

    private Subscription mPaymentSubscription;

    private Subscription mOrderSubscription;

    @Inject
    public OrderContactPresenter(CreatePaymentUsecase createPaymentUsecase,
                                 CreateOrderUsecase orderUsecase, EditCustomerUsecase editCustomerUsecase) {
        mCreatePaymentUsecase = createPaymentUsecase;
        mCreateOrderUsecase = orderUsecase;
        mEditCustomerUsecase = editCustomerUsecase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCustomer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only these two subscriptions are cancelled here; the address update is held in
        // mSubscription instead.
        if (mPaymentSubscription != null) {
            mPaymentSubscription.unsubscribe();
        }
        if (mOrderSubscription != null) {
            mOrderSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View v) {
        this.mView = (OrderContactView) v;
    }

    public void setExtras(OrderDTO order, PaymentDTO payment, OrderConfigDTO orderConfig) {
        mOrder = order;
        mPayment = payment;
        mOrderConfig = orderConfig;
    }

    private void initCustomer() {
        CustomerDTO customer = IxberioSession.getInstance().getCustomer();
        mView.setName(customer.getName() + " " + customer.getLastName());
        mView.setEmail(customer.getEmail());
        mView.setPhone(customer.getPhone());

        // Only the first stored address fills the form; with none, the address fields are left as
        // the view had them.
        if (customer.getAddress() != null && customer.getAddress().size() > 0) {
            AddressDTO address = customer.getAddress().get(0);
            mView.setAddress(address.getStreet());
            mView.setZip(address.getZip());
            mView.setCity(address.getCity());
        }
    }

    /**
     * Every field is checked rather than stopping at the first failure, so the view shows or
     * clears each error in one pass. Nothing is sent unless all six checks pass. The comments text
     * is not validated.
     */
    public void updateContact(String name, String email, String phone, String address, String city, String zip, String comments) {
        boolean isError = false;
        //Validate name,email,phone,address,city,zip
        if (ValidationUtils.isEmpty(name)) {
            mView.showNameError();
            isError = true;
        } else {
            mView.hideNameError();
        }
        if (!ValidationUtils.isValidEmail(email)) {
            mView.showEmailError();
            isError = true;
        } else {
            mView.hideEmailError();
        }
        if (ValidationUtils.isEmpty(phone)) {
            mView.showPhoneError();
            isError = true;
        } else {
            mView.hidePhoneError();
        }
        if (ValidationUtils.isEmpty(address)) {
            mView.showAddressError();
            isError = true;
        } else {
            mView.hideAddressError();
        }
        if (ValidationUtils.isEmpty(city)) {
            mView.showCityError();
            isError = true;
        } else {
            mView.hideCityError();
        }
        if (!ValidationUtils.isValidZip(zip)) {
            mView.showZipError();
            isError = true;
        } else {
            mView.hideZipError();
        }


        if (!isError) {
            CustomerRequestDTO customer = new CustomerRequestDTO();
            customer.setFullName(name);
            customer.setEmail(email);
            customer.setPhone(phone);
            // The customer code comes from the session customer, not from the form.
            customer.setCode(IxberioSession.getInstance().getCustomer().getCode());
            AddressDTO addressDTO = new AddressDTO();
            addressDTO.setCity(city);
            addressDTO.setStreet(address);
            addressDTO.setZip(zip);
            customer.setAddress(addressDTO);
            // The same request object goes onto both the payment and the order, before the order
            // is created.
            mPayment.setCustomer(customer);
            mOrder.setCustomer(customer);
            mOrder.setObservations(comments);
            // The address update runs on its own and its outcome is ignored, so createOrder
            // neither waits for it nor depends on it.
            updateCustomerAddress(addressDTO);
            createOrder();
        }
    }

    private void updateCustomerAddress(AddressDTO address) {
        CustomerDTO customerDTO = IxberioSession.getInstance().getCustomer();
        List<AddressDTO> addresses = new ArrayList<>();
        addresses.add(address);
        // The customer returned by the session gets a list holding only this new address, which
        // replaces any others.
        customerDTO.setAddress(addresses);
        mSubscription = mEditCustomerUsecase.execute(customerDTO)
                .subscribe(OrderContactPresenter::onCustomerAddressUpdated,
                        error -> {
                            //DO nothing
                        });
    }

    private static void onCustomerAddressUpdated(CustomerDTO customerDTO) {
    }

    private void createOrder() {
        // The spinner stays up across both requests: it is hidden only in createPayment's result
        // or in one of the two error handlers.
        mView.showProgress();
        mOrderSubscription = mCreateOrderUsecase.execute(mOrder)
                .subscribe(orderDTO -> {
                    // The id assigned by the server is copied onto the order and the payment,
                    // since the payment refers to the order by this id; only then does
                    // createPayment run.
                    mOrder.setId(orderDTO.getId());
                    mPayment.setOrderId(orderDTO.getId());
                    createPayment();
                }, error -> {
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }

    private void createPayment() {
        mPaymentSubscription = mCreatePaymentUsecase.execute(mPayment)
                .subscribe(paymentDTO -> {
                    mView.hideProgress();
                    // The hosted payment page opens only for a positive amount paid by "APP".
                    // Every other case, a null payment method too, goes straight to confirmation.
                    if (mPayment.getAmount() > 0 && "APP".equals(mOrder.getPaymentMethod())) {
                        mView.showPaymentScreen(paymentDTO.getId(), paymentDTO.getHppUrl(), mOrder);
                    } else {
                        mView.showPaymentConfirmation(paymentDTO.getId(), mOrder);
                    }
                }, error -> {
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }
}
