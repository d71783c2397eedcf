/*
 * RecyclerView adapter for a list of commerces. Each row shows the name and "street - city", and a
 * tap reports that commerce to the listener given at construction. setCommerces swaps the whole
 * list and redraws all rows.
 */
package com.ixberio.klikinapp.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.ArrayList;
import java.util.List;

public class CommerceAdapter extends RecyclerView.Adapter<CommerceAdapter.ViewHolder> {

    private final CommerceSelectedListener mListener;
    /**
     * Starts empty, so the list shows no rows until setCommerces is called.
     */
    private List<CommerceDTO> mCommerces = new ArrayList<>();

    public CommerceAdapter(CommerceSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the shown list; an empty list clears it.
     */
    public void setCommerces(List<CommerceDTO> commerces) {
        // The given list is kept by reference, not copied.
        mCommerces = commerces;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_commerce, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommerceDTO commerce = mCommerces.get(position);
        holder.mName.setText(commerce.getName());
        // For example, street "Main 1" and city "Leon" read "Main 1 - Leon"; every commerce needs
        // an address object here.
        holder.mAddress.setText(commerce.getAddress().getStreet() + " - " + commerce.getAddress().getCity());
        // The listener is set on each bind, so a recycled row reports the commerce now bound to
        // it.
        holder.itemView.setOnClickListener(v -> mListener.onCommerceSelected(commerce));
    }

    @Override
    public int getItemCount() {
        return mCommerces.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mAddress;

        ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.commerce_name);
            mAddress = (TextView) view.findViewById(R.id.commerce_address);
        }
    }

    public interface CommerceSelectedListener {
        void onCommerceSelected(CommerceDTO commerce);
    }
}
