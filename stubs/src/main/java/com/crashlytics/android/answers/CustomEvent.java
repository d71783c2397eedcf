// Stand-in for Crashlytics Answers' CustomEvent: analytics, keeps nothing.
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
