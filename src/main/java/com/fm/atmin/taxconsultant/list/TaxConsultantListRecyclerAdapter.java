/*
 * Shows tax consultants in a RecyclerView backed by a SortedList. The list's adapter callback
 * turns every add and remove into the matching row notification, so callers never notify the
 * adapter themselves. Rows follow TaxConsultant.compareTo order, and equals decides when two
 * entries are the same consultant. Each bound row shows initials, the name when there is one, and
 * the email, and it reports taps and long presses to the OnClickListener given at construction.
 */
package com.fm.atmin.taxconsultant.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.fm.atmin.R;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TaxConsultantListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every change goes through this list, so the RecyclerView hears of it through the
     * SortedListAdapterCallback.
     */
    private SortedList<TaxConsultant> dataList;
    private OnClickListener onClickListener;
    /**
     * The only view type, so every row is inflated from the same item layout.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private Context context;

    public TaxConsultantListRecyclerAdapter(Context context, OnClickListener listener){
        this.onClickListener = listener;
        this.context = context;

        // SortedListAdapterCallback(this) forwards inserts, removals, moves and changes to this
        // adapter's notify methods.
        dataList = new SortedList<>(TaxConsultant.class, new SortedListAdapterCallback<TaxConsultant>(this) {
            @Override
            public int compare(TaxConsultant me, TaxConsultant other) {
                if (other == null) return -1;
                if (me == null) return -1;
                return me.compareTo(other);
            }

            @Override
            public boolean areContentsTheSame(TaxConsultant oldItem, TaxConsultant newItem) {
                if (oldItem == null) return false;
                if (newItem == null) return false;
                // When the contents are equal, no change notification is sent and the row is not
                // rebound.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(TaxConsultant item1, TaxConsultant item2) {
                // An added item that compares equal to an existing one and also passes this check
                // replaces that row instead of adding a second one.
                return item1.equals(item2);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxconsultant_list_item, parent, false);
            return new TaxConsultantViewHolder(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The click handlers are set again on each bind so that they refer to the item now held by
        // this holder.
        final TaxConsultant item = dataList.get(position);
        final TaxConsultantViewHolder h = (TaxConsultantViewHolder) holder;
        final View avatarContainer = h.avatarContainer;

        h.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The position is read at click time, since the row may have moved after it
                    // was bound.
                    onClickListener.onItemClicked(holder.getAdapterPosition(), item, h);
                }
            }
        });

        h.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onItemLongClicked(holder.getAdapterPosition(), item);
                    return true;
                }
                return false;
            }
        });

        // Falls back to the email for the initials when the name is null or empty.
        String initial = (item.getName() == null || item.getName().equals("")) ? item.getEmail() : item.getName();
        // An entry with neither a name nor an email gets blank initials, not text left over from a
        // recycled row.
        if (!initial.equals("")){
            h.avatarInitials.setText(Utils.getInitials(initial));
        } else {
            h.avatarInitials.setText("");
        }

        boolean showName = (item.getName() != null && !item.getName().equals(""));
        if (!showName){
            // Holders are recycled, so a name hidden here is made visible again when the holder
            // is reused for a row that does have a name.
            h.name.setVisibility(View.GONE);
        } else {
            h.name.setVisibility(View.VISIBLE);
            h.name.setText(item.getName());
        }

        // The email is set for every row, even when it is the only text shown.
        h.email.setText(item.getEmail());

        // The scale-in animation is loaded and replayed on every bind, including when a recycled
        // holder is rebound during scrolling.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.button_scale_in);
        h.avatarContainer.setVisibility(View.VISIBLE);
        h.avatarContainer.startAnimation(animation);

    }

    public void refreshList(List<TaxConsultant> taxConsultants){
        List<TaxConsultant> toRemove = new ArrayList<>();
        // Snapshot of the current entries; those left after the next loop are no longer wanted.
        // Example: with A and B shown and B and C passed in, B leaves the snapshot and is re-added
        // as an update, C is inserted, and A is removed last.
        for (int i = 0; i < dataList.size(); i++){
            toRemove.add(dataList.get(i));
        }
        for (TaxConsultant taxConsultant : taxConsultants){
            toRemove.remove(taxConsultant);
            dataList.add(taxConsultant);
        }
        for (TaxConsultant taxConsultant : toRemove){
            dataList.remove(taxConsultant);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The result of super is discarded; every position uses the single item type.
        super.getItemViewType(position);
        return VIEW_TYPE_ITEM;
    }


    public int size(){
        return dataList.size();
    }

    public void clear(){
        dataList.clear();
    }

    public void add(List<TaxConsultant> l){
        // addAll inserts in sorted order, and entries equal to ones already present replace them.
        dataList.addAll(l);
    }

    public int indexOf(TaxConsultant taxConsultant) {
        // Returns SortedList.INVALID_POSITION, which is -1, when the consultant is not in the
        // list.
        return dataList.indexOf(taxConsultant);
    }

    public void add(TaxConsultant taxConsultant){
        dataList.add(taxConsultant);
    }

    public void remove(TaxConsultant taxConsultant){
        // The entry is found through compare and equals; one that is not present leaves the list
        // unchanged.
        dataList.remove(taxConsultant);
    }

    /**
     * The activity reads name, email and avatarContainer as the views for the shared-element
     * transition.
     */
    public class TaxConsultantViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView email;
        private TextView avatarInitials;
        private View itemLayout;
        public View avatarContainer;

        public TaxConsultantViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.taxconsultant_list_item_name);
            email = (TextView) itemView.findViewById(R.id.taxconsultant_list_item_email);
            avatarInitials = (TextView) itemView.findViewById(R.id.taxconsultant_list_item_avatar);
            itemLayout = itemView.findViewById(R.id.taxconsultant_list_item_layout);
            avatarContainer = itemView.findViewById(R.id.taxconsultant_list_item_avatar_container);
        }
    }

    public interface OnClickListener{
        /**
         * A long press counts as handled whenever a listener is set.
         */
        void onItemLongClicked(int position, TaxConsultant selectable);
        void onItemClicked(int position, TaxConsultant taxConsultant, TaxConsultantViewHolder holder);
    }
}
