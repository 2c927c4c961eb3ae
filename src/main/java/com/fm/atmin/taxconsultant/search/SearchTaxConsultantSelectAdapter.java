/*
 * Backs a single-choice list of tax consultants, each row showing name, email and a radio button.
 * The chosen row is kept as an index in checkedItem, and checking a row redraws the list so only
 * that row stays checked. The listener is told which consultant was picked.
 */
package com.fm.atmin.taxconsultant.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.share.ShareAdapter;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public class SearchTaxConsultantSelectAdapter extends ArrayAdapter<TaxConsultant> {

    private Context context;
    private List<TaxConsultant> taxConsultantList;
    private int checkedItem;
    private ShareAdapter.OnRadioButtonCheckedListener listener;

    public SearchTaxConsultantSelectAdapter(Context context,
                                            List<TaxConsultant> objects,
                                            ShareAdapter.OnRadioButtonCheckedListener listener) {
        // Resource id -1 is passed because getView inflates its own row layout.
        super(context, -1, objects);
        this.taxConsultantList = objects;
        this.context = context;
        // -1 means no row is checked yet.
        this.checkedItem = -1;
        this.listener = listener;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //Create View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on every call and convertView is never used.
        View taxConsultantView = inflater.inflate(R.layout.taxconsultant_search_select_list_item, parent, false);

        //Show taxConsultant name and email
        final RadioButton checkBox = (RadioButton) taxConsultantView.findViewById(R.id.taxconsultant_search_select_rb);
        final TaxConsultant taxConsultant = taxConsultantList.get(position);
        String taxConsultantName = taxConsultant.getName();
        //If the name was not specified yet, use '-' as dummy name.
        taxConsultantName = taxConsultantName.equals("") ? "-" : taxConsultantName;
        ((TextView) taxConsultantView.findViewById(R.id.taxconsultant_select_list_name)).setText(taxConsultantName);
        ((TextView) taxConsultantView.findViewById(R.id.taxconsultant_select_list_email)).setText(taxConsultant.getEmail());

        //Show the currently checked taxConsultant and add listener
        if(checkedItem == position) {
            // The checked state is set before the listener is attached below, so restoring a row
            // does not report a selection.
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only checking is handled. notifyDataSetChanged redraws every row from
                // checkedItem, so if row 2 was checked and row 5 is tapped, checkedItem becomes 5
                // and row 2 is drawn unchecked.
                if(isChecked) {
                    checkedItem = position;
                    notifyDataSetChanged();
                    listener.onChecked(taxConsultant, position);
                }
            }
        });

        return taxConsultantView;
    }

    public interface OnRadioButtonCheckedListener {
        void onChecked(TaxConsultant taxConsultant, int position);
    }

}
