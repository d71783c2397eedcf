/*
 * Drives the cart payment screen by keeping the subtotal, delivery fee, tip and kliks discount,
 * recomputing the total whenever one of them changes, and pushing every figure to the
 * CartPaymentView. The view must be attached and setOrderConfig called before setPayment and
 * setOrder, because both read the order config. setPayment starts a chain that loads the points
 * config and then the payment config, and these decide whether the tip layout and the kliks slider
 * are shown. getPoints loads the customer's balance and wires the SeekBar whose progress is the
 * number of kliks spent. endOrder writes the final figures into the payment and then either opens
 * the contact screen or creates the order followed by the payment.
 */
package com.ixberio.klikinapp.mvp.presenters;

import android.widget.SeekBar;

import com.ixberio.klikinapp.domain.orders.CreateOrderUsecase;
import com.ixberio.klikinapp.domain.payments.CreatePaymentUsecase;
import com.ixberio.klikinapp.domain.payments.GetPaymentConfigUsecase;
import com.ixberio.klikinapp.domain.points.GetBalanceUseCase;
import com.ixberio.klikinapp.domain.points.GetPointsConfigUsecase;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentConfigDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.mvp.views.CartPaymentView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.custom.NumberPicker;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;

public class CartPaymentPresenter extends BasePresenter {

    private final GetBalanceUseCase mUseCase;
    private final CreatePaymentUsecase mCreatePaymentUsecase;
    private final GetPointsConfigUsecase mGetPointsConfigUsecase;
    private final CreateOrderUsecase mCreateOrderUsecase;
    private final GetPaymentConfigUsecase mGetPaymentConfigUsecase;

    private PaymentDTO mPayment;
    private OrderDTO mOrder;
    private OrderConfigDTO mOrderConfig;
    private CartPaymentView mView;
    private SeekBar mSeekBar;
    private BalanceDTO mBalance;
    private PaymentConfigDTO mPaymentConfig;

    private Subscription mPaymentSubscription;
    private Subscription mPointsConfigSubscription;
    private Subscription mOrderSubscription;
    private Subscription mPaymentConfigSubscription;

    private boolean mHasDelivery;
    private String mSelectedPaymentMethod;

    /**
     * Multiplier applied to the subtotal to cap how much may be paid with kliks; it is set to zero
     * whenever kliks are hidden.
     */
    private double mMaxPercentWithKliks;
    /**
     * Kliks chosen on the slider; reset to zero whenever the slider maximum is recomputed or kliks
     * are hidden.
     */
    private int mUsedKliks;
    /**
     * Conversion rate from the points config; the discount formula divides its product with the
     * kliks by 100.
     */
    private float mPointsToCurrency;
    private float mSubtotal;
    private float mKliksDiscount;
    private float mTip;
    /**
     * Last computed total, which endOrder rounds into the payment amount.
     */
    private float mTotal;

    @Inject
    public CartPaymentPresenter(GetBalanceUseCase useCase,
                                CreatePaymentUsecase createPaymentUsecase,
                                GetPointsConfigUsecase getPointsConfigUsecase,
                                CreateOrderUsecase createOrderUsecase,
                                GetPaymentConfigUsecase getPaymentConfigUsecase) {

        mUseCase = useCase;
        mCreatePaymentUsecase = createPaymentUsecase;
        mGetPointsConfigUsecase = getPointsConfigUsecase;
        mGetPaymentConfigUsecase = getPaymentConfigUsecase;
        mCreateOrderUsecase = createOrderUsecase;
    }

    @Override
    public void onPause() {
        // Cancels the pending config and payment requests so their callbacks stop updating a
        // paused view.
        super.onPause();

        if (mPaymentSubscription != null) {
            mPaymentSubscription.unsubscribe();
        }

        if (mPointsConfigSubscription != null) {
            mPointsConfigSubscription.unsubscribe();
        }

        if (mPaymentConfigSubscription != null) {
            mPaymentConfigSubscription.unsubscribe();
        }
    }

    @Override
    public void attachView(View view) {
        // The attached view must implement CartPaymentView, or this cast throws
        // ClassCastException.
        mView = (CartPaymentView) view;
    }

    public void setOrderConfig(OrderConfigDTO orderConfig) {
        mOrderConfig = orderConfig;
    }

    public void setPayment(PaymentDTO payment) {
        mPayment = payment;
        // The subtotal comes from the payment amount, so mOrderConfig must already be set for the
        // currency on the next line. The config requests started below are asynchronous, so
        // updateTotal runs first with whatever tip and discount are held at that moment.
        mSubtotal = payment.getAmount();
        mView.updateSubtotal(mSubtotal, mOrderConfig.getCurrency());
        getPointsConfig();
        updateTotal();
    }

    public void setOrder(OrderDTO order) {
        mOrder = order;

        // Only the exact value DELIVERY adds the delivery price in updateTotal; any other value
        // hides the fee row instead.
        if (order.getDelivery().equals("DELIVERY")) {
            mHasDelivery = true;

        } else {
            mHasDelivery = false;
            mView.hideDeliveryFees();
        }

        setPaymentMethod();
    }

