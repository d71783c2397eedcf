/*
 * RecyclerView adapter for one category's products. Each row shows the name, the price in the
 * given currency and a badge counting how many times the product's id occurs in the chosen-id
 * list. setProducts replaces both lists together and redraws, and a row tap hands the product to
 * the Callbacks.
 */
package com.ixberio.klikinapp.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.constants.Currency;
import com.ixberio.klikinapp.model.entities.ProductDTO;

import java.util.Collections;
import java.util.List;

/**
 * Products of one category; a product already in the cart shows how many times it was added.
 */
public class ProductsByCategoryListAdapter extends RecyclerView.Adapter<ProductsByCategoryListAdapter.ViewHolder> {

    private final Context mContext;
    private final String mCurrency;
    private final Callbacks mCallbacks;
    /**
     * Both lists start empty, so the adapter shows and counts nothing before setProducts.
     */
    private List<ProductDTO> mProducts = Collections.emptyList();
    private List<String> mChosenIds = Collections.emptyList();

    public ProductsByCategoryListAdapter(Context context, String currency, Callbacks callbacks) {
        mContext = context;
        mCurrency = currency;
        mCallbacks = callbacks;
    }

    /**
     * chosenIds holds one id per unit in the cart, so an id may repeat.
     */
    public void setProducts(List<ProductDTO> products, List<String> chosenIds) {
        mProducts = products;
        mChosenIds = chosenIds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A price of 1250, for example, becomes 12.5 before set_price formats it together with the
        // currency's localized value.
        ProductDTO product = mProducts.get(position);
        holder.mName.setText(product.getName());
        // Prices are in hundredths of the currency unit.
        holder.mPrice.setText(String.format(mContext.getString(R.string.set_price), product.getPrice() * 0.01f,
                new Currency(mCurrency).getLocaleValue(mContext)));
        // Counts occurrences with equals; for example, chosen ids [a, b, a] give product a a badge
        // of 2 and b a badge of 1, and hide the badge for c.
        int count = Collections.frequency(mChosenIds, product.getId());
        if (count > 0) {
            holder.mChosen.setVisibility(View.VISIBLE);
            holder.mChosen.setText(String.valueOf(count));
        } else {
            // Hidden explicitly because a recycled holder may still show the badge of a chosen
            // product it held before.
            holder.mChosen.setVisibility(View.GONE);
        }
        // Set on each bind so a recycled row reports its current product.
        holder.itemView.setOnClickListener(v -> mCallbacks.onProductSelected(product));
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mPrice;
        final TextView mChosen;

        ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.product_name);
            mPrice = (TextView) view.findViewById(R.id.product_price);
            mChosen = (TextView) view.findViewById(R.id.product_chosen);
        }
    }

    public interface Callbacks {
        void onProductSelected(ProductDTO product);
    }
}
