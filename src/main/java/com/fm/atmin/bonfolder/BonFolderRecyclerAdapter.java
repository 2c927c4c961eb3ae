package com.fm.atmin.bonfolder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.InboxViewModel;
import com.fm.atmin.data.source.bonfolder.model.Bon;
import com.fm.atmin.data.source.bonfolder.model.BonFolder;
import com.fm.atmin.data.source.bonfolder.model.BonFolderList;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BonFolderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_BON = 0;
    private final int VIEW_TYPE_FOLDER = 1;
    private final int VIEW_TYPE_LOADING = 2;

    private int backgroundResource;

    private Context context;
    private SortedList<BonFolder> dataList;
    private BonFolderList selectedDataList;
    private final Map<RecyclerView.ViewHolder, AnimatorSet> favAnimations = new HashMap<>();

    private boolean showFavoriteIcon;

    //highlighting
    private boolean highlightTerms = false;
    private String highlightTerm = "";

    private boolean added = false;
    private Folder addedFolder = null;
    private boolean addedSkip = false;

    private RecyclerHostView hostView;
    private boolean selectionMode = false;
    private OnLoadMoreListener onLoadMoreListener;
    private Bon addedBon = null;

    /**
     * Constructor of adapter
     * @param hostView host view
     * @param recyclerView the recycler view
     * @param context the context
     */
    public BonFolderRecyclerAdapter(final RecyclerHostView hostView, RecyclerView recyclerView, Context context) {
        this.showFavoriteIcon = true;
        this.hostView = hostView;
        this.context = context;

        final TypedArray ta = this.context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        this.backgroundResource = ta.getResourceId(0, 0);
        ta.recycle();
        this.selectedDataList = new BonFolderList();

        this.dataList = new SortedList<>(BonFolder.class, new SortedList.Callback<BonFolder>() {

            @Override
            public int compare(BonFolder o1, BonFolder o2) {
                // Null entries stand for the loading indicator. Returning -1 whenever either side
                // is null is not symmetric, so where a null ends up depends on the insertion order
                // SortedList uses.
                if (o2 == null) return -1;
                if (o1 == null) return -1;
                return o1.compareTo(o2);
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                notifyItemRangeChanged(position, count);
            }

            @Override
            public boolean areContentsTheSame(BonFolder oldItem, BonFolder newItem) {
                if (oldItem == null) return false;
                if (newItem == null) return  false;
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(BonFolder item1, BonFolder item2) {
                // SortedList uses this to decide whether an added item replaces an existing one,
                // so two BonFolders that are equal are kept as a single entry.
                return item1.equals(item2);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // The next page is requested only when the last item is visible, no load is
                // running and the user scrolls downward (dy > 0); lastVisible is -1 while nothing
                // is laid out.
                if (!hostView.isLoading() && totalItemCount <= (lastVisible + 1) && lastVisible > -1) {
                    if (onLoadMoreListener != null) {
                        if (dy > 0) {
                            onLoadMoreListener.onLoadNextPage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Get the index of a bon
     * @param bonId the bon id
     * @return the index in the list
     */
    public int getBonPosition(int bonId) {
        for (int i = 0; i < dataList.size(); i++) {
            BonFolder bonFolder = dataList.get(i);
            if (bonFolder != null && !bonFolder.isFolder() && bonFolder.getBon().getId() == bonId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Set if favorite icon is shown
     * @param show set to true to show, else set to false
     */
    public void setShowFavoriteIcon(boolean show) {
        this.showFavoriteIcon = show;
    }

    /**
     * Set selection mode
     * @param selectionMode selection mode enable = true/disable = false
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Update a item in the list
     * @param item the item
     */
    public void updateItem(BonFolder item) {
        int position = dataList.indexOf(item);
        if (position > -1) {
            notifyItemChanged(position);
        }
    }

    /**
     * Set on load more listener
     * @param listener the on load more listener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * Get selected items
     * @return sorted list of selected items
     */
    public BonFolderList getSelectedDataList() {
        return this.selectedDataList;
    }

    /**
     * Add list of new bons and folders
     * @param list list of new bons and folders
     */
    public void add(List<BonFolder> list) {
        dataList.addAll(list);
    }

    /**
     * Clear list and fire for change
     */
    public void clear() {
        dataList.clear();
    }

    /**
     * Get the size of the list
     */
    public int size() {
        return dataList.size();
    }

    /**
     * Get data list
     * @return copied list
     */
    public List<BonFolder> getData() {
        List<BonFolder> copiedList = new ArrayList<BonFolder>();
        for (int i =0; i < dataList.size(); i++) {
            copiedList.add(dataList.get(i));
        }

        return copiedList;
    }

    /**
     * Refresh the list items items that has changed
     * Add new bons
     * Delete removed bons
     * Keep old bons
     *
     * @param newData the new data list
     */
    public void refreshList(List<BonFolder> newData) {
        List<BonFolder> copiedList = new ArrayList<BonFolder>();
        for (int i =0; i < dataList.size(); i++) {
            copiedList.add(dataList.get(i));
        }

        // Each incoming element is removed from the snapshot, so whatever remains in the snapshot
        // afterwards is no longer present and is removed at the end.
        for (BonFolder element: newData) {

            //remove from old list
            copiedList.remove(element);

            //run update
            int oldPosition = dataList.indexOf(element);
            // Adding an element equal to an existing one replaces it in place, or moves it if its
            // sort key changed; the position is looked up again because it may differ from
            // oldPosition.
            dataList.add(element);
            if (oldPosition > -1) {
                notifyItemChanged(dataList.indexOf(element));
            }
        }

        //remove from list
        for (BonFolder bonFolder : copiedList) {
            dataList.remove(bonFolder);
        }
    }

    /**
     * Clear all selected elements
     */
    public void clearAllSelectedItems() {
        // The index advances only when nothing is removed, because removing at i shifts the next
        // element into i. Entries not in dataList are skipped and dropped by the final clear.
        for (int i = 0; i < selectedDataList.size(); ) {
            int position = dataList.indexOf(this.selectedDataList.get(i));
            if (position > -1) {
                this.selectedDataList.remove(i);
                notifyItemChanged(position);
            } else {
               i = i+1;
            }
        }

        selectedDataList.clear();
    }

    /**
     * Delete all selected elements
     * @param deleteMode deletemode == true deletes directly, deletemode == false only updates the view
     */
    public void deleteAllSelectedItems(boolean deleteMode) {
        // Same index handling as clearAllSelectedItems; with deleteMode the entry leaves dataList,
        // otherwise its row is only redrawn.
        for (int i = 0; i < selectedDataList.size(); ) {
            BonFolder bonFolder = this.selectedDataList.get(i);
            int position = dataList.indexOf(bonFolder);
            if (position > -1) {
                //first remove from list than from adapter
                this.selectedDataList.remove(i);

                if (deleteMode) {
                    dataList.remove(bonFolder);
                } else {
                    //inform adapter that element is changed
                    notifyItemChanged(position);
                }

            } else {
                i = i+1;
            }
        }

        selectedDataList.clear();
    }

    /**
     * Refresh list
     */
    public void refreshList() {
        notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Get list item
     * @param position the index in the full list
     * @return the element
     */
    public BonFolder getItem(int position) {
        if (position >= dataList.size()) return null;

        BonFolder result = dataList.get(position);
        return result;
    }

    /**
     * Add list item
     * @param item the element
     */
    public void add(BonFolder item) {
        dataList.add(item);
    }

    /**
     * Add and animate new created folder
     * @param folder the new folder
     */
    public void add(Folder folder) {
        added = true;
        addedFolder = folder;

        // The added flag must be set before the rebind below so that onBindViewHolder dims every
        // other folder and then fades them back.
        dataList.add(folder.getBonFolderObject());

        //update the whole list
        notifyItemRangeChanged(0, dataList.size());
    }

    /**
     * Load folders
     * @param folderList the folders to add
     */
    public void addFolders(List<Folder> folderList) {
        BonFolderList newFolderList = new BonFolderList();
        newFolderList.addAllFolders(folderList);
        dataList.addAll(newFolderList);
    }

    /**
     * Get the index of a item inside the list
     * @param item the item
     */
    public int indexOf(BonFolder item) {
        return dataList.indexOf(item);
    }

    /**
     * Remove item
     * @param item the item
     */
    public void remove(BonFolder item) {
        dataList.remove(item);
        selectedDataList.remove(item);
    }

    /**
     * Remove a item from the list
     * @param position the position in the dataList
     */
    public void remove(int position) {
        // A null entry is the loading indicator; it cannot be looked up by value, so it is removed
        // by index instead.
        BonFolder item = dataList.get(position);
        if (item == null) {
            dataList.removeItemAt(position);
            return;
        }

        try {
            dataList.remove(item);
            selectedDataList.remove(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bon_list_item, parent, false);
            return new BonViewHolder(view);

        } else if (viewType == VIEW_TYPE_FOLDER) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.folder_list_item, parent, false);
            return new FolderViewHolder(binding.getRoot());

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bon_inbox_list_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    /**
     * Map the value to current language
     * @param date the date string
     * @return mapped value
     */
    private String getDisplayDate(String date) {
        if (date.equals("0")) {
            return this.context.getString(R.string.bon_bonlist_today);
        } else if (date.equals("1")) {
            return this.context.getString(R.string.bon_bonlist_yesterday);
        } else {
            return date;
        }
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BonFolderRecyclerAdapter.LoadingViewHolder) {
            BonFolderRecyclerAdapter.LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);

        } else if (holder instanceof BonFolderRecyclerAdapter.BonViewHolder) {
            BonViewHolder itemHolder = (BonViewHolder) holder;
            Bon bon = dataList.get(position).getBon();

            itemHolder.getItemLoadingBar().setIndeterminate(false);

            //do highlighting
            if (!highlightTerms) {
                String storeName = bon.getLabel();
                if (bon.getLabel().contains(".")) {
                    storeName = bon.getLabel().split("\\.")[0];
                }
                itemHolder.storeName.setText(storeName);
            } else {
                markSearchResults(bon.getStore().toLowerCase(), bon.getStore(), itemHolder.storeName);
                bon.getDisplayItems().toLowerCase();
            }

            if (bon.getCosts() == 0.0d) {
                itemHolder.bonPrice.setVisibility(View.GONE);
            } else {
                itemHolder.bonPrice.setVisibility(View.VISIBLE);
                itemHolder.bonPrice.setText(Utils.getCurrencyString(bon.getCosts()) + " €");
            }

            itemHolder.bonTime.setText(getDisplayDate(bon.getDisplayDate()) + " " + bon.getDisplayTime() + " " + context.getString(R.string.bon_bonlist_time));

            if (bon.isFavorite() && this.showFavoriteIcon) {
                itemHolder.bonFavorite.setVisibility(View.VISIBLE);
            } else {
                itemHolder.bonFavorite.setVisibility(View.GONE);
            }

            if (this.selectionMode) {
                //Selection mode
                itemHolder.getItemLoadingBar().setVisibility(View.GONE);
                itemHolder.iconView.setVisibility(View.GONE);
                itemHolder.selectionIconView.setVisibility(View.VISIBLE);

                if (selectedDataList.contains(bon)) {
                    itemHolder.bonLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorSelectedBackground));
                    itemHolder.selectionIconView.setImageResource(R.drawable.ic_markiert_oval);
                } else {
                    itemHolder.bonLayout.setBackgroundResource(this.backgroundResource);
                    itemHolder.selectionIconView.setImageResource(bon.isEmailBon() ? R.drawable.ic_round_email_receipt : R.drawable.ic_beleg_oval);
                }
            } else {
                //Normal mode
                itemHolder.iconView.setVisibility(View.VISIBLE);
                if (bon.isEmailBon()) {
                    itemHolder.iconView.setImageResource(R.drawable.ic_insert_drive_file);
                }

                if (bon.isDefaultBon()) {
                    itemHolder.iconView.setImageResource(R.drawable.ic_baseline_receipt);
                }

                itemHolder.selectionIconView.setVisibility(View.GONE);
            }

            // The returned view model is never used in this method.
            final InboxViewModel viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance((Application)(context.getApplicationContext())).create(InboxViewModel.class);

            //add animation for last added OSM bon
            if (hostView != null) {
                int pos = hostView.getLastAddedOSMBonId();
                int id = bon.getId();
                int colorFrom = ContextCompat.getColor(this.context, R.color.colorSelectedBackground);
                int colorTo = ContextCompat.getColor(this.context, R.color.colorBackground);
                ValueAnimator colorChangeAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

                // The flash runs once per added bon: the stored id is cleared on the first bind
                // that matches it, so later rebinds do not repeat it.
                if (pos > -1) {
                    if (id == pos) {
                        hostView.clearLastAddedOSMBonId();

                        itemHolder.getBonLayout().setBackgroundColor(colorFrom);
                        colorChangeAnimation.setDuration(1500);
                        colorChangeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                itemHolder.getBonLayout().setBackgroundColor((Integer) animator.getAnimatedValue());
                            }
                        });

                        colorChangeAnimation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                itemHolder.getBonLayout().setBackgroundResource(backgroundResource);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {}

                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                        });

                        Handler handler = new Handler();
                        // The fade starts after a 1 s delay and runs for 1.5 s, then restores the
                        // selectable background.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                colorChangeAnimation.start();
                            }
                        }, 1000);
                    }
                }
            }

            if (itemHolder.bonMenuLayout != null) {
                itemHolder.bonMenuLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hostView.onBonMenuClicked(bon, holder.getAdapterPosition());
                    }
                });
            }

            itemHolder.bonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hostView.onBonClicked(bon, holder.getAdapterPosition(), context);
                }
            });

            itemHolder.bonLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    hostView.onBonLongClicked(holder.getAdapterPosition());
                    return true;
                }
            });

            // An animator still attached to a recycled holder is cancelled so it does not paint
            // over the new item.
            if (this.favAnimations.containsKey(holder)) {
                this.favAnimations.get(holder).cancel();
            }

            resetFavAnimationState(holder);

        } else if (holder instanceof BonFolderRecyclerAdapter.FolderViewHolder) {
            FolderViewHolder folderHolder = (FolderViewHolder) holder;
            Folder folder = dataList.get(position).getFolder();
            folderHolder.bind(folder);

            folderHolder.text.setText(folder.getName());

            if (this.selectionMode) {
                if (selectedDataList.contains(folder)) {
                    folderHolder.layoutView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorSelectedBackground));
                    folderHolder.selectedView.setVisibility(View.VISIBLE);
                    folderHolder.iconView.setVisibility(View.GONE);
                } else {
                    folderHolder.layoutView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackground));
                    folderHolder.selectionView.setVisibility(View.VISIBLE);
                    folderHolder.selectedView.setVisibility(View.GONE);
                    folderHolder.iconView.setVisibility(View.VISIBLE);
                }
            } else {
                //mark new folder
                if (added) {
                    // While a new folder is marked, every other folder is dimmed and fades back
                    // after 1.2 s, and the new folder keeps the normal background.
                    if (!folder.equals(addedFolder)) {
                        folderHolder.layoutView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.black_transparent));
                        Handler handler = new Handler();

                        View finalHolderLayoutView = folderHolder.layoutView;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addAnimation(finalHolderLayoutView);
                            }
                        }, 1200);
                    } else {
                        // The first time the new folder is bound, a reset of the added state is
                        // scheduled for 1 s later; after that, binds stop the dimming.
                        if (!addedSkip) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    resetAddAnimation();
                                }
                            }, 1000);

                            addedSkip = true;
                        }

                        folderHolder.layoutView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackground));
                    }

                } else {
                    folderHolder.layoutView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorBackground));
                }

                folderHolder.selectionView.setVisibility(View.GONE);
                folderHolder.selectedView.setVisibility(View.GONE);
                folderHolder.iconView.setVisibility(View.VISIBLE);
            }

            if (folder.isVisible()) {
                folderHolder.assignIconView.setVisibility(View.VISIBLE);
            } else if (folder.isReleased() && !folder.isVisible()) {
                folderHolder.assignIconView.setVisibility(View.GONE);
            } else {
                folderHolder.assignIconView.setVisibility(View.GONE);
            }

            if (folder.isFavorite() && this.showFavoriteIcon) {
                folderHolder.favIconView.setVisibility(View.VISIBLE);
            } else {
                folderHolder.favIconView.setVisibility(View.GONE);
            }

            folderHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hostView.onFolderClicked(folder, holder.getAdapterPosition(), view);
                }
            });

            folderHolder.layoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    hostView.onFolderLongClicked(holder.getAdapterPosition());
                    return true;
                }
            });

            folderHolder.menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hostView.onFolderMenuClicked(folder, holder.getAdapterPosition());
                }
            });
        }
    }


    /**
     * Resets the state of the view holder after a favourite animation.
     * @param holder the view holder
     */
    private void resetFavAnimationState(RecyclerView.ViewHolder holder) {
        this.favAnimations.remove(holder);
    }

    /**
     * Add a highlight animation
     * @param view the view component
     */
    private void addAnimation(View view) {
        int colorFrom = ContextCompat.getColor(this.context, R.color.black_transparent);
        int colorTo = ContextCompat.getColor(this.context, R.color.colorBackground);
        ValueAnimator colorChangeAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorChangeAnimation.setDuration(800);
        colorChangeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });

        colorChangeAnimation.start();
    }

    /**
     * Add a loading demo animation
     * @param view the view component
     * @param progressBar the loading bar view component
     */
    public void addDemoAnimation(View view, ProgressBar progressBar) {
        view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorSelectedBackground));
        addAnimation(view);

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(false);

        // The animator is started before its listeners are attached; they still receive the frames
        // that follow.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.start();

        // setProgress with animation needs API 24; older versions set the value without animation.
        if (Build.VERSION.SDK_INT >= 24) {
            animator.addUpdateListener(animator1 -> progressBar.setProgress((Integer) animator.getAnimatedValue(), true));
        } else {
            animator.addUpdateListener(animator1 -> progressBar.setProgress((Integer) animator.getAnimatedValue()));
        }

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setVisibility(View.GONE);
                view.setBackgroundResource(backgroundResource);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Reset the add animation
     */
    private void resetAddAnimation() {
        added = false;
        addedFolder = null;
        addedSkip = false;
    }

    /**
     * Highlight search terms in the list
     * @param textLowerCase the lower case version of the given string
     * @param str the given string
     * @param tv the TextView to set the formatted string
     */
    private void markSearchResults(String textLowerCase, String str, TextView tv) {
        Spannable highlightedSpannable = new SpannableString(str);
        boolean found = !highlightTerm.isEmpty();
        int spanStartIndex = 0;

        //try to find a match
        while(found) {
            // Matching runs on the lower-case text, while spans are applied to the original
            // string; this relies on both strings having the same length.
            spanStartIndex = textLowerCase.indexOf(highlightTerm, spanStartIndex);
            if (spanStartIndex > -1) {
                int spanEndIndex = spanStartIndex + highlightTerm.length();
                highlightedSpannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(this.context, R.color.colorPrimary)),
                        spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                highlightedSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.colorButtonText)),
                        spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The search resumes after the end of each match, so matches do not overlap, for
                // example "aa" in "aaaa" gives two spans.
                spanStartIndex = spanEndIndex;

            } else {
                found = false;
            }
        }

        tv.setText(highlightedSpannable);
    }

    /**
     * Add selection to a list component
     * @param fai the interface to host activities
     * @param position adapter/list position
     */
    public void onMultiSelect(FragmentActivityInterface fai, int position) {
        if (fai.getActionMode() != null){
            //get the item to show which item is selected multiple
            BonFolder bonFolder = dataList.get(position);

            //check if current selection contains the selected item -> if yes, remove item from list, else add item
            if (getSelectedDataList().contains(bonFolder)) {
                getSelectedDataList().remove(bonFolder);

            } else {
                getSelectedDataList().add(bonFolder);
            }

            notifyItemChanged(position);

            // When the last item is deselected, the action mode is finished and cleared on the
            // host.
            if (getSelectedDataList().size() > 0) {
                fai.getActionMode().setTitle("" + getSelectedDataList().size());

            } else {
                fai.getActionMode().setTitle("");
                fai.getActionMode().finish();
                fai.setActionMode((androidx.appcompat.view.ActionMode) null);
            }

            hostView.onMultiSelect();
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Positions past the end and null entries both render as the loading row.
        if (position >= dataList.size()) return VIEW_TYPE_LOADING;

        BonFolder bonFolder = dataList.get(position);
        if (bonFolder == null) return VIEW_TYPE_LOADING;
        if (bonFolder.isFolder()) return VIEW_TYPE_FOLDER;
        return VIEW_TYPE_BON;
    }

    /**
     * Visualize loading
     */
    public void addLoadingIndicator() {
        // A null entry is appended only when the current last entry is not null, which keeps a
        // single indicator at the tail. With zero or one entries, position is at most 0 and a null
        // is appended without that check.
        int position = this.dataList.size() -1;
        if (position > 0) {
            BonFolder item = dataList.get(position);
            if (item != null) {
                this.dataList.add(null);
            }
        } else {
            this.dataList.add(null);
        }
    }

    /**
     * Remove loading indicator
     */
    public void removeLoadingIndicator() {
        // Runs at most twice, so up to two null loading entries are removed per call; an
        // exception, such as reading index -1 on an empty list, ends the loop early.
        for (int i = 0; i < 2; i++) {
            try {
                int position = this.dataList.size() -1;
                if (dataList.get(position) == null) {
                    dataList.removeItemAt(position);
                } else {
                    position = -1;
                    // only the first element is checked
                    for (int j = 0; j < this.dataList.size(); j = this.dataList.size() + 1) {
                        if (dataList.get(j) == null) {
                            position = j;
                        }
                    }

                    if (position > -1) {
                        dataList.removeItemAt(position);
                    }
                }
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * Add list of new bons and folders
     * @param list list of new bons and folders
     * @param highlightTerm text to highlight
     */
    public void add(List<BonFolder> list, String highlightTerm) {
        // The term is stored in lower case because matching runs on lower-cased store names.
        this.highlightTerm = highlightTerm.toLowerCase();
        this.highlightTerms = true;
        this.dataList.addAll(list);
    }

    /**
     * Delete Bon or Folder from adapter
     * @param bonFolder the bon/folder object
     * @param deleteMode true removes the item from the data, false only updates the view
     */
    public void deleteSelectedBonFolderItem(BonFolder bonFolder, boolean deleteMode) {
        //remove from list if exists
        int pos = selectedDataList.indexOf(bonFolder);
        // Removing by index uses the position found in the selection, not in dataList.
        if (pos > -1) this.selectedDataList.remove(pos);

        int index = dataList.indexOf(bonFolder);
        if (index > -1) {
            if (deleteMode) {
                //remove directly from data
                dataList.remove(bonFolder);
            } else {
                //only update adapter
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Check if selected folders contain favorites
     * @return 1 = all are favorite, 0 = all are not favorite, 2 = there are both states, 3 = no folders selected
     */
    public int getSelectedFoldersFavState() {
        boolean isFavExists = false;
        boolean isNotFavExists = false;
        // Returns 1 when only favorites are selected, 0 when none are favorites, 2 when both occur
        // and 3 when no folder is selected.
        for (Folder folder : this.selectedDataList.getFolders()) {
            if (folder.isFavorite()) {
                isFavExists = true;
            } else {
                isNotFavExists = true;
            }
        }

        if (isFavExists && !isNotFavExists) {
            //contains only favorites
            return 1;
        }

        if (!isFavExists && isNotFavExists) {
            //contains no favorites
            return 0;
        }

        if (isFavExists && isNotFavExists) {
            //contains favorite and not favorites
            return 2;
        }

        //no folders selected
        return 3;
    }

    /**
     * Get index of the folder
     * @param folder the folder
     * @return index or -1 if not inside the list
     */
    public int indexOf(Folder folder) {
        // A folder is wrapped in a new BonFolder, so the lookup relies on BonFolder equality
        // rather than identity.
        return dataList.indexOf(new BonFolder(folder));
    }

    /**
     * Merge the local list with the new incoming list
     * @param list the new list
     * @param folderFilter index to filter folder list
     * @return folder counter for the new list
     */
    public int mergeList(List<Folder> list, int folderFilter) {
        List<Folder> itemsToRemove = new ArrayList<Folder>();
        List<BonFolder> newItems = new ArrayList<BonFolder>();
        int folderCounter = 0;

        //filter list for new items
        for (Folder folder : list) {
            // Filter 2 keeps folders that are neither visible nor released, filter 3 keeps
            // released folders that are not visible, filter 4 keeps visible folders and filter 5
            // keeps favorites; any other value keeps every folder.
            if (folderFilter == 2 && (folder.isVisible() || folder.isReleased())) {
                //filtered out
            } else if (folderFilter == 3 && (!folder.isReleased() || (folder.isReleased() && folder.isVisible()))) {
                //filtered out
            } else if (folderFilter == 4 && !folder.isVisible()) {
                //filtered out
            } else if (folderFilter == 5 && !folder.isFavorite()) {
                //filtered out
            } else {
                //folder passed
                newItems.add(new BonFolder(folder));
                folderCounter = folderCounter + 1;
            }
        }

        //extract old folders that needs to be removed
        for (int i = 0; i < dataList.size(); i++) {
            // Every entry except the null loading entry is read as a folder; a bon here yields
            // whatever getFolder returns for it, and such entries land in itemsToRemove when
            // newItems does not contain them.
            if (dataList.get(i) == null) continue;
            Folder inFolder = dataList.get(i).getFolder();
            if (!newItems.contains(inFolder)) {
                itemsToRemove.add(inFolder);
            }
        }

        // Batching makes SortedList send one coalesced set of notifications when endBatchedUpdates
        // runs, instead of one per remove and add, so the view animates the swap of old and new
        // folders as a single change.
        dataList.beginBatchedUpdates();

        //remove old items
        for (Folder folder : itemsToRemove) {
            BonFolder bonFolder = new BonFolder((folder));
            dataList.remove(bonFolder);
        }

        //add folders to display
        dataList.addAll(newItems);
        dataList.endBatchedUpdates();

        // The count equals newItems.size(), for example 3 of 5 incoming folders passing the filter
        // returns 3.
        return folderCounter;
    }

    public class BonViewHolder extends RecyclerView.ViewHolder {
        private TextView storeName;
        private TextView bonTime;
        private TextView bonPrice;
        private View bonLayout;
        private View bonMenuLayout;
        private ImageView bonFavorite;
        private ImageView selectionIconView;
        private ImageView iconView;
        private ProgressBar itemLoadingBar;

        private ViewDataBinding binding;

        public BonViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            storeName = itemView.findViewById(R.id.bon_inbox_list_bon_store);
            bonTime = itemView.findViewById(R.id.bon_inbox_list_bon_time);
            bonPrice = itemView.findViewById(R.id.bon_inbox_list_bon_price);
            bonLayout = itemView.findViewById(R.id.bon_inbox_list_bon_layout);
            bonMenuLayout = itemView.findViewById(R.id.bon_inbox_list_bon_menu_layout);
            bonFavorite = itemView.findViewById(R.id.bon_inbox_list_bon_fav);
            selectionIconView = itemView.findViewById(R.id.bon_inbox_list_selection_icon);
            iconView = itemView.findViewById(R.id.bon_inbox_list_icon);
            itemLoadingBar = itemView.findViewById(R.id.recycler_view_item_loading_bar);
        }

        public View getBonLayout() {
            return bonLayout;
        }

        public ProgressBar getItemLoadingBar() {
            return itemLoadingBar;
        }

        public void bind(Object obj) {
            // Binding variable id 7 is the value used by both layouts' bindings.
            binding.setVariable(7, obj);
            binding.executePendingBindings();
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private View layoutView;
        private ImageView imageView;
        private ImageView statusIconView;
        private ImageView assignIconView;
        private ImageView favIconView;
        private View menuView;
        private ImageView selectionView;
        private ImageView selectedView;
        private View iconView;
        private View rootLayout;

        private ViewDataBinding binding;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            text = itemView.findViewById(R.id.bon_folder_list_name);
            imageView = itemView.findViewById(R.id.bon_folder_list_icon);
            layoutView = itemView.findViewById(R.id.bon_folder_list_layout);
            statusIconView = itemView.findViewById(R.id.bon_folder_list_status_icon);
            assignIconView = itemView.findViewById(R.id.bon_folder_list_assigned);
            favIconView = itemView.findViewById(R.id.bon_folder_list_fav);
            menuView = itemView.findViewById(R.id.bon_folder_list_bon_menu_layout);
            selectionView = itemView.findViewById(R.id.bon_folder_list_selection_icon);
            selectedView = itemView.findViewById(R.id.bon_folder_list_selected_icon);
            iconView = itemView.findViewById(R.id.bon_folder_list_icon_view);
            rootLayout = itemView.findViewById(R.id.bon_folder_layout);
        }

        public void bind(Object obj) {
            binding.setVariable(7, obj);
            binding.executePendingBindings();
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.bon_inbox_list_bon_loading);
        }
    }
}
