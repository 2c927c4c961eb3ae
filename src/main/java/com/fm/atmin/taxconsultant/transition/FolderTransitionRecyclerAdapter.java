/*
 * Backs the folder list with a SortedList whose callback orders folders by Folder.compareTo and
 * also tells this adapter about inserts, removals and changes, so add and removeItem need no
 * explicit notify calls. Each row shows the folder's name, its bon count text, a countdown
 * formatted from minutes, and a folder icon tinted with the folder's color. One view type and one
 * holder are used, and the swipe helper reaches the holder's foreground and background views.
 */
package com.fm.atmin.taxconsultant.transition;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.util.List;

public class FolderTransitionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final int VIEW_TYPE_ITEM = 0;

    private SortedList<Folder> dataList;
    private Context context;

    public class TransitionFolderViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView bons;
        private ImageView folderIcon;
        private TextView countdown;
        public RelativeLayout background;
        public LinearLayout foreground;

        public TransitionFolderViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.settings_account_taxconsultant_transition_item_name);
            bons = (TextView) view.findViewById(R.id.settings_account_taxconsultant_transition_item_bons);
            folderIcon = (ImageView) view.findViewById(R.id.settings_account_taxconsultant_transition_item_icon);
            countdown = (TextView) view.findViewById(R.id.settings_account_taxconsultant_transition_item_countdown);
            background = (RelativeLayout) view.findViewById(R.id.settings_account_taxconsultant_transition_item_background);
            foreground = (LinearLayout) view.findViewById(R.id.settings_account_taxconsultant_transition_item_foreground);
        }
    }

    public FolderTransitionRecyclerAdapter(Context context) {
        this.context = context;
        dataList = new SortedList<>(Folder.class, new SortedListAdapterCallback<Folder>(this) {
            @Override
            public int compare(Folder o1, Folder o2) {
                if (o2 == null) return -1;
                if (o1 == null) return -1;

                return o1.compareTo(o2);
            }

            @Override
            public boolean areContentsTheSame(Folder oldItem, Folder newItem) {

                // A null on either side counts as changed, so the row is rebound.
                if (oldItem == null) return false;
                if (newItem == null) return false;
                return oldItem.equals(newItem);

            }

            @Override
            public boolean areItemsTheSame(Folder item1, Folder item2) {
                // SortedList uses this when an added folder sorts into the same place as an
                // existing one; if the two are equal, the entry is replaced instead of duplicated.
                return item1.equals(item2);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.taxconsultant_transition_list_item, parent, false);
            return new TransitionFolderViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to VIEW_TYPE_ITEM, the only type onCreateViewHolder inflates.
        super.getItemViewType(position);
        return VIEW_TYPE_ITEM;
    }

    /**
     * Shows minutes alone below 60, and otherwise hours plus any leftover minutes, picking the
     * singular or plural string each time. Examples: 1 gives 1 with the singular minute string, 45
     * gives 45 minutes, 120 gives 2 hours, 61 gives 1 hour 1 minute, and 135 gives 2 hours 15
     * minutes. 0 and negative values fall into the first branch with the plural string.
     */
    private String getCountdownString(int minutes) {

        if (minutes < 60) {
            if (minutes == 1)
                return minutes + " " + context.getText(R.string.settings_account_taxconsultant_transition_minute);
            else
                return minutes + " " + context.getText(R.string.settings_account_taxconsultant_transition_minutes);
        }

        int hour = minutes / 60;
        // The remainder of the division, 0 to 59 for non-negative input; 135 gives hour 2 and min
        // 15.
        int min = minutes - hour * 60;
        if (min == 0) {
            if (hour == 1)
                return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hour);
            else
                return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hours);
        } else {
            if (hour == 1) {
                if (min == 1) {
                    return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hour) + " " + min + " " + context.getText(R.string.settings_account_taxconsultant_transition_minute);
                } else {
                    return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hour) + " " + min + " " + context.getText(R.string.settings_account_taxconsultant_transition_minutes);
                }
            } else {
                if (min == 1) {
                    return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hours) + " " + min + " " + context.getText(R.string.settings_account_taxconsultant_transition_minute);
                } else {
                    return hour + " " + context.getText(R.string.settings_account_taxconsultant_transition_hours) + " " + min + " " + context.getText(R.string.settings_account_taxconsultant_transition_minutes);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads by the position argument, which matches the row being bound.
        Folder folderItem = dataList.get(position);

        /**
         * A view holder might be re-used for some other folders
         * */
        TransitionFolderViewHolder _holder = (TransitionFolderViewHolder) holder;

        // The cast above holds because onCreateViewHolder builds only this holder type; every
        // field is set on each bind because holders are reused.
        _holder.name.setText(folderItem.getName());
        _holder.bons.setText(folderItem.getBonCountText(context, folderItem.getBonCount()));

        _holder.countdown.setText(getCountdownString(folderItem.getMinutesToPermit()));

        /**
         * since the color is coming at run time we have to set!
         * needs to set tint color
         */
        ImageViewCompat.setImageTintList(_holder.folderIcon, ColorStateList.valueOf(folderItem.getColor()));
    }

    public void add(List<Folder> folderItems) {
        // addAll sorts the incoming folders and merges them with the current rows.
        dataList.addAll(folderItems);
    }

    public void add(Folder folderItem) {
        // Inserts at the position compare finds, and the adapter is notified through the callback.
        dataList.add(folderItem);
    }

    public void removeItem(int index){
        // The index is an adapter position; the callback sends the removal notification that
        // animates the row out.
        dataList.removeItemAt(index);
    }

    public Folder getItem(int index){
        // Reads by adapter position, which matches the sorted order.
        return dataList.get(index);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
