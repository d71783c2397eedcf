// Stand-in for Crashlytics Answers: an analytics stand-in that sends and keeps nothing.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logSignUp(SignUpEvent event) {
    }

    public void logCustom(CustomEvent event) {
    }

    public void logAddToCart(AddToCartEvent event) {
    }
}
