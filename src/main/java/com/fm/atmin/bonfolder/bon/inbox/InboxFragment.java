/*
 * Shows the inbox list of receipts on top of the shared bon-folder fragment, creates its
 * InboxPresenter at construction and forwards user actions such as import, sort and list updates
 * to it. A static shouldRefreshList flag, shared by all instances, is checked and cleared in
 * setUserVisibleHint, onResume and updateUI, so one pending refresh runs once on whichever comes
 * first. onCreateView sets the import button's visibility from network state and a per-user
 * preference entry, then starts the presenter.
 */
package com.fm.atmin.bonfolder.bon.inbox;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.BonFolderFragment;
import com.fm.atmin.bonfolder.BonFolderFragmentInterface;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.main.MainActivity;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.modal.Modal;
import com.fm.atmin.utils.ui.picker.BottomPicker;
import com.fm.atmin.utils.ui.picker.PickerItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class InboxFragment extends BonFolderFragment<InboxContract.Presenter>
        implements InboxContract.View, BonFolderFragmentInterface.InboxFragmentInterface {
    public static final String TAG = "inboxFragment";
    /**
     * Shared across all instances through the static accessors; true means the next visibility
     * change, resume or updateUI call reloads the list from the repository's local bons.
     */
    private static boolean shouldRefreshList = false;
    private InboxContract.Presenter presenter;

    public InboxFragment() {}

    public static void setShouldRefreshList(boolean shouldRefreshList) {
        InboxFragment.shouldRefreshList = shouldRefreshList;
    }

    public static boolean isShouldRefreshList() {
        return shouldRefreshList;
    }

    /**
     * Builds the fragment together with its presenter; mode 0 means the presenter's constructor
     * does not force an inbox load, so loading starts only when onCreateView calls
     * presenter.start().
     */
    public static InboxFragment newInstance(FragmentActivityInterface fragmentActivityInterface) {
        Application application = (Application) fragmentActivityInterface.getActivityContext()
                .getApplicationContext();
        InboxFragment instance = new InboxFragment();
        instance.setPresenter(new InboxPresenter(instance,
                BonFolderRepository.getInstance(application), 0));
        instance.setFragmentActivityInterface(fragmentActivityInterface);
        return instance;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater,
                                          @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        noDataImage.setImageDrawable(VectorDrawableCompat.create(this.getContext().getResources(),
                R.drawable.ic_kassenbeleg_nicht_vorhanden, null));
        noDataText.setText(this.getText(R.string.bon_inbox_layout_no_data));
        // Offline, the import button is always hidden; online, it is hidden only for users already
        // recorded in the preference set.
        if (Utils.hasNetworkConnection(view.getContext())) {
            SharedPreferences prefs =
                    getContextObject()
                            .getSharedPreferences("ImportDemoReceiptsList",
                                    Context.MODE_PRIVATE);
            Set<String> userNameList = prefs.getStringSet("import_button_clicked_per_user", new HashSet<>());
            // The stored key is Arrays.toString of the Base64 bytes of the current username, a
            // bracketed list of byte values rather than the Base64 text, so any writer of this set
            // must build the key the same way; InboxPresenter's onLoaded performs the same lookup.
            if (userNameList.size() != 0 && userNameList.contains(
                    Arrays.toString(Base64.encode(SessionRepository.getInstance()
                            .getSession().getUsername().getBytes(), Base64.DEFAULT)))) {
                importButton.setVisibility(android.view.View.GONE);
            } else {
                importButton.setVisibility(android.view.View.VISIBLE);
            }
        } else {
            importButton.setVisibility(android.view.View.GONE);
        }

        init(SearchFilter.UNIVERSAL);
        presenter.start();
        // Counts view creations; InboxPresenter.getInbox compares this counter against 1 to decide
        // whether to refresh from the network.
        MainActivity.IS_INIT_START++;
        return view;
    }

    @Override
    public void setPresenter(InboxContract.Presenter presenter) {
        // Keeps the inbox-typed reference for inbox-only calls, while the base class gets the same
        // object as its generic presenter.
        this.presenter = presenter;
        super.setBasePresenter(presenter);
    }

    @Override
    public void onAssignFolder(String barcode) {
        this.onAssignFolder(barcode, false);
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
        if (isVisibleToUser) {
            // fragmentActivityInterface is set in newInstance; a fragment created through the
            // empty constructor alone skips all refresh logic here.
            if (this.fragmentActivityInterface == null) {
                return;
            }

            // Skipped while the adapter is still null, since updateInboxList reads and edits the
            // adapter.
            if (this.bonFolderRecyclerAdapter != null) {
                presenter.updateInboxList();
            }

            // Check-and-clear, so the pending refresh runs once even if onResume or updateUI also
            // see the flag.
            if (InboxFragment.shouldRefreshList) {
                InboxFragment.shouldRefreshList = false;
                presenter.refreshList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (InboxFragment.shouldRefreshList) {
            InboxFragment.shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    @Override
    public void onImportClicked() {
        super.onImportClicked();
        presenter.onImportDemoReceiptsClicked();
    }

    @Override
    public void setDemoAnimation() {

    }

    @Override
    public void setImportingViewGone() {
        importingView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setImportingButtonGone() {
        importButton.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setImportingCount(int receiptsCount) {
        // With a count of 5 the text is the first string, a space, then 5 followed directly by the
        // second string, with no separator added between them.
        importingTextView.setText(getString(R.string.importing_receipts_view) + " "
                + receiptsCount + getString(R.string.importing_count_total));
    }

    @Override
    public void setImportViewGone() {
        super.setImportViewGone();
    }

    @Override
    public void changeColors() {
    }

    @Override
    public void filter() {
    }

    @Override
    public void sort() {
        // Offers two sort ids, 2 for date and 3 for store, and marks whichever equals the
        // repository's current inboxSortType as checked.
        new BottomPicker()
                .setTitle(R.string.bon_inbox_sort_dialog_title)
                .addItem(new PickerItem(R.string.bon_inbox_sort_dialog_date,
                        2,
                        BonFolderRepository.inboxSortType == 2))
                .addItem(new PickerItem(R.string.bon_inbox_sort_dialog_store,
                        3,
                        BonFolderRepository.inboxSortType == 3))
                .setCallback(new BottomPicker.PickerCallback() {
                    @Override
                    public void onItemSelected(PickerItem item) {
                        // Picking the sort that is already active does nothing, which avoids the
                        // clear-and-reload in changeSortType.
                        if (item.getId() == BonFolderRepository.inboxSortType) {
                            return;
                        }

                        presenter.changeSortType(item.getId());
                    }
                })
                .show(getContext());
    }

    @Override
    public void updateUI() {
        if (InboxFragment.shouldRefreshList) {
            InboxFragment.shouldRefreshList = false;
            presenter.refreshList();
        }
    }

    @Override
    public Modal getBonModal() {
        return bonModal;
    }

    @Override
    public void updateList(boolean calledFromBonFragment) {
        // The flag ends up in the presenter's forceRefreshList, which reloads the inbox and makes
        // each later completed load scroll to the top.
        presenter.forceRefreshList(calledFromBonFragment);
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        // Returned so the presenter's LiveData observer is bound to this fragment's lifecycle and
        // stops receiving updates once the fragment is destroyed.
        return this;
    }

}
