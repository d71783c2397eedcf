/*
 * Decodes a list of promotions from a JSON extra and shows their titles in a plain ListView. A tap
 * opens PromotionDetailsActivity for that row, with the same logo and an optional balance. The
 * list order from the extra sets the row order, so the clicked position indexes straight into
 * promotions.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.BalanceDTO;
import com.ixberio.klikinapp.model.entities.PromotionDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * A commerce's promotions, each opening its details.
 */
public class PromotionsListActivity extends AppCompatActivity {

    /**
     * Package-visible keys, so other classes in this package can add extras such as EXTRA_BALANCE,
     * which createIntent does not set.
     */
    static final String EXTRA_PROMOTIONS = "extras.promotions";
    static final String EXTRA_COMMERCE_ID = "extras.commerceId";
    static final String EXTRA_LOGO = "extras.logo";
    static final String EXTRA_BALANCE = "extras.balance";

    ListView mListView;

    public static Intent createIntent(Context context, List<PromotionDTO> promotions,
                                      String commerceId, String logoUrl) {
        return new Intent(context, PromotionsListActivity.class)
                .putExtra(EXTRA_PROMOTIONS, new Gson().toJson(promotions))
                .putExtra(EXTRA_COMMERCE_ID, commerceId)
                .putExtra(EXTRA_LOGO, logoUrl);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.details_promotions_label);
        Gson gson = new Gson();
        // A TypeToken is needed because Gson cannot recover the element type of List<PromotionDTO>
        // from List.class alone.
        List<PromotionDTO> promotions = gson.fromJson(getIntent().getStringExtra(EXTRA_PROMOTIONS),
                new TypeToken<List<PromotionDTO>>() { }.getType());
        // Rewards are shown with the customer's balance; promotions have none.
        BalanceDTO balance = gson.fromJson(getIntent().getStringExtra(EXTRA_BALANCE), BalanceDTO.class);
        List<String> titles = new ArrayList<>();
        for (PromotionDTO promotion : promotions) {
            titles.add(promotion.getTitle());
        }
        mListView = new ListView(this);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // balance is null when EXTRA_BALANCE is absent, and the details screen then leaves out the
        // balance line.
        mListView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                PromotionDetailsActivity.createIntent(this, promotions.get(position), balance,
                        getIntent().getStringExtra(EXTRA_LOGO))));
        setContentView(mListView);
    }
}
