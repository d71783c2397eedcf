/*
 * Retrofit declaration of the backend calls; each returns an Observable that emits the parsed
 * answer, and the request runs when the Observable is subscribed. The calls fall into groups:
 * security (register, login, facebook login, token refresh, password reminder), franchise and
 * commerce lookup, favourites, bookings and surveys, customers, orders and catalogue, payments,
 * points and promotions, and QR checks. Bodies use the DTOs, while query parameters carry
 * commerce, customer, category or user ids.
 */
package com.ixberio.klikinapp.model.rest;

import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.BookingConfigDTO;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.CustomerDTO;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.FranchisePublicInfoDTO;
import com.ixberio.klikinapp.model.entities.LoginFacebookDTO;
import com.ixberio.klikinapp.model.entities.OrderConfigDTO;
import com.ixberio.klikinapp.model.entities.OrderDTO;
import com.ixberio.klikinapp.model.entities.PaymentConfigDTO;
import com.ixberio.klikinapp.model.entities.PaymentDTO;
import com.ixberio.klikinapp.model.entities.PointsConfigDTO;
import com.ixberio.klikinapp.model.entities.PointsTransactionDTO;
import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;
import com.ixberio.klikinapp.model.entities.ProductDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.ixberio.klikinapp.model.entities.PromotionRequestDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.model.entities.ReminderDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.entities.SurveyDTO;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's backend. Paths are relative to the base URL; the session token goes in a header added
 * by the HTTP client.
 */
public interface IxberioApi {

    /**
     * Shares EmailRegistrationDTO with login; both answer a SecurityDTO with an id and a token.
     */
    @POST("security/register")
    Observable<SecurityDTO> register(@Body EmailRegistrationDTO registration);

    /**
     * Takes no body and no parameters and answers a new SecurityDTO.
     */
    @POST("security/refresh")
    Observable<SecurityDTO> refreshToken();

    @POST("security/login")
    Observable<SecurityDTO> login(@Body EmailRegistrationDTO login);

    @POST("security/facebook")
    Observable<SecurityDTO> loginByFacebook(@Body LoginFacebookDTO login);

    /**
     * The Void type means callers get no usable data, only success or failure.
     */
    @POST("security/reminder")
    Observable<Void> remindPassword(@Body ReminderDTO reminder);

    /**
     * The franchise id fills the {id} placeholder in the path.
     */
    @GET("franchises/{id}")
    Observable<FranchisePublicInfoDTO> getFranchisePublicInfo(@Path("id") String franchiseId);

    /**
     * Latitude and longitude are left out of the query when null.
     */
    @GET("commerces")
    Observable<List<CommerceDTO>> getCommerces(@Query("franchiseId") String franchiseId,
                                               @Query("customerId") String customerId,
                                               @Query("latitude") Double latitude,
                                               @Query("longitude") Double longitude);

    /**
     * The fields array becomes one repeated query parameter per element, for example
     * fields=name&fields=address; a null array or customerId is left out.
     */
    @GET("commerces/search")
    Observable<List<CommerceDTO>> searchCommerces(@Query("query") String query,
                                                  @Query("customerId") String customerId,
                                                  @Query("fields") String[] fields);

    /**
     * A null customerId is dropped from the query, as Retrofit skips null query values.
     */
    @GET("commerces/{id}")
    Observable<CommerceDTO> getCommerce(@Path("id") String commerceId,
                                        @Query("customerId") String customerId);

    /** Adds the commerce to the customer's favourites or removes it; answers the commerce. */
    @POST("commerces/{id}/favorite")
    Observable<CommerceDTO> toggleFavorite(@Path("id") String commerceId,
                                           @Query("customerId") String customerId);

    /**
     * The config calls for bookings, orders, payments and points all take the commerce id as a
     * query parameter, not in the path.
     */
    @GET("bookings/config")
    Observable<BookingConfigDTO> getBookingConfig(@Query("commerceId") String commerceId);

    @POST("surveys")
    Observable<SurveyDTO> sendSurvey(@Body SurveyDTO survey);

    /**
     * Finds the customer through a userId query, while editCustomer addresses a customer by its
     * own id in the path.
     */
    @GET("customers")
    Observable<CustomerDTO> getCustomer(@Query("userId") String userId);

    @POST("customers")
    Observable<CustomerDTO> createCustomer(@Body CustomerDTO customer);

    /**
     * Sends the whole CustomerDTO, so fields left null in it are sent as they are.
     */
    @PUT("customers/{id}")
    Observable<CustomerDTO> editCustomer(@Path("id") String customerId, @Body CustomerDTO customer);

    @GET("orders/config")
    Observable<OrderConfigDTO> getOrderConfig(@Query("commerceId") String commerceId);

    /**
     * Posts the whole OrderDTO, products included, and answers an OrderDTO.
     */
    @POST("orders")
    Observable<OrderDTO> createOrder(@Body OrderDTO order);

    @GET("products/categories")
    Observable<List<ProductCategoryDTO>> getProductCategories(@Query("commerceId") String commerceId);

    /**
     * Products are listed per category, so a full menu takes one call for each category from
     * getProductCategories.
     */
    @GET("products")
    Observable<List<ProductDTO>> getProducts(@Query("categoryId") String categoryId);

    @GET("payments/config")
    Observable<PaymentConfigDTO> getPaymentConfig(@Query("commerceId") String commerceId);

    /**
     * Answers a PaymentDTO carrying its id and hppUrl; getPayment reads it again by that id.
     */
    @POST("payments")
    Observable<PaymentDTO> createPayment(@Body PaymentDTO payment);

    @GET("payments/{id}")
    Observable<PaymentDTO> getPayment(@Path("id") String paymentId);

    @GET("points/config")
    Observable<PointsConfigDTO> getPointsConfig(@Query("commerceId") String commerceId);

    /**
     * A balance belongs to a commerce and customer pair, so both ids are required in the query.
     */
    @GET("points/balance")
    Observable<BalanceDTO> getBalance(@Query("commerceId") String commerceId,
                                      @Query("customerId") String customerId);

    /**
     * Answers the transaction with its points value filled in.
     */
    @POST("points/transactions")
    Observable<PointsTransactionDTO> createTransaction(@Body PointsTransactionDTO transaction);

    @GET("promotions/{id}")
    Observable<PromotionDTO> getPromotion(@Path("id") String promotionId);

    /**
     * The request names the promotion, commerce and customer; the answer is the redeemed
     * promotion.
     */
    @POST("promotions/redeem")
    Observable<PromotionDTO> redeemPromotion(@Body PromotionRequestDTO request);

    /**
     * Checks a scanned code for a customer and answers the commerce, amount and enabled features
     * behind it.
     */
    @POST("qrcodes/check")
    Observable<QrCodeConfigDTO> checkQr(@Body QrCodeConfigRequestDTO request);
}
