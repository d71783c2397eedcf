/*
 * RecyclerView adapter for a fixed list of product categories, one name per row; tapping a row
 * passes its category to the Callbacks given at construction.
 */
package com.ixberio.klikinapp.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.ProductCategoryDTO;

import java.util.List;

public class ProductCategoriesListAdapter extends RecyclerView.Adapter<ProductCategoriesListAdapter.ViewHolder> {

    /**
     * Final and set once, so showing other categories takes a new adapter, which is what the order
     * categories grid does.
     */
    private final List<ProductCategoryDTO> mItems;
    private final Callbacks mCallbacks;

    public ProductCategoriesListAdapter(List<ProductCategoryDTO> items, Callbacks callbacks) {
        mItems = items;
        mCallbacks = callbacks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_product_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductCategoryDTO item = mItems.get(position);
        holder.mName.setText(item.getName());
        // Reset on every bind so a recycled row reports the category now at its position.
        holder.itemView.setOnClickListener(v -> mCallbacks.onCategorySelected(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;

        ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.category_name);
        }
    }

    /**
     * Implemented by the order categories presenter, which the grid fragment passes in.
     */
    public interface Callbacks {
        void onCategorySelected(ProductCategoryDTO item);
    }
}
