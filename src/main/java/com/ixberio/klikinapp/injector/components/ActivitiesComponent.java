/*
 * Activity-level Dagger component that depends on AppComponent. From it, this component reaches
 * only the three objects AppComponent exposes, and it adds the Activity from ActivityModule. Use
 * cases are built from their @Inject constructors using the exposed API. Each inject method fills
 * the @Inject fields of one activity class, and Dagger picks the overload by the argument's static
 * type.
 */
package com.ixberio.klikinapp.injector.components;

import com.ixberio.klikinapp.injector.PerActivity;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.views.activities.CartDetailsActivity;
import com.ixberio.klikinapp.views.activities.CartPaymentActivity;
import com.ixberio.klikinapp.views.activities.CommerceDetailsActivity;
import com.ixberio.klikinapp.views.activities.CommercesListActivity;
import com.ixberio.klikinapp.views.activities.GenericScannerActivity;
import com.ixberio.klikinapp.views.activities.HowToGetKliksActivity;
import com.ixberio.klikinapp.views.activities.LoginActivity;
import com.ixberio.klikinapp.views.activities.NewOrderActivity;
import com.ixberio.klikinapp.views.activities.OrderConfirmationActivity;
import com.ixberio.klikinapp.views.activities.OrderContactActivity;
import com.ixberio.klikinapp.views.activities.OrderTypeActivity;
import com.ixberio.klikinapp.views.activities.PaymentOptionsActivity;
import com.ixberio.klikinapp.views.activities.PaymentScannerActivity;
import com.ixberio.klikinapp.views.activities.PaymentSuccessActivity;
import com.ixberio.klikinapp.views.activities.PaymentTypeActivity;
import com.ixberio.klikinapp.views.activities.ProductDetailsActivity;
import com.ixberio.klikinapp.views.activities.RegistrationActivity;
import com.ixberio.klikinapp.views.activities.RegistrationConfirmationActivity;
import com.ixberio.klikinapp.views.activities.ReminderActivity;
import com.ixberio.klikinapp.views.activities.SimpleCommerceDetailsActivity;
import com.ixberio.klikinapp.views.activities.SplashActivity;

import dagger.Component;

/**
 * FragmentsComponent uses the same PerActivity scope. Each built instance holds its own single
 * Activity binding, so two components built from the same activity give separate scoped instances.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivitiesComponent {

    /**
     * Dagger injects the members of the declared class and its supertypes only, so each activity
     * needs an overload of its exact type; a subclass passed here would not get its own fields
     * filled.
     */
    void inject(CartDetailsActivity activity);

    void inject(CartPaymentActivity activity);

    void inject(CommerceDetailsActivity activity);

    void inject(CommercesListActivity activity);

    void inject(GenericScannerActivity activity);

    void inject(HowToGetKliksActivity activity);

    void inject(LoginActivity activity);

    void inject(NewOrderActivity activity);

    void inject(OrderConfirmationActivity activity);

    void inject(OrderContactActivity activity);

    void inject(OrderTypeActivity activity);

    void inject(PaymentOptionsActivity activity);

    void inject(PaymentScannerActivity activity);

    void inject(PaymentSuccessActivity activity);

    void inject(PaymentTypeActivity activity);

    void inject(ProductDetailsActivity activity);

    void inject(RegistrationActivity activity);

    void inject(RegistrationConfirmationActivity activity);

    void inject(ReminderActivity activity);

    void inject(SimpleCommerceDetailsActivity activity);

    /**
     * An activity added to the app needs a new overload here, and it must call inject itself
     * before it uses any injected field.
     */
    void inject(SplashActivity activity);
}
