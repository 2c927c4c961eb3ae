/*
 * Shows the contents of one folder and lets the user rename it, recolor it or unshare it from the
 * toolbar menu. The folder comes from the ContextDispatcher singleton, and a BonListFragment
 * hosted in the layout lists the folder's items. A FolderContentPresenter loads the session,
 * supplies the color and performs the unshare, calling back into setColor, setRevoked and the
 * loading methods here. Each successful change sets a flag, and setResults turns those flags into
 * the activity result when the user leaves through up or back. For visible or released folders
 * with a tax consultant, an avatar in the toolbar opens TaxConsultantDialogActivity with a
 * shared-element transition.
 */
package com.fm.atmin.bonfolder.folder.content;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.bonfolder.folder.color.FolderColorChanger;
import com.fm.atmin.bonfolder.folder.content.bonlist.BonListFragment;
import com.fm.atmin.bonfolder.folder.content.bonlist.BonListPresenter;
import com.fm.atmin.bonfolder.folder.edit.FolderEditViewInterface;
import com.fm.atmin.bonfolder.folder.edit.FolderEditer;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;
import com.fm.atmin.taxconsultant.dialog.TaxConsultantDialogActivity;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.fm.atmin.utils.ui.modal.Modal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderContentActivity extends AppCompatActivity implements FolderContentContract.View, FragmentActivityInterface,
        FolderEditViewInterface<FolderContentContract.Presenter>
{

    /**
     * RESPONSE_CODE_ATION is returned when at least one change flag is set, together with the
     * matching key extras; RESPONSE_CODE_NO_ACTION is returned when nothing changed or no folder
     * was available.
     */
    public static final int RESPONSE_CODE_ATION = 200;
    public static final int RESPONSE_CODE_NO_ACTION = 100;

    /**
     * Extra keys written by setResults. Each one is present only when its flag is true, so a
     * caller should read a missing key as false.
     */
    public static final String REVOKED_KEY = "folderRevoked";
    public static final String COLOR_CHANGED_KEY = "colorChanged";
    public static final String RENAMED_KEY = "folderRenamed";
    public static final String CREATED_KEY = "folderCreated";

    @BindView(R.id.bon_bonlist_toolbar)
    Toolbar toolbar;

    @BindView(R.id.bon_bonlist_taxconsultant_avatar_container)
    View avatarContainer;

    @BindView(R.id.bon_bonlist_layout)
    View mainView;

    private Folder folder;
    private FolderContentContract.Presenter presenter;
    private BonListFragment fragment;
    private int folderColor;
    private int avatarColor;

    /**
     * Change flags gathered during the visit. They are only ever set to true and never reset, so a
     * change stays reported until the activity finishes.
     */
    private boolean revoked = false;
    private boolean colorChanged = false;
    private boolean renamed = false;
    private boolean created = false;

    private TextView taxConsultantAvatar;
    private CircleImageView taxConsultantAvatarBG;
    private TextView titleView;
    /**
     * Stays -1 unless onResume finds a tax consultant on a visible or released folder. The value
     * is passed on as the "taxConsultant" extra.
     */
    private int taxConsultantId = -1;
    private String taxConsultantDisplayName = "";
    /**
     * Kept from onCreateOptionsMenu so that setRevoked can hide the first item. It is null until
     * the menu has been created.
     */
    private Menu menu;
    private ActionMode actionMode;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_content_activity);

        ButterKnife.bind(this);

        // The folder arrives through the ContextDispatcher singleton, not through the intent.
        // Without one there is nothing to show, so the activity closes with
        // RESPONSE_CODE_NO_ACTION before any other view is touched.
        folder = ContextDispatcher.getInstance().getFolder();
        if (folder == null)
        {
            setResult(RESPONSE_CODE_NO_ACTION);
            finish();
            return;
        }

        titleView = toolbar.findViewById(R.id.bon_bonlist_title);
        setTitle();

        taxConsultantAvatar = toolbar.findViewById(R.id.bon_bonlist_taxconsultant_avatar);
        taxConsultantAvatarBG = toolbar.findViewById(R.id.bon_bonlist_taxconsultant_avatar_bg);
        if (folder.isVisible() || folder.isReleased())
        {
            // The re-enter transition runs when returning from TaxConsultantDialogActivity, which
            // was started with a shared-element animation. Replaying the text scale-in restores
            // the initials that onTaxConsultantClicked scaled out. Shared-element transitions need
            // API 21, and the animation itself runs only above 22, which matches the check in
            // onTaxConsultantClicked.
            if (folder.getTaxConsultant() != null && Build.VERSION.SDK_INT>=21)
            {
                getWindow().getSharedElementReenterTransition().addListener(new Transition.TransitionListener()
                {
                    @Override
                    public void onTransitionStart(Transition transition)
                    {
                        if (Build.VERSION.SDK_INT > 22)
                            startAvatarTextAnimation();
                    }

                    @Override
                    public void onTransitionEnd(Transition transition)
                    {

                    }

                    @Override
                    public void onTransitionCancel(Transition transition)
                    {

                    }

                    @Override
                    public void onTransitionPause(Transition transition)
                    {

                    }

                    @Override
                    public void onTransitionResume(Transition transition)
                    {

                    }
                });
            }
        }
        taxConsultantAvatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onTaxConsultantClicked();
            }
        });

        setSupportActionBar(toolbar);
        // The built-in title is switched off because the folder name is shown in the custom
        // titleView inside the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        presenter = new FolderContentPresenter(this, folder);

        // After a recreation the fragment manager may already hold a BonListFragment. That
        // fragment gets a fresh BonListPresenter and is linked back to this activity instance,
        // because its old references belong to the destroyed one.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments)
        {
            if (f instanceof BonListFragment)
            {
                fragment = (BonListFragment) f;
                fragment.setPresenter(new BonListPresenter(fragment, BonFolderRepository.getInstance(getApplication()), folder));
                fragment.setFolderContentActivity(this);
                fragment.setFragmentActivityInterface(this);
            }
        }

        // On a first start no fragment exists yet. The presenter has to be built before the
        // fragment, so it receives a null view, and setView wires the fragment in afterwards.
        if (fragment == null)
        {
            BonListPresenter bonListPresenter = new BonListPresenter(fragment, BonFolderRepository.getInstance(getApplication()), folder);
            fragment = BonListFragment.newInstance(this, bonListPresenter);
            fragment.setFolderContentActivity(this);
            bonListPresenter.setView(fragment);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.bon_bonlist_fragment, fragment);
            transaction.commit();
        }

        // start loads the session asynchronously, so getSession returns null until that callback
        // arrives. getColor applies the folder color to the toolbar, the avatar and the status bar
        // right away.
        presenter.start();
        presenter.getColor();
    }

    /**
     * Sets the flag that setResults reports under CREATED_KEY. Nothing in this class calls it, so
     * the value is supplied from outside.
     */
    public void setCreated(boolean created)
    {
        this.created = created;
    }

    /**
     * Reads the name from the activity's folder field. It runs at creation and again after a
     * successful rename.
     */
    private void setTitle()
    {
        titleView.setText(folder.getName());
    }

    /**
     * Both avatar animations make their view visible first; otherwise the scale-in would play on a
     * hidden view.
     */
    private void startAvatarTextAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(FolderContentActivity.this, R.anim.button_scale_in);
        taxConsultantAvatar.setVisibility(View.VISIBLE);
        taxConsultantAvatar.startAnimation(animation);
    }

    private void startAvatarBGAnimation()
    {
        Animation animation = AnimationUtils.loadAnimation(FolderContentActivity.this, R.anim.button_scale_in);
        taxConsultantAvatarBG.setVisibility(View.VISIBLE);
        taxConsultantAvatarBG.startAnimation(animation);
    }

    /**
     * On API 23 and above, the initials scale out first and the dialog starts when that animation
     * ends. On older versions the dialog starts at once with no exit animation.
     */
    private void onTaxConsultantClicked()
    {
        Animation animation = AnimationUtils.loadAnimation(FolderContentActivity.this, R.anim.button_scale_out);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                startTaxConsultantView();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });


        if (Build.VERSION.SDK_INT > 22)
            taxConsultantAvatar.startAnimation(animation);
        else
            startTaxConsultantView();
    }

    /**
     * Folder and avatar colors are passed along so the dialog can match this screen. The
     * background view is shared under the name "taxconsultant_avatar_bg", and the started layout
     * must use the same transition name for the shared animation to connect. The container is made
     * visible first so that the shared view is on screen.
     */
    private void startTaxConsultantView()
    {
        Intent intent = new Intent(FolderContentActivity.this, TaxConsultantDialogActivity.class);
        intent.putExtra("folderColor", folderColor);
        intent.putExtra("avatarColor", avatarColor);
        intent.putExtra("taxConsultant", taxConsultantId);
        intent.putExtra("taxConsultantDisplayName", taxConsultantDisplayName);

        avatarContainer.setVisibility(View.VISIBLE);

        try
        {
            startActivity(intent, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this,
                            taxConsultantAvatarBG,
                            "taxconsultant_avatar_bg")
                    .toBundle());
        }catch (Exception e){}
    }

    /**
     * The avatar text is refreshed on every resume. When the consultant's name is the empty
     * string, the email becomes the display name, and the initials in the avatar come from
     * whichever value was chosen.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if (folder.isVisible() || folder.isReleased())
        {
            //AVATAR
            if (folder.getTaxConsultant() != null)
            {
                if (folder.getTaxConsultant().getName().equals(""))
                    taxConsultantDisplayName = folder.getTaxConsultant().getEmail();
                else
                    taxConsultantDisplayName = folder.getTaxConsultant().getName();

                taxConsultantId = folder.getTaxConsultant().getId();

                taxConsultantAvatar.setText(Utils.getInitials(taxConsultantDisplayName));
            }
        }
    }

    @Override
    public void setPresenter(FolderContentContract.Presenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * The presenter checks this before sending an unshare request.
     */
    @Override
    public boolean isNetworkAvailable()
    {
        return Utils.hasNetworkConnection(this);
    }

    /**
     * The loading state lives in the list fragment, so these presenter callbacks are forwarded to
     * it.
     */
    @Override
    public void showLoading()
    {
        fragment.setLoading(true);
        fragment.showLoading();
    }

    @Override
    public void hideLoading()
    {
        fragment.setLoading(false);
        fragment.hideLoading();
    }

    @Override
    public void showError(int errorResource)
    {
        Toast.makeText(getApplicationContext(), getText(errorResource), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContextObject()
    {
        return this.getApplicationContext();
    }

    @Override
    public void sessionError()
    {
        Utils.setSessionError(this);
    }

    /**
     * Returns the root layout bound by ButterKnife.
     */
    @Override
    public View getView()
    {
        return mainView;
    }

    @Override
    public void setLoading(boolean isLoading)
    {
        fragment.setLoading(isLoading);
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isActive()
    {
        return true;
    }

    /**
     * First writes the folder back to ContextDispatcher so the screen that started this one can
     * read the current object, then builds the result. For example, after only a rename the result
     * is RESPONSE_CODE_ATION with RENAMED_KEY set to true and no other extras; with no flags set
     * it is RESPONSE_CODE_NO_ACTION with no intent.
     */
    private void setResults()
    {
        ContextDispatcher.getInstance().setFolder(folder);
        if (revoked || colorChanged || renamed || created)
        {
            Intent returnI = new Intent();
            if (revoked)
                returnI.putExtra(REVOKED_KEY, revoked);
            if (colorChanged)
                returnI.putExtra(COLOR_CHANGED_KEY, colorChanged);
            if (renamed)
                returnI.putExtra(RENAMED_KEY, renamed);
            if (created)
                returnI.putExtra(CREATED_KEY, created);

            setResult(RESPONSE_CODE_ATION, returnI);
        }
        else
            setResult(RESPONSE_CODE_NO_ACTION);


    }

    /**
     * This is the path for the up button. The result is set before finishing so the caller
     * receives it, and finishing after the transition lets a shared-element return animation play.
     */
    @Override
    public void goBack()
    {
        setResults();
        supportFinishAfterTransition();
    }

    /**
     * The result has to be set before super.onBackPressed finishes the activity; otherwise the
     * caller would receive the default canceled result.
     */
    @Override
    public void onBackPressed()
    {
        setResults();
        super.onBackPressed();
    }

    /**
     * The toolbar, the status bar and the avatar text use the folder color. The avatar background
     * uses Utils.getContrastVersionForColor of that color so the initials stand out. folderColor
     * and avatarColor are kept for the extras sent to TaxConsultantDialogActivity.
     */
    @Override
    public void setColor(int color)
    {
        this.folderColor = color;
        ColorDrawable backGround = new ColorDrawable(color);
        getSupportActionBar().setBackgroundDrawable(backGround);

        avatarColor = Utils.getContrastVersionForColor(color);
        ColorDrawable newColor = new ColorDrawable(avatarColor);
        taxConsultantAvatarBG.setImageDrawable(newColor);

        taxConsultantAvatar.setTextColor(color);

        // Status bar coloring exists only from API 21, and the system draws the bar background
        // only when this flag is set.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

    }

    /**
     * The flag is set first so the result reports the revoke even if the menu has not been created
     * yet. In that case the avatar is not animated away here.
     */
    @Override
    public void setRevoked()
    {
        revoked = true;

        if (menu != null)
        {
            // Hides the first menu item, the one onCreateOptionsMenu shows only for visible or
            // released folders, which the folder no longer is.
            menu.getItem(0).setVisible(false);
            // Each avatar view scales out and is set to GONE only when its own animation ends;
            // otherwise it would vanish before the animation could be seen.
            Animation animation = AnimationUtils.loadAnimation(FolderContentActivity.this, R.anim.button_scale_out);
            animation.setAnimationListener(new Animation.AnimationListener()
            {

                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    taxConsultantAvatar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            taxConsultantAvatar.startAnimation(animation);

            Animation animation1 = AnimationUtils.loadAnimation(FolderContentActivity.this, R.anim.button_scale_out);
            animation1.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    taxConsultantAvatarBG.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
            taxConsultantAvatarBG.startAnimation(animation1);
        }

    }

    /**
     * Asks for confirmation first. Only the positive button reaches presenter.unshare, which calls
     * setRevoked on success.
     */
    public void onUnshare()
    {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.bon_bonlist_unshare_dialog_title))
                .setMessage(getString(R.string.bon_bonlist_unshare_dialog_text))
                .setPositiveButton(R.string.bon_bonlist_unshare_dialog_yes, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        presenter.unshare();
                    }
                })
                .setNegativeButton(R.string.bon_bonlist_unshare_dialog_no, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The home action goes through goBack so that the result is set before leaving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.action_refresh:
                fragment.refresh();
                return true;
            case R.id.action_unshare:
                onUnshare();
                return true;
            case R.id.action_edit:
                onRenameFolder();
                return true;
            case R.id.action_color:
                onColorChange();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * FolderEditer performs the rename with the presenter's session, which is still null if the
     * session load has not finished. Only a successful edit marks the folder as renamed;
     * cancelling changes nothing.
     */
    private void onRenameFolder()
    {
        FolderEditer editer = new FolderEditer(this, folder
                , BonFolderRepository.getInstance(getApplication())
                , presenter.getSession()
                , new FolderEditer.FolderEditCallback()
        {
            @Override
            public void onFolderEdited(Folder folder)
            {
                onFolderRenamed();
            }

            @Override
            public void onCanceled()
            {

            }
        });
        editer.rename(this, true);
    }

    private void onFolderRenamed()
    {
        renamed = true;
        setTitle();
    }

    /**
     * The first item and the avatar are shown only for visible or released folders, and the avatar
     * only when a tax consultant is also set. The scale-in animations start here once the menu
     * exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bon_bonlist_menu, menu);

        if (folder.isReleased() || folder.isVisible())
        {
            menu.getItem(0).setVisible(true);
            if (folder.getTaxConsultant() != null)
            {
                avatarContainer.setVisibility(View.VISIBLE);
                startAvatarTextAnimation();
                startAvatarBGAnimation();
            }
            else
                avatarContainer.setVisibility(View.GONE);
        }

        else
        {
            menu.getItem(0).setVisible(false);
            avatarContainer.setVisibility(View.GONE);
        }

        // Folders in the paperbin hide the third and fourth items. This depends on the item order
        // in bon_bonlist_menu.
        if (folder.isInPaperbin())
        {
            menu.getItem(2).setVisible(false);
            menu.getItem(3).setVisible(false);
        }
        this.menu = menu;
        return true;
    }

    /**
     * FolderColorChanger works on a list, so the single folder is wrapped in one. After a change
     * or an undo, the screen is repainted from folder.getColor() of this same object; only a
     * change sets colorChanged.
     */
    private void onColorChange()
    {
        List<Folder> folders = new ArrayList<>();
        folders.add(folder);
        FolderColorChanger colorChanger = new FolderColorChanger(this, folders, presenter.getSession()
                , BonFolderRepository.getInstance(getApplication()), new FolderColorChanger.ColorChangeCallback()
        {
            @Override
            public void onColorsChanged()
            {
                colorChanged = true;
                setColor(folder.getColor());
            }

            @Override
            public void onColorChangeUndo()
            {
                setColor(folder.getColor());
            }
        });
        colorChanger.showDialog(this, true, folder.getColor());
    }

    /**
     * The activity hands itself to the list fragment as its FragmentActivityInterface, which gives
     * the fragment the toolbar and the action mode.
     */
    @Override
    public FragmentActivityInterface getInterface()
    {
        return this;
    }

    @Override
    public Toolbar getToolbar()
    {
        return toolbar;
    }

    @Override
    public ActionMode getActionMode()
    {
        return actionMode;
    }

    /**
     * Starts a support action mode and keeps the returned instance for getActionMode. The other
     * overload stores a mode given by the caller.
     */
    @Override
    public void setActionMode(ActionMode.Callback callback)
    {
        actionMode = startSupportActionMode(callback);
    }

    @Override
    public void setActionMode(ActionMode actionMode)
    {
        this.actionMode = actionMode;
    }

    /**
     * The remaining interface methods have no work to do on this screen: they do nothing or return
     * -1 or null.
     */
    @Override
    public void routeToLogin()
    {

    }

    @Override
    public int getLastAddedOSMBonId()
    {
        return -1;
    }

    @Override
    public void clearLastAddedOSMBonId()
    {

    }

    @Override
    public Context getActivityContext()
    {
        return this;
    }

    @Override
    public Modal getFolderModal()
    {
        return null;
    }

    @Override
    public Modal getBonModal()
    {
        return null;
    }

    @Override
    public FragmentManager getActivityFragmentManager()
    {
        return null;
    }

}