    /**
     * In-app payment wins when available, and otherwise the first allowed method is chosen. If
     * neither applies, mSelectedPaymentMethod keeps its previous value (null on the first call)
     * and that value is still copied to the order.
     */
    private void setPaymentMethod() {

        if (mOrderConfig.isAppPaymentAvailable()) {
            mSelectedPaymentMethod = "APP";
            mView.setPaymentMethod(mSelectedPaymentMethod);

        } else if (mOrderConfig.getAllowedPaymentMethods() != null && mOrderConfig.getAllowedPaymentMethods().size() > 0) {
            mSelectedPaymentMethod = mOrderConfig.getAllowedPaymentMethods().get(0);
            mView.setPaymentMethod(mSelectedPaymentMethod);
        }

        mOrder.setPaymentMethod(mSelectedPaymentMethod);
    }

    public void updatePaymentMethod(String paymentMethod) {
        mSelectedPaymentMethod = paymentMethod;
        mOrder.setPaymentMethod(mSelectedPaymentMethod);
        mView.setPaymentMethod(paymentMethod);

        // Tips and kliks are offered only for APP, so switching away zeroes the tip and the
        // discount before the total is recomputed.
        checkTips();
        checkKliks();
        updateTotal();
    }

    private void checkTips() {

        // The tip layout needs a loaded payment config that accepts tips and the APP method; in
        // every other case the tip is reset to zero and shown as zero.
        if (mPaymentConfig != null && mPaymentConfig.isAcceptTip() && mSelectedPaymentMethod.equals("APP")) {
            mView.showTipLayout();

        } else {
            mView.hideTipLayout();
            mTip = 0;
            mView.updateTipPrice(mTip, mOrderConfig.getCurrency());
        }
    }

    private void checkKliks() {

        // Kliks need a positive maximum in the config, the APP method and a known positive
        // balance. The balance may arrive before or after the payment config, so both getPoints
        // and this check can enable the slider.
        if (mPaymentConfig != null && mPaymentConfig.getMaxPercentWithKliks() > 0
                && mSelectedPaymentMethod.equals("APP")
                && mBalance != null && mBalance.getPoints() > 0) {

            mView.showKliks(mBalance.getPoints());
            mView.updateKliksPrice(0, mOrderConfig.getCurrency());
            mView.updateKliksUsed(0);

            mMaxPercentWithKliks = mPaymentConfig.getMaxPercentWithKliks();
            // Recomputing the maximum also resets the slider, used kliks and discount to zero.
            calculateSeekMaxValue();

        } else {
            mMaxPercentWithKliks = 0;
            mView.hideKliks();
            mUsedKliks = 0;
            mKliksDiscount = 0;
        }
    }

    public void setTipPicker(NumberPicker tipPicker) {
        tipPicker.setOnlyButtonsMode(true);
        mTip = 0;
        mView.updateTipPrice(mTip, mOrderConfig.getCurrency());
        tipPicker.setOnValueChangedListener((newVal, oldVal) -> {
            // Each picker step is worth 10 of the currency, so a picker value of 3 gives a tip of
            // 30.
            mTip = newVal * 10;
            mView.updateTipPrice(mTip, mOrderConfig.getCurrency());
            updateTotal();
        });
    }

    public void getPointsConfig() {
        // The payment config is requested only after the points config arrives, so
        // mPointsToCurrency is set before checkKliks divides by it. A failure in either request
        // hides kliks but leaves the tip layout as it was.
        mPointsConfigSubscription = mGetPointsConfigUsecase.execute(mPayment.getCommerceId())
                .subscribe(pointsConfigDTO -> {
                    mPointsToCurrency = pointsConfigDTO.getPointsToCurrency();
                    getPaymentsConfig();

                }, throwable -> mView.hideKliks());
    }

    private void getPaymentsConfig() {
        mPaymentConfigSubscription = mGetPaymentConfigUsecase.execute(mPayment.getCommerceId())
                .subscribe(paymentConfig -> {
                    mPaymentConfig = paymentConfig;
                    checkTips();
                    checkKliks();

                }, throwable -> mView.hideKliks());
    }

    public void getPoints(SeekBar seekBar) {
        mSeekBar = seekBar;
        // The customer id comes from the session singleton. calculateSeekMaxValue later writes to
        // the SeekBar stored here.
        mSubscription = mUseCase.executeByCommerce(mPayment.getCommerceId(),
                IxberioSession.getInstance().getCustomer().getId())
                .subscribe(pointsBalance -> {

                    // Kliks are shown only for a positive balance with APP selected; otherwise the
                    // balance is not stored.
                    if (pointsBalance != null && pointsBalance.getPoints() > 0
                            && mSelectedPaymentMethod.equals("APP")) {

                        mView.showKliks(pointsBalance.getPoints());
                        mView.updateKliksPrice(0, mOrderConfig.getCurrency());
                        mView.updateKliksUsed(0);
                        mBalance = pointsBalance;
                        // The payment config may have come first, when checkKliks had no balance.
                        mMaxPercentWithKliks = mPaymentConfig == null ? 0 : mPaymentConfig.getMaxPercentWithKliks();
                        setSeekBar(seekBar);
                        updateTotal();

                    } else {
                        mView.hideKliks();
                    }

                }, throwable -> {
                    mView.hideKliks();
                    // After a failure an empty BalanceDTO is stored, so mBalance is no longer null
                    // when checkKliks tests it later.
                    mBalance = new BalanceDTO();
                });
    }

