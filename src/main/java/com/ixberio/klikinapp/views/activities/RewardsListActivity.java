/*
 * Reuses the promotions list screen's intent and onCreate. It then adds the balance, carried as a
 * JSON extra, to the action bar subtitle, and a footer button that opens the how-to screen for the
 * same commerce id.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.gson.Gson;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;

import java.util.List;

/**
 * A commerce's rewards with the customer's kliks, and a way to see how kliks are earned there.
 */
public class RewardsListActivity extends PromotionsListActivity {

    public static Intent createIntent(Context context, List<PromotionDTO> rewards, BalanceDTO balance,
                                      String commerceId, String currency, String logoUrl) {
        // The parent builder fills in the list, commerce id and logo extras. setClass retargets
        // that same intent here so those extras stay, and the balance goes in as JSON.
        return PromotionsListActivity.createIntent(context, rewards, commerceId, logoUrl)
                .setClass(context, RewardsListActivity.class)
                .putExtra(EXTRA_BALANCE, new Gson().toJson(balance));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.details_rewards_label);
        // Only an intent from createIntent carries the balance; without it fromJson returns null
        // and the next line fails.
        BalanceDTO balance = new Gson().fromJson(getIntent().getStringExtra(EXTRA_BALANCE), BalanceDTO.class);
        getSupportActionBar().setSubtitle(getString(R.string.details_kliks, balance.getPoints()));
        Button howTo = new Button(this);
        howTo.setText(R.string.how_to_get_kliks);
        howTo.setOnClickListener(v -> startActivity(HowToGetKliksActivity.newIntent(this,
                getIntent().getStringExtra(EXTRA_COMMERCE_ID))));
        mListView.addFooterView(howTo);
    }
}
