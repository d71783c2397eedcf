/*
 * Order body posted to orders. It holds the commerce by id and by object, the customer by id and
 * as a request summary, the order type, table, payment method, observations, the product units and
 * a pickup time. CartDetailsPresenter edits one instance in place as the user changes the cart,
 * type and time. It then submits the order and copies the returned id back onto it.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.List;

public class OrderDTO {

    private String id;
    private String commerceId;
    private CommerceRequestDTO commerce;
    private String customerId;
    private CustomerRequestDTO customer;
    /**
     * Order type string; the presenter compares it with "DELIVERY" and "TAKE_AWAY", and anything
     * else is handled as neither.
     */
    private String delivery;
    private String tableNumber;
    private String paymentMethod;
    private String observations;
    /**
     * Holds one entry per unit, not per line: two identical units appear twice and are grouped
     * only for display. The presenter removes entries in place, so the list must be mutable.
     */
    private List<ProductRequestDTO> products;
    /**
     * A chosen "HH:mm" time, set by the presenter after the take-away pickup dialog.
     */
    private String pickupTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommerceId() {
        return commerceId;
    }

    public void setCommerceId(String commerceId) {
        this.commerceId = commerceId;
    }

    public CommerceRequestDTO getCommerce() {
        return commerce;
    }

    public void setCommerce(CommerceRequestDTO commerce) {
        this.commerce = commerce;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomer(CustomerRequestDTO customer) {
        this.customer = customer;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public List<ProductRequestDTO> getProducts() {
        return products;
    }

    public void setProducts(List<ProductRequestDTO> products) {
        this.products = products;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }
}