    private void setSeekBar(SeekBar seekBar) {

        calculateSeekMaxValue();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                mUsedKliks = progress;
                // Progress is the number of kliks used. With 250 kliks and a rate of 2, the
                // discount is 250 × 2 / 100 = 5.
                mKliksDiscount = (mUsedKliks * mPointsToCurrency) / 100;
                mView.updateKliksPrice(mKliksDiscount, mOrderConfig.getCurrency());
                mView.updateKliksUsed(mUsedKliks);
                updateTotal();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void calculateSeekMaxValue() {
        double maxValue;

        // if has more points than maxPoints
        if (mBalance.getPoints() > (mMaxPercentWithKliks * mSubtotal) / mPointsToCurrency) {
            maxValue = (mMaxPercentWithKliks * mSubtotal) / mPointsToCurrency;

        } else {
            maxValue = mBalance.getPoints();
        }

        // The cast truncates toward zero, so a cap of 20.8 allows at most 20 kliks.
        mSeekBar.setMax((int) maxValue);
        mSeekBar.setProgress(0);

        mKliksDiscount = 0;
        mUsedKliks = 0;
        mView.updateKliksPrice(0, mPayment.getCurrency());
        mView.updateKliksUsed(0);
        updateTotal();
    }

    private void updateTotal() {

        float deliveryFees = 0;

        if (mHasDelivery) {
            deliveryFees = mOrderConfig.getDeliveryPrice();
        }

        if (mHasDelivery) {
            mView.setDeliveryFees(deliveryFees, mOrderConfig.getCurrency());
        }

        // With a subtotal of 20, delivery of 3, a tip of 10 and a discount of 5, the total is 20 +
        // 3 + 10 − 5 = 28.
        mTotal = mSubtotal + deliveryFees + mTip - mKliksDiscount;
        mView.updateTotal(mTotal, mOrderConfig.getCurrency());

    }

    private void createOrder() {
        mView.showProgress();
        mOrderSubscription = mCreateOrderUsecase.execute(mOrder)
                .subscribe(orderDTO -> {
                    // The new order's id is copied into the payment before createPayment runs, so
                    // the payment refers to that order.
                    mPayment.setOrderId(orderDTO.getId());
                    mView.hideProgress();
                    createPayment();

                }, throwable -> {
                    // Re-enabling the button lets the user retry after endOrder disabled it.
                    mView.enablePayButton(true);
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }

    private void createPayment() {
        mPaymentSubscription = mCreatePaymentUsecase.execute(mPayment)
                .subscribe(paymentDTO -> {
                    mView.enablePayButton(true);
                    mView.hideProgress();
                    // The hosted payment page opens only for a positive amount paid by APP; a zero
                    // amount or any other method goes straight to the confirmation.
                    if (mPayment.getAmount() > 0 && mSelectedPaymentMethod.equals("APP")) {
                        mView.showPaymentScreen(paymentDTO.getId(), paymentDTO.getHppUrl(), mOrder);
                    } else {
                        mView.showPaymentConfirmation(paymentDTO.getId(), mOrder);
                    }
                }, throwable -> {
                    mView.enablePayButton(true);
                    mView.hideProgress();
                    mView.showErrorDialog("");
                });
    }

    public void endOrder() {
        // The button stays disabled until the order or payment call finishes, which prevents a
        // second submission.
        mView.enablePayButton(false);
        // The float total is rounded to the nearest whole unit, so 27.6 is stored as 28.
        mPayment.setAmount(Math.round(mTotal));
        mPayment.setTip(Math.round(mTip));
        // The whole bill is paid by this customer as a single share.
        mPayment.setPercent(100);
        mPayment.setPayForShares(1);
        mPayment.setDate(new Date());
        mPayment.setKliks(mUsedKliks);
        mPayment.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        // DELIVERY orders go to the contact screen before any order is created, and the button is
        // ready again when it comes back. TAKE_AWAY and ON_SITE create the order right away. Any
        // other value matches no case here.
        switch (mOrder.getDelivery()) {
            case "DELIVERY":
                mView.showPaymentContactScreen(mOrder, mPayment, mOrderConfig);
                mView.enablePayButton(true);
                break;
            case "TAKE_AWAY":
            case "ON_SITE":
                createOrder();
                break;
        }
    }

    public void getPaymentMethodOptions() {
        // The current selection is passed along so the options list can mark it.
        mView.showPaymentMethodOptions(mOrderConfig.getAllowedPaymentMethods()
                        .toArray(new String[0]),
                mSelectedPaymentMethod);
    }
}
