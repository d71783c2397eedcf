/*
 * Defines what a code-scanner screen must accept. This covers pausing and resuming the scanner,
 * dialogs for name, age error, registration promotion, options and points confirmation, and the
 * screens a scan can lead to: commerce details, order flow, payment, reward and promotion.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;

public interface GenericScannerView extends View {
    void pauseScanner();

    void resumeScanner();

    void showNameDialog();

    void showAgeErrorDialog();

    /**
     * The price arrives both as a float and as preformatted text, plus the points to be awarded.
     */
    void showRegistrationPromotionDialog(String address, float totalPrice, String totalPriceTxt, int totalPoints);

    /**
     * Same price pair as the registration dialog, without points.
     */
    void showOptionsDialog(String address, float totalPrice, String totalPriceTxt);

    /**
     * The single and general commerce detail screens take the same CommerceDTO, so the caller
     * chooses which one opens.
     */
    void showSingleCommerceDetailsScreen(CommerceDTO commerce);

    void showCommerceDetailsScreen(CommerceDTO commerce);

    void showPointsConfirmationDialog(int points);

    void startOrderFlow(OrderDTO order, OrderConfigDTO orderConfig);

    void showPaymentScreen(PaymentDTO payment);

    void showRewardDetailsScreen(CommerceDTO commerce, BalanceDTO rewards, PromotionDTO reward);

    void showPromotionDetailsScreen(CommerceDTO commerce, PromotionDTO promotion);

}
