/*
 * Checks a scanned QR code with the server for the session customer and, when the code allows
 * payments, fills the pending payment from it and opens the payment screen. A code that is not for
 * payments or a failed check shows an error and restarts the scanner so another code can be read.
 * setPayment must be called before a scan result arrives.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.qrcodes.CheckQrUsecase;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.mvp.views.PaymentScannerView;
import com.ixberio.klikinapp.mvp.views.View;

import javax.inject.Inject;

import retrofit2.HttpException;

public class PaymentScannerPresenter extends BasePresenter {

    private final CheckQrUsecase mCheckQrUsecase;

    private PaymentScannerView mView;
    private PaymentDTO mPayment;

    @Inject
    public PaymentScannerPresenter(CheckQrUsecase checkQrUsecase) {
        mCheckQrUsecase = checkQrUsecase;
    }

    @Override
    public void attachView(View view) {
        mView = (PaymentScannerView) view;
    }

    public void setPayment(PaymentDTO payment) {
        mPayment = payment;
    }

    public void handleResult(String result) {
        mView.showProgress();
        QrCodeConfigRequestDTO request = new QrCodeConfigRequestDTO();
        request.setQrCode(result);
        request.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        mSubscription = mCheckQrUsecase.execute(request)
                .subscribe(qrConfig -> {
                    mView.hideProgress();
                    if (qrConfig.isPayments()) {
                        // The converted amount is stored in hundredths: 12.34 / 0.01 comes out
                        // close to 1234.0 and rounds to 1234.
                        mPayment.setAmount(Math.round(qrConfig.getAmountConverted() / 0.01f));
                        mPayment.setQrCode(result);
                        // The reference follows the first ':', as in "QR-PAY:T200".
                        mPayment.setTicketReference(result.substring(result.indexOf(':') + 1));
                        mView.showPaymentScreen(mPayment);
                    } else {
                        // A valid code that is not for payments gets the generic QR error.
                        showError(R.string.error_qr);
                    }
                }, throwable -> {
                    mView.hideProgress();
                    // 412: the code was already used.
                    showError(throwable instanceof HttpException && ((HttpException) throwable).code() == 412
                            ? R.string.error_qr_used : R.string.error_qr);
                });
    }

    private void showError(int messageId) {
        // Every error path ends here, so the scanner is resumed after each error dialog.
        mView.showErrorDialog(messageId);
        mView.resumeScanner();
    }
}
