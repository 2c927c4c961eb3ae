/*
 * Shows the folder list and handles its user actions: adding a folder, choosing a filter, and
 * favoriting, recoloring or deleting the selected folders. newInstance wires the fragment to a
 * FolderListPresenter, which does the data work and calls back through the view methods. A static
 * shouldRefreshList flag is shared by all instances. Whichever of setUserVisibleHint, onResume or
 * updateUI sees it set first clears it and asks the presenter to refresh, so one raised flag
 * causes one refresh. A newly added folder goes into the recycler adapter directly and is scrolled
 * into view, without reloading the list.
 */
package com.fm.atmin.bonfolder.folder.list;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.FolderBaseFragment;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.taxconsultant.search.SearchTaxConsultantActivity;
import com.fm.atmin.utils.ui.OnLoadMoreListener;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.picker.BottomPicker;
import com.fm.atmin.utils.ui.picker.PickerItem;

import java.util.List;

public class FolderListFragment extends FolderBaseFragment<FolderListContract.Presenter> implements FolderListContract.View {
    public static final String TAG = "folderFragment";

    public static final int REQUEST_CODE_NEW_TAXCONSULTANT = 400;

    /**
     * Static, so code outside any instance can set it through setShouldRefreshList and ask the
     * next visible or resumed list to reload.
     */
    private static boolean shouldRefreshList = false;
    private FolderListContract.Presenter presenter;

    public static FolderListFragment newInstance(FragmentActivityInterface fragmentActivityInterface) {
        Context context = fragmentActivityInterface.getActivityContext();
        Application application = (Application) context.getApplicationContext();

        FolderListFragment fragment = new FolderListFragment();

        // The presenter receives the fragment as its view, so the two refer to each other from
        // here on. setInitiated marks the fragment as built through this factory.
        fragment.setPresenter(new FolderListPresenter(fragment, BonFolderRepository.getInstance(application)));
        fragment.setFragmentActivityInterface(fragmentActivityInterface);
        fragment.setInitiated(true);

        return fragment;
    }

    public FolderListFragment() {
        super();
    }

    public static boolean isShouldRefreshList() {
        return shouldRefreshList;
    }

    public static void setShouldRefreshList(boolean shouldRefreshList) {
        FolderListFragment.shouldRefreshList = shouldRefreshList;
    }

