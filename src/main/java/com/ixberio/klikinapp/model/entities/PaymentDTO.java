/*
 * Payment exchanged with the payments calls. The client fills commerce, order, customer, QR code,
 * ticket, date, currency, amount, tip, percent, shares and kliks, then posts it. The answer adds
 * an id, an hppUrl and the kliks earned. CartDetailsPresenter builds one from the cart subtotal
 * and adds the delivery price only when a delivery has no payment options.
 */
package com.ixberio.klikinapp.model.entities;

import java.util.Date;

public class PaymentDTO {

    /**
     * id, hppUrl and earnedKliks have getters only, so their values come from server answers such
     * as createPayment or getPayment.
     */
    private String id;
    private String commerceId;
    private CommerceRequestDTO commerce;
    private String orderId;
    private String customerId;
    private CustomerRequestDTO customer;
    private String qrCode;
    private String ticketReference;
    private Date date;
    private String currency;
    /** In hundredths of the currency unit. */
    private int amount;
    private int tip;
    private int percent;
    private int payForShares;
    private int kliks;
    private String hppUrl;
    private int earnedKliks;

    public String getId() {
        return id;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomer(CustomerRequestDTO customer) {
        this.customer = customer;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTicketReference(String ticketReference) {
        this.ticketReference = ticketReference;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The presenter passes Math.round of its float subtotal, so a subtotal of 1049.6 is stored as
     * 1050.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPayForShares(int payForShares) {
        this.payForShares = payForShares;
    }

    public void setKliks(int kliks) {
        this.kliks = kliks;
    }

    public String getHppUrl() {
        return hppUrl;
    }

    public int getEarnedKliks() {
        return earnedKliks;
    }
}
