/*
 * Adapts ContactItem lists for the indexed contact-list widget, filling only the city name text in
 * each row.
 */
package com.brataza.user.region.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.widgets.contactlist.view.ContactItem;
import com.brataza.widgets.contactlist.view.ContactListAdapter;

import java.util.List;

public class CityListAdapter extends ContactListAdapter {
    public CityListAdapter(Context context, int bodyLayoutId, List<ContactItem> list) {
        super(context, bodyLayoutId, list);
    }

    /**
     * Finds infoRowContainer first and then cityName inside it, so the row layout must nest
     * cityName within that container. pos is not used.
     */
    @Override
    public void bindView(View view, ContactItem item, int pos) {
        ((TextView) view.findViewById(R.id.infoRowContainer).findViewById(R.id.cityName)).setText(item.getDisplayName());
    }
}
