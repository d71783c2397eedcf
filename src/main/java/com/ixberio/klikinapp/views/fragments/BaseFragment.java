/*
 * Base for MVP fragments. onCreateView inflates the subclass's layout and binds its views,
 * onActivityCreated injects dependencies and then sets up the presenter, and onResume and onPause
 * are forwarded to that presenter. Error dialogs go through BaseActivity's helper on the host
 * activity.
 */
package com.ixberio.klikinapp.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixberio.klikinapp.mvp.presenters.BasePresenter;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.activities.BaseActivity;

public abstract class BaseFragment extends Fragment implements View {

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because initPresenter uses the injected presenter; the bound views
        // already exist from onCreateView.
        initInjector();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getPresenter must return a non-null presenter by this point.
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onPause();
    }

    abstract int getFragmentLayout();

    abstract void initInjector();

    abstract void initPresenter();

    abstract BasePresenter getPresenter();

    @Override
    public void showErrorDialog(String message) {
        BaseActivity.showErrorDialog(getActivity(), message);
    }

    @Override
    public void showErrorDialog(int messageId) {
        // The resource id is resolved here, so both overloads pass text to the same helper.
        BaseActivity.showErrorDialog(getActivity(), getString(messageId));
    }
}
