/*
 * ArrayAdapter that draws each folder as a radio button row and keeps one row checked. The checked
 * position lives in the adapter. A folder passed in as preselected is checked, and reported to the
 * listener, every time its row is drawn, until the user checks another row. A check by the user
 * clears that preselection, stores the new position, redraws all rows so only one stays checked,
 * and notifies the listener with the folder and its position.
 */
package com.fm.atmin.bonfolder.bon.assign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public class AssignAdapter extends ArrayAdapter<Folder> {

    private Context context;
    private List<Folder> folders;
    private Folder selectedFolder = null;
    /**
     * -1 means no row has been checked by the user yet.
     */
    private int checkedItem = -1;
    private OnRadioButtonCheckedListener listener;

    public AssignAdapter(Context context, List<Folder> folders, Folder selectedFolder, OnRadioButtonCheckedListener listener) {
        // The -1 layout resource is never used for inflation, because getView inflates its own row
        // layout.
        super(context, -1, folders);
        this.folders = folders;
        this.context = context;
        this.checkedItem = -1;
        this.selectedFolder = selectedFolder;
        this.listener = listener;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so each row starts with no old check listener
        // attached.
        final View rowView = inflater.inflate(R.layout.bon_assign_dialog_item, parent, false);

        final RadioButton rb = (RadioButton) rowView.findViewById(R.id.bon_inbox_assign_dialog_folder_item_rb);
        final Folder folder = folders.get(position);
        rb.setText(folder.getName());

        if (checkedItem == position) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }

        // While a preselected folder is set, its row wins over checkedItem on every redraw and
        // notifies the listener again each time.
        if (folder.equals(selectedFolder)) {
            rb.setChecked(true);
            checkedItem = position;
            listener.onChecked(folder, position);
        }

        // The listener is attached only after the initial setChecked calls, so restoring the state
        // on redraw does not fire it.
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItem = position;
                    // Clearing the preselection stops it from re-checking its row on the redraw
                    // that follows.
                    selectedFolder = null;
                    // Redraws every row, which unchecks the previously checked radio button
                    // because only checkedItem matches.
                    notifyDataSetChanged();
                    listener.onChecked(folder, position);
                }
            }
        });

        return rowView;
    }

    public interface OnRadioButtonCheckedListener {
        void onChecked(Folder selected, int position);
    }
}
