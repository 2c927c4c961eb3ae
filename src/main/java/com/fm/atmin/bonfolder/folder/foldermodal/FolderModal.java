/*
 * Builds a bottom-sheet menu for one folder and passes each user action on to a
 * FolderModalInterface callback. show() inflates the data-bound layout, picks the paperbin or
 * general section, looks up the switches and then calls update(). update() sets both switches from
 * the folder and asks for the subscription status. The switch listeners are taken off while the
 * code sets a checked state, so that only user toggles reach the callbacks.
 * setFolderModalInterface must come before show(), since show() and the listeners call the
 * interface.
 */
package com.fm.atmin.bonfolder.folder.foldermodal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fm.atmin.R;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.premium.PremiumDataSource;
import com.fm.atmin.data.source.settings.account.premium.PremiumRepository;
import com.fm.atmin.databinding.FolderMenuModalBinding;
import com.fm.atmin.settings.premium.Subscription;
import com.fm.atmin.utils.ui.modal.Modal;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class FolderModal extends Modal {

    private FolderModalInterface folderModalInterface;

    private Folder folder;

    private Switch favoriteSwitch;
    private Switch taxconsultantSwitch;
    private View taxConsultantItem;

    private boolean paperbinMode = false;

    public void setFolderModalInterface(FolderModalInterface folderModalInterface) {
        this.folderModalInterface = folderModalInterface;
    }

    public void setPaperbinMode(boolean paperbinMode) {
        this.paperbinMode = paperbinMode;
    }

    public void update(){
        PremiumRepository.getInstance().getSubscriptions(new PremiumDataSource.GetPremiumListCallback() {
            @Override
            public void isListLoaded(boolean isLoaded) {

            }

            @Override
            public void onPremiumListLoaded(ArrayList<Subscription> subscription) {
                // Only the first subscription entry is read; if it is not subscribed, the tax
                // switch is turned off and a tap on its row leads to the premium view instead.
                if(!subscription.get(0).IsSubscribed)taxconsultantSwitch.setEnabled(false);
            }

            @Override
            public void onAuthenticationFailure() {
                // On an authentication failure a session is fetched and update() runs again, which
                // repeats the subscription query; on a session error nothing happens and the
                // switch stays enabled.
                SessionRepository.getInstance().getSafeSession(getMainView().getContext(), new SessionDataSource.GetSessionCallback() {
                    @Override
                    public void onSessionLoaded(Session session) {
                        update();
                    }

                    @Override
                    public void onSessionError() {

                    }
                });
            }
        });

        // The premium view opens only while the switch is disabled, which depends on the
        // asynchronous subscription answer having come in already.
        taxConsultantItem.setOnClickListener(v->{
            if(!taxconsultantSwitch.isEnabled())folderModalInterface.startPremiumView();
        });

        // The listener is removed first so setChecked below does not call onFavoriteSet or
        // onFavoriteUnset just for showing the stored state.
        setFavSwitchActive(false);
        //check the favorite switch
        if(folder.isFavorite()){
            favoriteSwitch.setChecked(true);
        }
        else favoriteSwitch.setChecked(false);
        setFavSwitchActive(true);

        setTaxSwitchActive(false);
        //check taxconsultant switch
        if(folder.isVisible() || folder.isReleased()){
            taxconsultantSwitch.setChecked(true);
        }
        else taxconsultantSwitch.setChecked(false);
        setTaxSwitchActive(true);
    }

    private void setFavSwitchActive(boolean bool){
        //add modal listener
        if(bool){
            favoriteSwitch.setOnCheckedChangeListener((buttonView,isChecked)-> {
                if(isChecked)folderModalInterface.onFavoriteSet(folder);
                else folderModalInterface.onFavoriteUnset(folder);
            });
        }else{
            favoriteSwitch.setOnCheckedChangeListener(null);
        }
    }

    private void setTaxSwitchActive(boolean bool){
        //add modal listener
        if(bool){
            taxconsultantSwitch.setOnCheckedChangeListener((buttonView,isChecked)-> {
                if(isChecked)folderModalInterface.onShare(folder);
                else folderModalInterface.onUnshare(folder);
            });
        }else{
            taxconsultantSwitch.setOnCheckedChangeListener(null);
        }
    }

    /**
     * The folder is stored and the switches are looked up before update() runs, because update()
     * reads all of them.
     */
    public void show(Folder folder, Context context){
        super.show();

        dialog = new BottomSheetDialog(context);

        //get the binding
        FolderMenuModalBinding folderMenuModalBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.folder_menu_modal,null,false);
        folderMenuModalBinding.setFolder(folder);
        this.folder = folder;

        mainView = folderMenuModalBinding.getRoot();

        //paperbin layout
        View paperbin_layout = mainView.findViewById(R.id.folder_menu_modal_paperbin_layout);
        View general_layout = mainView.findViewById(R.id.folder_menu_modal_general_layout);
        // paperbinMode is read only here, so setPaperbinMode must be called before show();
        // otherwise the layout's own visibility stays.
        if(paperbinMode){
            paperbin_layout.setVisibility(View.VISIBLE);
            general_layout.setVisibility(View.GONE);
        }

        //loading view
        swipeRefreshLayout = mainView.findViewById(R.id.folder_menu_modal_loading);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary
        );
        lockView = mainView.findViewById(R.id.folder_menu_modal_lock);

        //check if already is loading
        if(folderModalInterface.isLoading()){
            showLoading();
        }

        //get switches
        favoriteSwitch = (Switch) mainView.findViewById(R.id.folder_menu_modal_favorite_switch);
        taxconsultantSwitch = (Switch) mainView.findViewById(R.id.folder_menu_modal_taxconsultant_switch);
        taxConsultantItem = mainView.findViewById(R.id.share_folder_taxconsultant);

        update();

        //Listeners
        mainView.findViewById(R.id.folder_menu_modal_rename).setOnClickListener((view)->{
            folderModalInterface.onRenameFolder(folder);
        });

        mainView.findViewById(R.id.folder_menu_modal_color_change).setOnClickListener((view)->{
            folderModalInterface.onChangeColor(folder);
        });

        mainView.findViewById(R.id.folder_menu_modal_delete).setOnClickListener((view)->{
            folderModalInterface.onDeleteFolder(folder);
        });

        //info
        mainView.findViewById(R.id.folder_menu_modal_info_layout).setOnClickListener((v)->{
            folderModalInterface.onInfoClicked(folder);
        });

        //paperbin
        mainView.findViewById(R.id.folder_menu_modal_restore).setOnClickListener((v)->{
            folderModalInterface.onRestoreFolder(folder);
        });
        // Remove in the paperbin section and delete in the general section both go to
        // onDeleteFolder.
        mainView.findViewById(R.id.folder_menu_modal_remove).setOnClickListener((v)->{
            folderModalInterface.onDeleteFolder(folder);
        });

        dialog.setContentView(mainView);

        // Dismissing by any means clears isOpen and tells the caller.
        dialog.setOnDismissListener(dialog-> {
            isOpen = false;
            folderModalInterface.onDismiss();
        });
        dialog.show();
    }

    //state has changed
    public void setFavSwitchChecked(boolean checked){
        // Lets the caller mirror an outside state change without it coming back as a favorite
        // callback; it needs show() to have run, since favoriteSwitch is set there.
        setFavSwitchActive(false);
        favoriteSwitch.setChecked(checked);
        setFavSwitchActive(true);
    }

}
