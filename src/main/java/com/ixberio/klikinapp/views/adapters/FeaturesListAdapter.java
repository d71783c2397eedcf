/*
 * RecyclerView adapter that shows a list of strings, one per row, in the feature_name text of
 * adapter_feature, inflated with the context given at construction.
 */
package com.ixberio.klikinapp.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberio.klikinapp.R;

import java.util.List;

public class FeaturesListAdapter extends RecyclerView.Adapter<FeaturesListAdapter.ViewHolder> {

    private final Context mContext;
    private List<String> mFeatures;

    public FeaturesListAdapter(Context context, List<String> features) {
        mContext = context;
        mFeatures = features;
    }

    /**
     * Replaces the list that the row count and binding read from.
     */
    public void setFeatures(List<String> features) {
        mFeatures = features;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the current list directly.
        holder.mName.setText(mFeatures.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is the row count.
        return mFeatures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;

        ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.feature_name);
        }
    }
}