    @Override
    protected void onFragmentStart() {
        super.onFragmentStart();

        bonFolderRecyclerAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadNextPage() {
            }
        });
    }

    @Override
    public void setPresenter(FolderListContract.Presenter presenter) {
        // The same presenter is stored here under its list-specific type and handed to the base
        // class under its more general interfaces.
        this.presenter = presenter;
        super.setPresenterInterface(presenter);
        super.setBasePresenter(presenter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag is cleared before refreshList, so a later onResume or updateUI does not refresh
        // a second time.
        if (isVisibleToUser && shouldRefreshList) {
            shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers an instance whose presenter was never set, since only newInstance
        // sets it.
        if (presenter != null && shouldRefreshList) {
            shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    public void onAddButtonClicked() {
        // The editor receives this fragment, the repository and the presenter's current session. A
        // created folder comes back through onFolderEdited, and cancelling changes nothing.
        new FolderEditer(this, BonFolderRepository.getInstance(context), presenter.getSession(), new FolderEditer.FolderEditCallback() {
            @Override
            public void onFolderEdited(Folder folder) {
                onFolderAdded(folder);
            }

            @Override
            public void onCanceled() {
                // Do nothing
            }
        }).create(getActivity(), true);
    }

    private void onFolderAdded(Folder folder) {
        // Clears the current selection before inserting the new folder.
        resetSelectedItems();

        // Switches from the empty state to the list when this is the first folder.
        if (bonFolderRecyclerAdapter.size() == 0)
            showContent();

        bonFolderRecyclerAdapter.add(folder);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // Half the visible span plus one; the scroll target is moved this far past the new folder.
        // Example: first visible 10 and last visible 20 give (20 - 10) / 2 + 1 = 6.
        int visibleRange = (layoutManager.findLastVisibleItemPosition() - firstVisiblePosition) / 2 + 1;

        // The adapter decides where the folder goes, so its position is looked up after adding it.
        // A result of -1 means it was not found, and no scroll happens.
        int position = bonFolderRecyclerAdapter.indexOf(folder);

        if (position > -1) {
            // The folder is above the visible area, so the scroll goes that much further up. With
            // the numbers above, a folder at 4 gives 4 - 6 = -2, which is clamped to 0.
            if (position < firstVisiblePosition) {
                position -= visibleRange;

                if (position <= 0)
                    scrollToPosition(0);
                else
                    scrollToPosition(position);
            } else if (position >= firstVisiblePosition) {
                // The folder is at or below the first visible row, so the scroll goes further
                // down, clamped to the last item. A folder at 15 gives 15 + 6 = 21; with 18 items
                // the target becomes 17.
                position += visibleRange;

                if (position >= bonFolderRecyclerAdapter.size())
                    scrollToPosition(bonFolderRecyclerAdapter.size() - 1);
                else
                    scrollToPosition(position);
            }
        }
    }

    @Override
    public void updateUI() {
        if (shouldRefreshList) {
            shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    @Override
    public void sort() {
    }

    @Override
    public void filter() {
        // Each item's id is the filter code passed to changeSortType. The item matching the
        // presenter's current code is shown as selected.
        new BottomPicker()
                .setTitle(R.string.bon_folder_filter_title)
                .setCallback(new BottomPicker.PickerCallback() {
                    @Override
                    public void onItemSelected(PickerItem item) {
                        presenter.changeSortType(item.getId());
                    }
                }).addItem(new PickerItem(
                R.string.bon_folder_filter_option_all, 1, presenter.getSortType() == 1)
        ).addItem(new PickerItem(
                R.string.bon_folder_filter_option_local, 2, presenter.getSortType() == 2)
        ).addItem(new PickerItem(
                R.string.bon_folder_filter_option_assigned, 3, presenter.getSortType() == 3)
        ).addItem(new PickerItem(
                R.string.bon_folder_filter_option_shared, 4, presenter.getSortType() == 4)
        ).addItem(new PickerItem(
                R.string.bon_folder_filter_option_favorite, 5, presenter.getSortType() == 5)
        )
                .show(getContext());
    }

    @Override
    public void getTaxConsultant() {
        Intent intent = new Intent(getContext(), SearchTaxConsultantActivity.class);
        startActivityForResult(intent, REQUEST_CODE_NEW_TAXCONSULTANT);
    }

    @Override
    public void onAssignFolder(String input) {
        // Do nothing
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 800 triggers a reload. Other results, including
        // REQUEST_CODE_NEW_TAXCONSULTANT, are only passed to the superclass.
        if (requestCode == 800) {
            presenter.refreshList();
        }
    }

    protected void onDeleteFolders() {
        // Nothing is deleted unless the positive button is pressed; the negative button just
        // closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.bon_folder_delete_dialog_title))
                .setMessage(getString(R.string.bon_folder_delete_dialog_text))
                .setPositiveButton(R.string.bon_folder_delete_dialog_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteItems();
                    }
                })
                .setNegativeButton(R.string.bon_folder_delete_dialog_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected boolean actionModeCreateCallback(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.bon_folder_selection_menu, menu);

        // Icons are set by menu position, so these indexes depend on the item order in
        // bon_folder_selection_menu.
        menu.getItem(3).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_delete_white_48px, null));
        menu.getItem(2).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_invert_colors_white_36px, null));
        menu.getItem(0).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_baseline_star_border_white, null));
        menu.getItem(1).setIcon(VectorDrawableCompat.create(getResources(), R.drawable.ic_baseline_star_white, null));
        return true;
    }

    @Override
    protected boolean actionModeClickedCallback(int itemId) {
        // Handle actions

        switch (itemId) {
            case R.id.bon_folder_selection_delete:
                onDeleteFolders();
                return true;
            case R.id.bon_folder_selection_edit:
                changeColors();
                return true;
            case R.id.bon_folder_selection_fav:
                onFavorite();
                return true;
            case R.id.bon_folder_selection_unfav:
                onUnfavorite();
                return true;
            default:
                return false;
        }
    }

    private void onFavorite() {
        // Ignored while loading, so no favorite request starts while another action is pending.
        if (!isLoading()) {
            List<Folder> items = getRecyclerAdapter().getSelectedDataList().getFolders();
            presenter.setFavorite(items, true);
        }
    }

    private void onUnfavorite() {
        // Same loading guard as onFavorite, but it passes false to setFavorite.
        if (!isLoading()) {
            List<Folder> items = getRecyclerAdapter().getSelectedDataList().getFolders();
            presenter.setFavorite(items, false);
        }
    }

    @Override
    public Modal getBonModal() {
        return null;
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
