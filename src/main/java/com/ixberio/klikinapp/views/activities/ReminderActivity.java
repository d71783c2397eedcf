/*
 * Screen that asks for an email address and requests a reminder for it. Callers open it with
 * createIntent, whose email prefills the field. Tapping the button hands the field's current text
 * to the presenter, and the presenter answers through showReminderSent, which confirms with a
 * toast and closes the screen.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberio.klikinapp.IxberioApplication;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.injector.components.DaggerActivitiesComponent;
import com.ixberio.klikinapp.injector.modules.ActivityModule;
import com.ixberio.klikinapp.mvp.presenters.ReminderPresenter;
import com.ixberio.klikinapp.mvp.views.ReminderView;

import javax.inject.Inject;

public class ReminderActivity extends BaseActivity implements ReminderView {
    /**
     * The key is private, so only createIntent puts the email where initUi reads it.
     */
    private final static String EXTRA_EMAIL = "reminder.email";

    @Inject
    ReminderPresenter mPresenter;

    @Bind(R.id.email_edit_text)
    EditText mEmailEditText;

    public static Intent createIntent(Context context, String email) {
        Intent i = new Intent(context, ReminderActivity.class);
        i.putExtra(EXTRA_EMAIL, email);
        return i;
    }

    @Override
    void initUi() {
        setContentView(R.layout.activity_reminder);
        // Binding must follow setContentView, because the email field is looked up in the inflated
        // layout; before this line mEmailEditText is null.
        ButterKnife.bind(this);
        // A missing extra gives null, which leaves the field empty.
        mEmailEditText.setText(getIntent().getStringExtra(EXTRA_EMAIL));
    }

    @Override
    void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.onCreate();
    }

    @Override
    void initInjector() {
        IxberioApplication app = (IxberioApplication) getApplication();
        DaggerActivitiesComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(app.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    ReminderPresenter getPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.reminder_button)
    void onSendClicked() {
        mPresenter.sendReminder(mEmailEditText.getText().toString());
    }

    @Override
    public void showReminderSent() {
        Toast.makeText(this, R.string.reminder_sent, Toast.LENGTH_LONG).show();
        finish();
    }
}
