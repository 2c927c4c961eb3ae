/*
 * ArrayAdapter that draws PickerItems as a label plus checkmark and tracks one selected item. The
 * constructor adopts the first item already flagged selected. select() clears the previous item's
 * flag, sets the new one and refreshes the list.
 */
package com.fm.atmin.utils.ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.atmin.R;

import java.util.List;

public class PickerItemAdapter extends ArrayAdapter<PickerItem> {

    private PickerItem selectedItem;

    public PickerItemAdapter(Context context, List<PickerItem> list){
        // Resource 0 is fine because getView inflates its own row layout.
        super(context, 0, list);
        for (PickerItem pickerItem : list) {
            if(pickerItem.isSelected()) {
                selectedItem = pickerItem;
                break;
            }
        }
    }

    public void select(PickerItem o){
        // Re-selecting the current item returns early and skips the refresh.
        if(o.equals(selectedItem))
            return;

        if(selectedItem != null)
            selectedItem.setSelected(false);

        o.setSelected(true);
        this.selectedItem = o;
        // Redraws visible rows so the checkmark moves to the new item.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if(convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.picker_list_item, parent, false);

        PickerItem o = getItem(position);

        TextView name = convertView.findViewById(R.id.picker_list_item_name);
        name.setText(getContext().getText(o.getName()));

        ImageView checked = convertView.findViewById(R.id.picker_list_item_checked);
        if(o.isSelected())
            checked.setVisibility(View.VISIBLE);
        else
            checked.setVisibility(View.INVISIBLE);

        return  convertView;
    }
}
