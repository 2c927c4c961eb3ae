/*
 * Renders subscriptions as list rows. getView reuses the row passed in or inflates the layout
 * given to the constructor. It then fills the icon, display name, price with term and active
 * status from the item at that position. The icon comes from setIcon and is the same for every
 * row. A null item leaves the row untouched and only logs.
 */
package com.fm.atmin.settings.premium;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.atmin.R;
import com.fm.atmin.utils.LocalCurrency;

import java.util.List;

public class SubscriptionsListAdapter extends ArrayAdapter<Subscription> {

    private Context context;
    private int listLayout;
    private int icon;

    public SubscriptionsListAdapter(Context context, int layout, List<Subscription> objects) {
        super(context, layout, objects);

        this.listLayout = layout;
        this.context = context;
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {

        LayoutInflater layoutInflater;


        // A reused row still shows the previous item's values until each field below overwrites
        // them.
        if (v == null) {
            layoutInflater = LayoutInflater.from(context);
            v = layoutInflater.inflate(listLayout, null);
        }

        Subscription premiumList = getItem(position);

        if (premiumList != null) {
            ImageView ic = v.findViewById(R.id.settings_premium_list_ic);
            TextView title = v.findViewById(R.id.settings_premium_list_title);
            TextView price = v.findViewById(R.id.settings_premium_list_price);
            TextView textIsActive = v.findViewById(R.id.settings_premium_list_active_info);
            // Each view lookup is null-checked, so a row layout without one of these IDs simply
            // skips that field.
            if (title != null) {
                title.setText(premiumList.getDisplayName());

            }
            if (price != null){
                // Price is formatted by LocalCurrency.germanCurrency, followed by the euro sign
                // and the term after a slash.
                price.setText(LocalCurrency.germanCurrency(premiumList.Price) + " €" + " / " + premiumList.getSubscriptionTerm());
            }
            if (ic != null) {
                ic.setImageResource(icon);
            }
            if (textIsActive != null) {
                if (premiumList.isSubscribed()) {
                    textIsActive.setText(R.string.premium_status_active);
                    // Only the active branch sets a text color; the other branch keeps whatever
                    // color the row already has.
                    textIsActive.setTextColor(Color.parseColor("#01875E"));

                } else {
                    textIsActive.setText(R.string.premium_status_not_activated);

                }
            }

        } else {
            Log.i("subscription", "subscription is null by Adapter check");
        }

        return v;
    }

    /**
     * Resource ID drawn as every row's icon; it stays 0 until this is called.
     */
    public void setIcon(int icon){
        this.icon = icon;
    }
}
