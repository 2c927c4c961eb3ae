/*
 * Shows the favorites list on the shared bon-folder screen. The factory wires a FavoritesPresenter
 * to the repository singleton. onCreateView swaps in favorites-specific empty-state artwork, hides
 * the import button, sets up the list with the ONLY_FAVORITES filter and starts the presenter. A
 * static shouldRefreshList flag is shared with the presenter and any other caller of its setter.
 * It is consumed when the tab becomes visible or when updateUI runs, and each path clears it
 * before calling the presenter's refreshList, so one request causes one reload.
 */
package com.fm.atmin.bonfolder.bon.favorites;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.utils.ui.modal.Modal;

public class FavoritesFragment extends BonFolderFragment<FavoritesContract.Presenter> implements FavoritesContract.View {
    // region Constants & Fields
    public static final String TAG = "favFragment";
    /**
     * Static, so it outlives any single fragment instance and can be set before this screen
     * exists; the presenter clears it after a favorite toggle made on this screen.
     */
    private static boolean shouldRefreshList = false;

    private FavoritesContract.Presenter presenter;
    // endregion Constants & Fields

    public static FavoritesFragment newInstance(FragmentActivityInterface fragmentActivityInterface) {
        Application application = (Application) fragmentActivityInterface.getActivityContext().getApplicationContext();

        FavoritesFragment fragment = new FavoritesFragment();

        // setPresenter stores the presenter both in this typed field and in the base class, so
        // favorites-specific calls and base-class calls reach the same object.
        fragment.setPresenter(new FavoritesPresenter(fragment, BonFolderRepository.getInstance(application)));
        fragment.setFragmentActivityInterface(fragmentActivityInterface);
        fragment.setInitiated(true);

        return fragment;
    }

    public static boolean isShouldRefreshList() {
        return shouldRefreshList;
    }

    public static void setShouldRefreshList(boolean shouldRefreshList) {
        FavoritesFragment.shouldRefreshList = shouldRefreshList;
    }

    // region Lifecycle Overrides
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The base layout's empty-state image and text are replaced before init, so they are
        // already in place if the presenter finds no favorites.
        noDataImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_merken_nicht_vorhanden));
        noDataText.setText(getText(R.string.bon_favorites_layout_no_data));

        // The import button inherited from the base layout is hidden on this screen.
        importButton.setVisibility(View.GONE);

        // The list is set up with the favorites-only filter before the presenter starts, because
        // start leads to showFavorites, which fills the view's recycler adapter.
        init(SearchFilter.ONLY_FAVORITES);
        presenter.start();
        return view;
    }

    @Override
    public void setPresenter(FavoritesContract.Presenter presenter) {
        this.presenter = presenter;
        super.setBasePresenter(presenter);
    }

    @Override
    public void onAssignFolder(String folderId) {
        onAssignFolder(folderId, true);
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
        // Only a visible tab with a pending refresh reloads; the flag is cleared first so a
        // repeated visibility call does not reload a second time.
        if (isVisibleToUser && shouldRefreshList) {
            shouldRefreshList = false;
            presenter.refreshList();
        }
    }
    // endregion Lifecycle Overrides

    // region General Overrides
    @Override
    public void updateUI() {
        if (shouldRefreshList) {
            shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    protected void onAfterModalDismissed() {
        // The base handling runs first, then the presenter checks whether the item last toggled in
        // the modal lost its favorite status and removes it from the list.
        super.onAfterModalDismissed();
        presenter.afterModalDismissed();
    }

    @Override
    public Modal getBonModal() {
        return null;
    }

    @Override
    public void filter() {
    }

    @Override
    public void sort() {
    }
    // endregion General Overrides

    @Override
    public void onMultiSelected(int position) {
        // Selection changes only while an action mode is active. After the item at position is
        // toggled, the first action-mode menu item is shown only when the selection holds no
        // folders. For example, two selected bons show it, and one bon plus one folder hide it.
        // When the selection becomes empty, the item's visibility is left as it was.
        if (fragmentActivityInterface.getActionMode() != null) {
            bonFolderRecyclerAdapter.onMultiSelect(fragmentActivityInterface, position);

            if (bonFolderRecyclerAdapter.getSelectedDataList().size() > 0) {
                if (bonFolderRecyclerAdapter.getSelectedDataList().getFolders().size() == 0) {
                    fragmentActivityInterface.getActionMode().getMenu().getItem(0).setVisible(true);
                }

                else {
                    fragmentActivityInterface.getActionMode().getMenu().getItem(0).setVisible(false);
                }
            }
        }
    }

    @Override
    public void changeColors() {
    }
}
