/*
 * Spinner adapter over one group's options that relabels every row, both in the closed spinner and
 * in the dropdown, with the group name, option name and price; ArrayAdapter still inflates the
 * rows and supplies the items.
 */
package com.ixberio.klikinapp.views.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.OptionDTO;

import java.util.List;

/**
 * Spinner rows of one option group, each as "group: option (+price)"; prices are in hundredths.
 */
public class OptionArrayAdapter extends ArrayAdapter<OptionDTO> {

    private final String mGroupName;

    public OptionArrayAdapter(Context context, int resource, List<OptionDTO> options, String groupName) {
        // R.id.option_name is where ArrayAdapter writes each item's text; setLabel then overwrites
        // that same view.
        super(context, resource, R.id.option_name, options);
        mGroupName = groupName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setLabel(super.getView(position, convertView, parent), getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setLabel(super.getDropDownView(position, convertView, parent), getItem(position));
    }

    /**
     * For example, group "Size" with option "Large" priced 250 gives "Size: Large (+2.50)"; the
     * decimal separator follows the default locale.
     */
    private View setLabel(View view, OptionDTO option) {
        ((TextView) view.findViewById(R.id.option_name)).setText(mGroupName + ": " + option.getName()
                + " (+" + String.format("%.2f", option.getPrice() * 0.01f) + ")");
        return view;
    }
}
