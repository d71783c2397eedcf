/*
 * Turns a scanned QR text into an action. handleResult sends the code and the session customer id
 * to the check usecase. The returned config then decides whether to open a commerce, promotion or
 * reward, redeem a registration promotion, start a table order, pay, or earn points. Scan state is
 * held in fields across the asynchronous steps, so values set early (config, commerce, price, QR
 * text, ticket reference) are read later by pay, earnPoints and startOrderFlow. Each request type
 * keeps its own Subscription, and onPause unsubscribes all five.
 */
package com.ixberio.klikinapp.mvp.presenters;

import com.annimon.stream.Stream;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.orders.GetOrderConfigUsecase;
import com.ixberio.klikinapp.domain.points.CreateTransactionUseCase;
import com.ixberio.klikinapp.domain.promotions.GetPromotionUsecase;
import com.ixberio.klikinapp.domain.promotions.RedeemPromotionUsecase;
import com.ixberio.klikinapp.domain.qrcodes.CheckQrUsecase;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CommerceRequestDTO;
import com.ixberio.klikinapp.model.entities.CustomerRequestDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PointsTransactionDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.model.entities.PromotionRequestDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.mvp.views.GenericScannerView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.utils.SlotsUtils;

import java.util.Date;

import javax.inject.Inject;

import retrofit2.HttpException;

import rx.Subscription;

public class GenericScannerPresenter extends BasePresenter {

    /**
     * Set by attachView through a cast; it must be attached before handleResult runs.
     */
    private GenericScannerView mView;

    /**
     * Assigned by setCommerce only for a non-null commerce, so a config without one leaves the
     * value from an earlier scan in place.
     */
    private CommerceDTO mCommerce;
    private PromotionDTO mReward;
    private PromotionDTO mPromotion;

    /**
     * Later steps (showReward, showPromotion, getRegisterPromotion) read the meta id from this
     * field.
     */
    private QrCodeConfigDTO mQrCodeConfigDTO;

    /**
     * Stored only after an active order config passes the age check; isValidHour and
     * startOrderFlow read it.
     */
    private OrderConfigDTO mOrderConfig;
    private String mTableNumber;

    /**
     * Set by setSingleMode; it picks which commerce details screen the COMMERCE branch opens.
     */
    private boolean mSingleMode;

    /**
     * Taken from getAmountConverted; pay turns it into cents.
     */
    private float mQrPrice;
    private String mQrText;
    private String mTicketReference;

    /**
     * One subscription per request type, so onPause can cancel whichever are in flight.
     */
    private Subscription mTransactionSubscription;
    private Subscription mQrSubscription;
    private Subscription mRedeemSubscription;
    private Subscription mConfigSubscription;
    private Subscription mPromotionSubscription;


    private final CreateTransactionUseCase mCreateTransactionUseCase;
    private final CheckQrUsecase mCheckQrUsecase;
    private final RedeemPromotionUsecase mRedeemPromotionUsecase;
    private final GetOrderConfigUsecase mGetOrderConfigUsecase;
    private final GetPromotionUsecase mGetPromotionUsecase;

    @Inject
    public GenericScannerPresenter(CreateTransactionUseCase createTransactionUseCase,
                                   CheckQrUsecase checkQrUsecase,
                                   RedeemPromotionUsecase redeemPromotionUsecase,
                                   GetPromotionUsecase getPromotionUsecase,
                                   GetOrderConfigUsecase getOrderConfigUsecase){
        mCreateTransactionUseCase = createTransactionUseCase;
        mCheckQrUsecase = checkQrUsecase;
        mRedeemPromotionUsecase = redeemPromotionUsecase;
        mGetOrderConfigUsecase = getOrderConfigUsecase;
        mGetPromotionUsecase = getPromotionUsecase;
    }

