/*
 * Shows a sorted, paged list of tax consultants in a RecyclerView, with an optional trailing
 * loading row and highlighting for multi-selected rows. Items live in a SortedList whose callback
 * is tied to this adapter, so each add or remove on it notifies the RecyclerView by itself. A null
 * entry is the loading placeholder, and getItemViewType maps it to the loading row. A scroll
 * listener asks the HostView whether a load is running; if not and the last row is visible, it
 * calls the load-more listener and sets the host's loading flag. Selection is a separate list that
 * is read during binding and toggled by onMultiSelect while an action mode is active.
 */
package com.fm.atmin.taxconsultant.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.fm.atmin.R;
import com.fm.atmin.data.source.taxconsultant.model.TaxConsultant;
import com.fm.atmin.utils.ui.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaxConsultantSearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder treats any code other than VIEW_TYPE_ITEM as the loading
     * row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 2;

    private Context context;
    private HostView hostView;
    private OnClickListener onClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True while the null placeholder sits in dataList; it blocks a second placeholder and makes
     * the last position bind as the loading row.
     */
    private boolean loadingIndicator = false;
    private SortedList<TaxConsultant> dataList;
    /**
     * Selected consultants, matched by equals; getSelectedDataList hands out this same list, so
     * callers change the selection directly.
     */
    private List<TaxConsultant> selectedDataList;
    /**
     * Resource id from the theme's selectableItemBackground, used to give unselected rows back
     * their default background.
     */
    private int backgroundResource;

    /**
     * The recyclerView must use a LinearLayoutManager, because the scroll listener casts its
     * layout manager to that class.
     */
    public TaxConsultantSearchRecyclerAdapter(HostView hostView, RecyclerView recyclerView,
                                       final Context context, OnClickListener onClickListener) {

        this.context = context;
        this.hostView = hostView;
        this.onClickListener = onClickListener;

        // init selected data list
        selectedDataList = new ArrayList<>();
        // init data list
        dataList = new SortedList<>(TaxConsultant.class, new SortedListAdapterCallback<TaxConsultant>(this) {
            // A null entry is the loading placeholder added by addLoadingIndicator; it sorts after
            // every consultant, and both null branches keep compareTo from being called on or with
            // null.
            @Override
            public int compare(TaxConsultant o1, TaxConsultant o2) {
                if (o2 == null) {
                    return -1;
                }
                if (o1 == null) {
                    return 1;
                }
                return o1.compareTo(o2);
            }

            @Override
            public boolean areContentsTheSame(TaxConsultant oldItem, TaxConsultant newItem) {
                if (oldItem == null) {
                    return false;
                }
                if (newItem == null) {
                    return false;
                }
                return oldItem.equals(newItem);
            }

            // Item identity uses the same equals as areContentsTheSame, so SortedList replaces an
            // existing entry only when an incoming item is equal to it and sorts to the same spot.
            @Override
            public boolean areItemsTheSame(TaxConsultant item1, TaxConsultant item2) {
                return item1.equals(item2);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // findLastVisibleItemPosition returns -1 when no row is laid out; the check below
                // rules that case out.
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Fires when the last row is visible: with 20 items and last visible position 19,
                // 20 <= 20 holds. dy > 0 limits this to downward scrolls, and the host's flag
                // stops a repeat call on each later scroll event.
                if (!TaxConsultantSearchRecyclerAdapter.this.hostView.isLoading() && totalItemCount <= (lastVisibleItemPosition + 1) && lastVisibleItemPosition > -1 && dy > 0) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadNextPage();
                        // The adapter never clears this flag, so the host must reset it once the
                        // page has been handled, or no further page is requested.
                        TaxConsultantSearchRecyclerAdapter.this.hostView.setLoading(true);
                    }
                }
            }
        });
        // obtainStyledAttributes returns a TypedArray that has to be recycled after the id is
        // read; 0 is the fallback if the attribute is not set.
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        backgroundResource = a.getResourceId(0, 0);
        a.recycle();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows with VIEW_TYPE_LOADING get the progress layout; every other row gets a consultant
        // item.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxconsultant_search_list_item, parent, false);
            return new TaxConsultantViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bon_inbox_list_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The loading row only needs its spinner set to indeterminate; it has no item data.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        } else {
            final TaxConsultant taxConsultant = dataList.get(position);
            TaxConsultantViewHolder taxConsultantViewHolder = (TaxConsultantViewHolder) holder;

            // Listeners are set again on each bind, because holders are reused. The position is
            // read when the click happens, while taxConsultant is the item captured at bind time.
            taxConsultantViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemClicked(holder.getAdapterPosition(), taxConsultant);
                    }
                }
            });

            taxConsultantViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onItemLongClicked(holder.getAdapterPosition(), taxConsultant);
                        return true;
                    }
                    // Returning false leaves the long click unconsumed when no listener is set.
                    return false;
                }
            });

            // Both branches set the background, because a reused holder may still show the
            // highlight from the row it showed before.
            if (selectedDataList.contains(taxConsultant)) {
                taxConsultantViewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSelectedBackground));
            } else {
                taxConsultantViewHolder.itemLayout.setBackgroundResource(backgroundResource);
            }

            // A field counts as valid only when it is non-null and non-empty.
            boolean nameValid = taxConsultant.getName() != null && !taxConsultant.getName().equals("");
            boolean emailValid = taxConsultant.getEmail() != null && !taxConsultant.getEmail().equals("");

            // With neither a name nor an email, the row shows just "-" and hides the address and
            // phone rows, even if they hold data.
            if (!nameValid && !emailValid) {
                taxConsultantViewHolder.name.setText("-");
                taxConsultantViewHolder.nameLayout.setVisibility(View.VISIBLE);
                taxConsultantViewHolder.emailLayout.setVisibility(View.GONE);
                taxConsultantViewHolder.addressLayout.setVisibility(View.GONE);
                taxConsultantViewHolder.phoneLayout.setVisibility(View.GONE);
            } else {
                if (!nameValid) {
                    taxConsultantViewHolder.nameLayout.setVisibility(View.GONE);
                } else {
                    taxConsultantViewHolder.name.setText(taxConsultant.getName());
                    taxConsultantViewHolder.nameLayout.setVisibility(View.VISIBLE);
                }

                if (!emailValid) {
                    taxConsultantViewHolder.emailLayout.setVisibility(View.GONE);
                } else {
                    taxConsultantViewHolder.email.setText(taxConsultant.getEmail());
                    taxConsultantViewHolder.emailLayout.setVisibility(View.VISIBLE);
                }

                // Address details:
                if (taxConsultant.getStreet() == null && taxConsultant.getZip() == null && taxConsultant.getCity() == null) {
                    // Hidden when all three parts are null; the next branch also hides it when
                    // each part is null or empty.
                    taxConsultantViewHolder.addressLayout.setVisibility(View.GONE);
                } else if ((taxConsultant.getStreet() == null || taxConsultant.getStreet().equals(""))
                        && (taxConsultant.getZip() == null || taxConsultant.getZip().equals(""))
                        && (taxConsultant.getCity() == null || taxConsultant.getCity().equals(""))) {
                    taxConsultantViewHolder.addressLayout.setVisibility(View.GONE);
                } else {
                    taxConsultantViewHolder.addressLayout.setVisibility(View.VISIBLE);
                }

                // The street line is shown or hidden on its own, inside the address layout.
                if (taxConsultant.getStreet() == null) {
                    taxConsultantViewHolder.address.setVisibility(View.GONE);
                } else if (taxConsultant.getStreet().equals("")) {
                    taxConsultantViewHolder.address.setVisibility(View.GONE);
                } else {
                    taxConsultantViewHolder.address.setVisibility(View.VISIBLE);
                    taxConsultantViewHolder.address.setText(taxConsultant.getStreet());
                }

                if (taxConsultant.getCity() == null && taxConsultant.getZip() == null) {
                    taxConsultantViewHolder.city.setVisibility(View.GONE);
                } else {
                    // Recycled views may have hidden the city line before
                    taxConsultantViewHolder.city.setVisibility(View.VISIBLE);
                    try {
                        // Hides the city line when both values are null or empty.
                        if ((taxConsultant.getCity() == null || taxConsultant.getCity().equals(""))
                                && (taxConsultant.getZip() == null || taxConsultant.getZip().equals(""))) {
                            taxConsultantViewHolder.city.setVisibility(View.GONE);
                        }
                        // Builds "zip city" joined by one space, or just the part that is
                        // non-empty: zip "10115" with city "Berlin" gives "10115 Berlin"; an empty
                        // zip with "Berlin" gives "Berlin".
                        String cityZip = "";
                        if (taxConsultant.getZip() != null && !taxConsultant.getZip().equals("")) {
                            cityZip = taxConsultant.getZip();
                        }
                        if ((taxConsultant.getCity() != null && !taxConsultant.getCity().equals(""))) {
                            if (cityZip.equals("")) {
                                cityZip = taxConsultant.getCity();
                            } else {
                                cityZip = cityZip + " " + taxConsultant.getCity();
                            }
                        }
                        taxConsultantViewHolder.city.setText(cityZip);
                    } catch (Exception exc) {
                        // Any exception while building the city text hides the city line instead
                        // of letting the bind fail.
                        taxConsultantViewHolder.city.setVisibility(View.GONE);
                    }
                }

                // The phone row is hidden when the phone is null or empty.
                if (taxConsultant.getPhone() == null) {
                    taxConsultantViewHolder.phoneLayout.setVisibility(View.GONE);
                } else if (taxConsultant.getPhone().equals("")) {
                    taxConsultantViewHolder.phoneLayout.setVisibility(View.GONE);
                } else {
                    taxConsultantViewHolder.phoneLayout.setVisibility(View.VISIBLE);
                    taxConsultantViewHolder.phone.setText(taxConsultant.getPhone());
                }
            }
        }
    }

    /* Lists dealing */
    public void removeFromLists(TaxConsultant taxConsultant) {
        // SortedList.remove notifies the RecyclerView; removing from the selection triggers no
        // rebind of its own.
        selectedDataList.remove(taxConsultant);
        dataList.remove(taxConsultant);
    }

    public void removeFromSelectedDataList(int pos) {
        // pos is an index into the selection list, not an adapter position, and no row is
        // notified.
        selectedDataList.remove(pos);
    }

    public List<TaxConsultant> getSelectedDataList() {
        return selectedDataList;
    }

    /**
     * Each selected item still in dataList is removed from the selection, and its row is redrawn
     * with the default background. Items not found are skipped and dropped by the final clear
     * without any notify. Example: selection [A, B] with B gone from the list: A is removed at i=0
     * and notified; B, now at i=0, is not found, i becomes 1, the loop ends, and clear drops B.
     */
    public void clearAllSelectedItems() {
        int pos;
        int i = 0;
        while (i < selectedDataList.size()) {
            pos = dataList.indexOf(selectedDataList.get(i));
            if (pos > -1) {
                // removal shifts the next item into index i
                selectedDataList.remove(i);
                notifyItemChanged(pos);
                continue;
            }
            i++;
        }
        selectedDataList.clear();
    }

    /**
     * Brings dataList in line with refreshList without clearing it first, so rows that stay are
     * updated in place rather than rebuilt. Example: current [A, B, C] and refresh [B, D]; the
     * copy shrinks to [A, C], B and D are added, then A and C are removed, leaving [B, D].
     */
    public void refreshList(List<TaxConsultant> refreshList) {
        List<TaxConsultant> oldList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            oldList.add(dataList.get(i));
        }
        for (TaxConsultant refreshItem : refreshList) {
            oldList.remove(refreshItem);
            dataList.add(refreshItem);
        }
        for (TaxConsultant oldItem : oldList) {
            dataList.remove(oldItem);
        }
    }

    /* On click operations */
    public void onMultiSelect(ActionModeInterface actionModeInterface, int adapterPos, TaxConsultant result) {
        // Does nothing unless an action mode is active. Each tap toggles the item's selection and
        // redraws its row.
        if (actionModeInterface.getActionMode() != null) {
            if (getSelectedDataList().contains(result)) {
                getSelectedDataList().remove(result);
            } else {
                getSelectedDataList().add(result);
            }
            notifyItemChanged(adapterPos);

            // The action mode title shows the selection count. When the last item is deselected,
            // the mode is finished and the host's reference is cleared, so later taps no longer
            // multi-select.
            if (getSelectedDataList().size() > 0) {
                actionModeInterface.getActionMode().setTitle("" + getSelectedDataList().size());
            } else {
                actionModeInterface.getActionMode().setTitle("");
                actionModeInterface.getActionMode().finish();
                actionModeInterface.setActionMode(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the loading placeholder while it is present.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Positions past the end are treated as the loading row. The last position is the loading
        // row only while the flag is set, which depends on null sorting after every consultant.
        if (position >= dataList.size()) {
            return VIEW_TYPE_LOADING;
        } else {
            if ((position == (dataList.size() - 1)) && loadingIndicator) {
                return VIEW_TYPE_LOADING;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
    }

    /* Indicator for additional data loading */
    public void addLoadingIndicator() {
        // Adding null relies on the comparator to place the placeholder. The view type check above
        // expects it in the last position. While it is shown, a second call adds nothing.
        if (loadingIndicator) {
            return;
        }
        loadingIndicator = true;
        dataList.add(null);
    }

    /**
     * Removes whatever sits at the last index, which is the placeholder only when
     * addLoadingIndicator ran before, since null sorts last.
     */
    public void removeLoadingIndicator() {
        loadingIndicator = false;
        dataList.removeItemAt(dataList.size() - 1);
    }

    public int size() {
        return dataList.size();
    }

    public void clear() {
        // Empties the sorted list only; the selection list and loadingIndicator keep their state.
        dataList.clear();
    }

    public void add(List<TaxConsultant> taxConsultants) {
        // SortedList inserts each item by the comparator and batches the change notifications.
        dataList.addAll(taxConsultants);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // Without a listener, the scroll listener requests no further pages.
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public int indexOf(TaxConsultant taxConsultant) {
        // SortedList finds the item by the comparator's order and then by areItemsTheSame; it
        // returns -1 if the item is absent.
        return dataList.indexOf(taxConsultant);
    }

    /**
     * Owns the loading flag that the scroll listener reads and sets to true.
     */
    public interface HostView {
        boolean isLoading();

        void setLoading(boolean loading);
    }

    /**
     * Holds the current action mode; null means multi-select is off, and onMultiSelect then
     * ignores taps.
     */
    public interface ActionModeInterface {
        ActionMode getActionMode();

        void setActionMode(ActionMode actionMode);
    }

    /**
     * Gets the adapter position at the moment of the click, together with the item bound to that
     * row.
     */
    public interface OnClickListener {
        void onItemClicked(int position, TaxConsultant result);

        void onItemLongClicked(int position, TaxConsultant result);
    }

    /**
     * Caches the row's views once per holder; itemLayout takes the clicks and the selection
     * background.
     */
    public class TaxConsultantViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView email;
        private TextView address;
        private TextView city;
        private TextView phone;
        private View nameLayout;
        private View emailLayout;
        private View addressLayout;
        private View phoneLayout;
        private View itemLayout;

        public TaxConsultantViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.taxconsultant_search_list_name);
            nameLayout = itemView.findViewById(R.id.taxconsultant_search_list_name_layout);
            email = itemView.findViewById(R.id.taxconsultant_search_list_email);
            emailLayout = itemView.findViewById(R.id.taxconsultant_search_list_email_layout);
            address = itemView.findViewById(R.id.taxconsultant_search_list_address);
            city = itemView.findViewById(R.id.taxconsultant_search_list_city);
            addressLayout = itemView.findViewById(R.id.taxconsultant_search_list_address_layout);
            phone = itemView.findViewById(R.id.taxconsultant_search_list_phone);
            phoneLayout = itemView.findViewById(R.id.taxconsultant_search_list_phone_layout);
            itemLayout = itemView.findViewById(R.id.taxconsultant_search_item);
        }
    }

    /**
     * Holder for the trailing loading row.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.bon_inbox_list_bon_loading);
        }
    }
}
