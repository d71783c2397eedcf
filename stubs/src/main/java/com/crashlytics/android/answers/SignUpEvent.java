// Stand-in for Crashlytics Answers' SignUpEvent: analytics, keeps nothing.
package com.crashlytics.android.answers;

public class SignUpEvent {

    public SignUpEvent putSuccess(boolean success) {
        return this;
    }

    public SignUpEvent putMethod(String method) {
        return this;
    }
}