    @Override
    public void attachView(View view){
        mView = (GenericScannerView) view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mTransactionSubscription != null) mTransactionSubscription.unsubscribe();
        if(mQrSubscription != null) mQrSubscription.unsubscribe();
        if(mRedeemSubscription != null) mRedeemSubscription.unsubscribe();
        if(mConfigSubscription != null) mConfigSubscription.unsubscribe();
        if(mPromotionSubscription != null) mPromotionSubscription.unsubscribe();
    }

    public void handleResult(String result) {
        // Guardo el texto qr
        mQrText = result;
        mView.showProgress();

        // This runs before the config request because pay() reads mTicketReference. For example,
        // "abc:123" gives "123". Text without ':' throws inside the try, and the field is cleared.
        getTicketReference(result);
        getQrConfig(mQrText);
    }

    private void getTicketReference(String result){
        try {
            // split drops trailing empty parts. So "a:b:c" gives "b", while "abc:" yields one
            // element and throws like text without a colon. A null result throws
            // NullPointerException, which the same catch handles.
            mTicketReference = result.split(":")[1];
        } catch (Exception e) {
            mTicketReference = null;
            e.printStackTrace();
        }
    }

    private void handleQrConfig(QrCodeConfigDTO qrCodeConfigDTO) {
        // Stored before the dispatch because the meta-based steps read the id from this field
        // rather than from the argument.
        mQrCodeConfigDTO = qrCodeConfigDTO;
        mView.hideProgress();

        // Every branch below reads mCommerce, so it is assigned before the dispatch, which a code
        // without a commerce does not reach.
        setCommerce(qrCodeConfigDTO.getCommerce());
        if (qrCodeConfigDTO.getCommerce() == null) return;

        mQrPrice = qrCodeConfigDTO.getAmountConverted();

        if(qrCodeConfigDTO.getMeta() != null){
            // Custom
            switch(qrCodeConfigDTO.getMeta().getType()){
                case "COMMERCE":
                    showCommerce(mSingleMode);
                    break;
                case "PROMOTION":
                    showPromotion();
                    break;
                case "REWARD":
                    showReward();
                    break;
                case "PROMOTION_REGISTER":
                    getRegisterPromotion();
                    break;
                case "ORDER":
                    mTableNumber = mQrCodeConfigDTO.getMeta().getTableNumber();
                    getOrderConfig();
                    break;
                default:
                    showQrError();
                    break;
            }
        } else {
            // Normal
            if(qrCodeConfigDTO.isPayments() && qrCodeConfigDTO.isPoints()) {
                mView.showOptionsDialog(mCommerce.getName(), mQrPrice, mCommerce.getConfig().getCurrency());
            } else if(qrCodeConfigDTO.isPayments()){
                pay();
            } else if(qrCodeConfigDTO.isPoints()){
                earnPoints();
            } else {
                showQrError();
            }
        }
    }

    private void getOrderConfig(){
        mView.showProgress();
        // mCommerce was assigned in handleQrConfig before the ORDER branch could reach this call.
        mConfigSubscription = mGetOrderConfigUsecase
                .execute(mCommerce.getId())
                .subscribe(this::onOrderConfigLoaded, this::onOrderConfigError);
    }

    private void onOrderConfigLoaded(OrderConfigDTO orderConfig) {
        mView.hideProgress();

        if(orderConfig != null && orderConfig.isActive()){
            // The age check is inclusive, so a customer aged 18 passes a minimum of 18. A null or
            // inactive config skips the check and shows the generic QR error.
            int customerAge = IxberioSession.getInstance().getCustomer().getAge();
            if(customerAge >= mCommerce.getMinLegalAge()){
                // startOrderFlow later reads this config for the slot check and hands it to the
                // view.
                mOrderConfig = orderConfig;
                showNameDialog();
            } else {
                mView.showAgeErrorDialog();
            }
        } else {
            showQrError();
        }
    }

    private void onOrderConfigError(final Throwable error) {
        mView.hideProgress();
        mView.showErrorDialog("");
    }

    private void getQrConfig(String qrText) {
        QrCodeConfigRequestDTO qrCodeConfigRequestDTO = new QrCodeConfigRequestDTO();
        qrCodeConfigRequestDTO.setQrCode(qrText);
        // Needs a customer already in the session; its id is sent along with the code.
        qrCodeConfigRequestDTO.setCustomerId(IxberioSession.getInstance().getCustomer().getId());

        mQrSubscription = mCheckQrUsecase
                .execute(qrCodeConfigRequestDTO)
                .subscribe(this::onQrConfigLoaded, this::onQrConfigError);
    }

    private void onQrConfigLoaded(QrCodeConfigDTO qrCodeConfigDTO) {
        if (qrCodeConfigDTO == null){
            showQrError();
        } else {
            handleQrConfig(qrCodeConfigDTO);
        }
    }

    private void onQrConfigError(final Throwable error) {
        try {
            // A non-HTTP error makes this cast throw ClassCastException, which the catch turns
            // into the generic QR error. HTTP 412 gets the already-used message, and any other
            // status the generic one.
            HttpException httpException = (HttpException) error;
            if(httpException.code() == 412) {
                showQrErrorUsed();
            } else {
                showQrError();
            }
        } catch(Exception e) {
            showQrError();
        }
    }

    private void getRegisterPromotion() {
        mView.showProgress();
        // The meta id names the promotion to fetch. On success, showInfoDialog redeems it right
        // away rather than only displaying it.
        mPromotionSubscription = mGetPromotionUsecase
                .execute(mQrCodeConfigDTO.getMeta().getId())
                .subscribe(this::onRegisterPromotionLoaded, this::onRegisterPromotionError);
    }

    private void onRegisterPromotionLoaded(PromotionDTO promotionDTO) {
        if (promotionDTO != null) {
            showInfoDialog(promotionDTO);
        } else {
            showUnavailableQrError();
        }
    }

    private void onRegisterPromotionError(final Throwable error) {
        showUnavailableQrError();
    }

    private void showInfoDialog(final PromotionDTO promotion) {
        // Points are taken as an absolute value, so -50 becomes 50. Both values come from the
        // fetched promotion and are captured before the request so the success lambda can pass
        // them on.
        final int points = Math.abs(promotion.getPoints());
        final int cashback = promotion.getCashback();

        PromotionRequestDTO promotionRequestDTO = new PromotionRequestDTO();
        promotionRequestDTO.setCommerceId(promotion.getCommerceId());
        promotionRequestDTO.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        promotionRequestDTO.setPromotionId(promotion.getId());

        mRedeemSubscription = mRedeemPromotionUsecase
                .execute(promotionRequestDTO)
                .subscribe((promotionDTO) -> onRedeemSuccess(cashback, points, promotionDTO), this::onRedeemError);
    }

    private void onRedeemSuccess(int cashback, int points, PromotionDTO promotionDTO) {
        createAnswerEvent("Redeem registration promotion");

        mView.hideProgress();
        mView.showRegistrationPromotionDialog(mCommerce.getName(), cashback, mCommerce.getConfig().getCurrency(), points);
    }

    private void onRedeemError(Throwable throwable) {
        mView.hideProgress();
        showUnavailableQrError();
    }

    private void showNameDialog() {
        mView.showNameDialog();
    }

    public void startOrderFlow(String name){
        // isValidHour shows its own error dialog when it fails, so no other message is needed
        // here.
        if(isValidHour()){
            OrderDTO order = new OrderDTO();
            order.setCommerceId(mCommerce.getId());
            order.setCommerce(new CommerceRequestDTO(mCommerce));
            // Table QR orders are on-site, with the table number taken from the ORDER meta.
            order.setDelivery("ON_SITE");
            order.setTableNumber(mTableNumber);
            order.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
            CustomerRequestDTO customerRequestDTO = new CustomerRequestDTO();
            customerRequestDTO.setFullName(name);
            order.setCustomer(customerRequestDTO);
            mView.startOrderFlow(order, mOrderConfig);
        }
    }

    private boolean isValidHour(){
        boolean isValid = true;
        // The current device time is checked against the configured slots in the config's
        // timezone. mOrderConfig is set only after an ORDER scan passed onOrderConfigLoaded.
        if(!SlotsUtils.isInsideSlot(new Date(), mOrderConfig.getSlots(), mOrderConfig.getTimezone())){
            mView.showErrorDialog(R.string.no_order_type);
            isValid = false;
        }
        return isValid;
    }

    private void showQrError() {
        mView.hideProgress();
        mView.showErrorDialog(R.string.error_qr);
    }

    private void showQrErrorUsed() {
        mView.hideProgress();
        mView.showErrorDialog(R.string.error_qr_used);
    }

    private void showUnavailableQrError() {
        mView.hideProgress();
        mView.showErrorDialog(R.string.error_qr_unavailable);
    }

    private void showCommerceError() {
        mView.hideProgress();
        mView.showErrorDialog(R.string.no_commerce);
    }

    private void setCommerce(CommerceDTO commerce) {
        // A null commerce shows the no-commerce error and leaves mCommerce untouched.
        if (commerce == null) {
            showCommerceError();
        } else {
            mCommerce = commerce;
        }
    }

    public void earnPoints() {
        mView.showProgress();
        PointsTransactionDTO transaction = new PointsTransactionDTO();
        transaction.setCommerceId(mCommerce.getId());
        transaction.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        // The transaction carries the whole QR text, not the extracted ticket reference.
        transaction.setQrCode(mQrText);

        createAnswerEvent("points");

        mTransactionSubscription = mCreateTransactionUseCase
                .execute(transaction)
                .subscribe(pointsTransactionDTO -> {
                    mView.hideProgress();
                    // A null response or zero points counts as failure: it shows the generic
                    // dialog and resumes the scanner so another code can be read. Only failure
                    // paths resume it here.
                    if (pointsTransactionDTO != null && pointsTransactionDTO.getPoints() != 0) {
                        mView.showPointsConfirmationDialog(pointsTransactionDTO.getPoints());
                    } else {
                        mView.showErrorDialog("");
                        mView.resumeScanner();
                    }
                }, throwable -> {
                    mView.hideProgress();
                    mView.resumeScanner();
                    // HTTP 412 maps to the points-specific message, and any other failure to the
                    // generic dialog; the scanner resumes in both cases.
                    if(throwable instanceof HttpException &&
                            (((HttpException) throwable).code() == 412)) {
                        mView.showErrorDialog(R.string.qr_points_error);
                    } else {
                        mView.showErrorDialog("");
                    }
                });
    }

    public void pay() {
        // Builds the payment locally and hands it to the view; this method sends no request.
        PaymentDTO payment = new PaymentDTO();
        payment.setCommerceId(mCommerce.getId());
        payment.setQrCode(mQrText);
        // May be null when the QR text had nothing after its first colon.
        payment.setTicketReference(mTicketReference);
        payment.setCommerce(new CommerceRequestDTO(mCommerce));
        payment.setDate(new Date());
        payment.setCurrency(mCommerce.getConfig().getCurrency());
        // Dividing by 0.01f gives cents rounded to the nearest int, so 12.34 becomes 1234. The
        // rounding absorbs float error such as 1233.9999.
        payment.setAmount(Math.round(mQrPrice / 0.01f));

        createAnswerEvent("pay");

        mView.showPaymentScreen(payment);
    }

    public void showCommerce(boolean singleMode) {
        if (singleMode) {
            mView.showSingleCommerceDetailsScreen(mCommerce);
        } else {
            mView.showCommerceDetailsScreen(mCommerce);
        }
    }

    public void setSingleMode(boolean singleMode) {
        mSingleMode = singleMode;
    }

    public void showReward() {
        mView.hideProgress();
        BalanceDTO balance = new BalanceDTO();
        balance.setCommerceId(mCommerce.getId());
        balance.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        // The balance shown uses the commerce's points as returned in the QR config.
        balance.setPoints(mCommerce.getPoints());
        PromotionDTO reward;
        try {
            // Reward ids are matched ignoring case, while promotions below use exact equals. When
            // nothing matches, get() throws, and the catch shows the unavailable-QR error instead
            // of the detail screen.
            reward = Stream.of(mCommerce.getRewards())
                    .filter(p -> p.getId().equalsIgnoreCase(mQrCodeConfigDTO.getMeta().getId()))
                    .findFirst()
                    .get();
        } catch (Exception e) {
            showUnavailableQrError();
            return;
        }
        mView.showRewardDetailsScreen(mCommerce, balance, reward);
        // Logged only after the screen has been shown; the failure path returns before this line.
        createAnswerEvent("view reward");
    }

    public void showPromotion() {
        mView.hideProgress();
        BalanceDTO balance = new BalanceDTO();
        balance.setCommerceId(mCommerce.getId());
        balance.setCustomerId(IxberioSession.getInstance().getCustomer().getId());
        balance.setPoints(mCommerce.getPoints());
        PromotionDTO promotion;
        try {
            promotion = Stream.of(mCommerce.getPromotions())
                    .filter(p -> p.getId().equals(mQrCodeConfigDTO.getMeta().getId()))
                    .findFirst()
                    .get();
        } catch (Exception e) {
            showUnavailableQrError();
            return;
        }
        mView.showPromotionDetailsScreen(mCommerce, promotion);
        createAnswerEvent("view promotion");
    }

    private void createAnswerEvent(String type){
        try{
            // Any exception from logging is printed and swallowed, so an analytics failure cannot
            // stop the pay, points, reward or promotion flow that called it.
            Answers.getInstance().logCustom(new CustomEvent("qrScanEvent").putCustomAttribute("qrScanEventType", type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
