/*
 * Rebuilds a promotion and an optional balance from Gson JSON extras and fills a logo, a title and
 * a kliks line from them. Everything happens in onCreate, with no presenter.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;
import com.squareup.picasso.Picasso;

/**
 * A promotion, or a reward with the customer's kliks, under the commerce's logo.
 */
public class PromotionDetailsActivity extends AppCompatActivity {

    private static final String EXTRA_PROMOTION = "extras.promotion";
    private static final String EXTRA_BALANCE = "extras.balance";
    private static final String EXTRA_LOGO = "extras.logo";

    /**
     * balance may be null. Gson writes null as the JSON text null, which onCreate reads back as
     * null, and then the balance line is skipped.
     */
    public static Intent createIntent(Context context, PromotionDTO promotion, BalanceDTO balance,
                                      String logoUrl) {
        Gson gson = new Gson();
        return new Intent(context, PromotionDetailsActivity.class)
                .putExtra(EXTRA_PROMOTION, gson.toJson(promotion))
                .putExtra(EXTRA_BALANCE, gson.toJson(balance))
                .putExtra(EXTRA_LOGO, logoUrl);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_details);
        Gson gson = new Gson();
        PromotionDTO promotion = gson.fromJson(getIntent().getStringExtra(EXTRA_PROMOTION), PromotionDTO.class);
        BalanceDTO balance = gson.fromJson(getIntent().getStringExtra(EXTRA_BALANCE), BalanceDTO.class);
        String logoUrl = getIntent().getStringExtra(EXTRA_LOGO);
        // Without a logo URL the image view keeps whatever the layout gives it.
        if (logoUrl != null) {
            Picasso.with(this).load(logoUrl).into((ImageView) findViewById(R.id.promotion_logo));
        }
        ((TextView) findViewById(R.id.promotion_title)).setText(promotion.getTitle());
        // The points are shown without their sign, so a promotion with -150 points and one with
        // 150 both show 150.
        String kliks = getString(R.string.details_kliks, Math.abs(promotion.getPoints()));
        if (balance != null) {
            // The balance goes on a second line of the same text view.
            kliks += "\n" + getString(R.string.rewards_balance, balance.getPoints());
        }
        ((TextView) findViewById(R.id.promotion_kliks)).setText(kliks);
    }
}
