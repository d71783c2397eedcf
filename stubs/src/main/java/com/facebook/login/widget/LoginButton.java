// Stand-in for the Facebook login SDK's LoginButton: a click logs in with the current token, if any.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Facebook");
    }

    public void setReadPermissions(String... permissions) {
        // Nothing is asked of anyone: a token set by a test stands for every permission.
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            mCallback.onSuccess(new LoginResult(token));
        } else {
            mCallback.onCancel();
        }
        return true;
    }
}
