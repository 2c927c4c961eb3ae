/*
 * Renders the folder-selection list from a display list whose first entry is a headline and whose
 * last entry is a new-folder row, with the real folders in between. Each real folder becomes a
 * checkbox whose checked state is read from the host view. Each toggle is reported to the
 * listener, and then the list is redrawn.
 */
package com.fm.atmin.taxconsultant.list.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public class SelectFoldersAdapter extends ArrayAdapter<Folder> {

    private int selectedItemsCounter = 0;
    private List<Folder> folderList;
    private Context context;
    private OnActionListener listener;
    private DialogHostView hostView;

    public interface OnActionListener {
        void onNewFolderClicked();
        void onItemClicked(Folder folder);
    }

    public interface DialogHostView {
        boolean isFolderSelected(Folder folder);
        String getTaxConsultantName();
    }

    public SelectFoldersAdapter(Context context, List<Folder> folders, DialogHostView view, OnActionListener listener) {
        // The resource id -1 is not used for rows, since getView inflates its own layouts instead.
        super(context, -1, folders);
        this.folderList = folders;
        this.context = context;
        this.listener = listener;
        hostView = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh row, and rows of the three kinds
        // are never recycled into each other.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // headline
        if( position == 0 ) {
            View view = inflater.inflate(R.layout.taxconsultant_list_select_folder_headline, parent, false);
            TextView headline = view.findViewById(R.id.taxconsultant_list_select_folder_headline_text);
            // The $$!$$ placeholder in the headline string is replaced by the consultant name from
            // the host.
            headline.setText( ((String)context.getText(R.string.taxconsultant_list_select_dialog_text)).replace("$$!$$", hostView.getTaxConsultantName()) );
            return view;
        }

        //new folder item
        if( position == folderList.size() - 1 ) {
            View newFolderView = inflater.inflate(R.layout.taxconsultant_list_selct_folder_new_folder, parent, false);
            Button addFolderButton = newFolderView.findViewById(R.id.taxconsultant_list_select_folder_new_folder_button);
            addFolderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    listener.onNewFolderClicked();
                }
            });
            return newFolderView;
        }

        //Folder item
        View view = inflater.inflate(R.layout.taxconsultant_list_select_folder_item, parent, false);
        CheckBox checkBox = view.findViewById(R.id.taxconsultant_list_select_folder_item_checkbox);
        final Folder folder = folderList.get(position);
        checkBox.setText(folder.getName());
        // The checked state is set before the listener is attached, so restoring it on a fresh row
        // does not fire a toggle.
        checkBox.setChecked( hostView.isFolderSelected(folder));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onItemClicked(folder);
                // Redraws all rows so each checkbox is re-read from the host's selection after the
                // toggle.
                notifyDataSetChanged();
            }
        });
        return view;
    }

}
