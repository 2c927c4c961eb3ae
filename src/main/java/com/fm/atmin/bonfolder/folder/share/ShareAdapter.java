/*
 * Renders tax consultants as a single-choice list of radio buttons and reports the chosen row. The
 * adapter tracks the checked position itself. When a button becomes checked, it stores that
 * position, redraws all rows so only that one stays checked, then passes the consultant and its
 * position to the caller's listener.
 */
package com.fm.atmin.bonfolder.folder.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fm.atmin.R;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;

import java.util.List;

public class ShareAdapter extends ArrayAdapter<TaxConsultant> {
	private Context context;
	private int checkedItem;
	private OnRadioButtonCheckedListener listener;

	private List<TaxConsultant> taxConsultantList;

	public ShareAdapter(Context context, List<TaxConsultant> taxConsultantList, OnRadioButtonCheckedListener listener) {
		super(context, -1, taxConsultantList);
		this.taxConsultantList = taxConsultantList;
		this.context = context;
		// -1 means no row is checked, so every radio button starts unchecked.
		this.checkedItem = -1;
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is not reused, so a row never
		// carries a listener from an earlier binding.
		final View view = inflator.inflate(
				R.layout.folder_share_dialog_list_item,
				parent, false);

		RadioButton radioButton = (RadioButton) view.findViewById(R.id.bon_folder_share_dialog_list_item_rb);
		final TaxConsultant taxConsultant = taxConsultantList.get(position);
        String s = taxConsultant.getName();
        // A consultant with an empty name is labelled by its email instead.
        if (s.equals("")) {
            s = taxConsultant.getEmail();
        }
        radioButton.setText(s);

		if(checkedItem == position) {
			radioButton.setChecked(true);
		} else {
			radioButton.setChecked(false);
		}

		// The listener is attached after setChecked, so setting the initial state while binding
		// does not fire it.
		radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					checkedItem = position;
					// Redrawing re-runs getView for the visible rows, which unchecks every row
					// except checkedItem.
					notifyDataSetChanged();
					listener.onChecked(taxConsultant,position);
				}
			}
		});


		return view;
	}

	public interface OnRadioButtonCheckedListener {
		void onChecked(TaxConsultant taxConsultant, int position);
	}

}
