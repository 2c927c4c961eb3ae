/*
 * Runs the app's main screen: a five-tab bottom bar, a toolbar with a search toolbar that is
 * revealed over it, two floating buttons, and a container that shows one fragment at a time. Tab
 * taps, back presses, opening and closing search, and scan results all go through navigate.
 * navigate finds or builds the fragment for a string tag, rewires its presenter, sets the menu,
 * search icon and floating buttons for that tab, and replaces the container. currentTag,
 * currentSearchTag, currentFragment, isSearchActive and isSearchPresent are the state shared by
 * these paths. The activity also serves its presenter and fragments through their interfaces,
 * keeps the inbox badge in sync with a LiveData count, and on start claims a pending deep-linked
 * receipt.
 */
package com.fm.atmin.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.transition.Transition;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.RecyclerViewHelper;
import com.fm.atmin.bonfolder.BonFolderFragmentInterface;
import com.fm.atmin.bonfolder.RecyclerHostView;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesFragment;
import com.fm.atmin.bonfolder.bon.favorites.FavoritesPresenter;
import com.fm.atmin.bonfolder.bon.inbox.InboxFragment;
import com.fm.atmin.bonfolder.bon.inbox.InboxPresenter;
import com.fm.atmin.bonfolder.bon.paperbin.PaperbinActivity;
import com.fm.atmin.bonfolder.folder.list.FolderListFragment;
import com.fm.atmin.bonfolder.folder.list.FolderListPresenter;
import com.fm.atmin.bonfolder.search.SearchFragment;
import com.fm.atmin.bonfolder.search.SearchInterface;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.InboxViewModel;
import com.fm.atmin.data.source.bonfolder.local.DeepLinkDatabase;
import com.fm.atmin.data.source.bonfolder.local.model.DeepLink;
import com.fm.atmin.data.source.bonfolder.model.SearchFilter;
import com.fm.atmin.data.source.session.SessionDataSource;
import com.fm.atmin.data.source.session.SessionRepository;
import com.fm.atmin.data.source.settings.account.AccountDataSource;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.main.dialog.MainDialog;
import com.fm.atmin.main.qrcode.QRCodeFragment;
import com.fm.atmin.main.qrcode.QRCodePresenter;
import com.fm.atmin.main.scan.ScanActivity;
import com.fm.atmin.notifications.Notification;
import com.fm.atmin.notifications.NotificationsRepository;
import com.fm.atmin.settings.SettingsFragment;
import com.fm.atmin.settings.SettingsPresenter;
import com.fm.atmin.utils.Analytics;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Utils;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Acts as the MainContract view for its presenter and as the FragmentActivityInterface handed to
 * child fragments. It is also the SearchInterface through which SearchFragment can push a query
 * back via setSearchQuery.
 */
@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements FragmentActivityInterface, MainContract.View, SearchInterface {

    /**
     * Keys used by onSaveInstanceState; onCreate reads back only BUNDLE_SELECTED_ITEM.
     */
    private static final String BUNDLE_KEY_SEARCH = "searchPresent";
    private static final String BUNDLE_SELECTED_ITEM = "selectedItem";
    /**
     * Request codes matched in onActivityResult: 500 for ScanActivity, which is started after the
     * camera permission is granted, and 400 for a result that triggers a profile reload.
     */
    private static final int SCAN_REQUEST_CODE = 500;
    private static final int SETTINGS_REQUEST_CODE = 400;
    /**
     * Marks that no scanned receipt id is known: getIntExtra falls back to it, and
     * clearLastAddedOSMBonId resets to it.
     */
    private static final int DEFAULT_NO_NEW_BON = -1;
    private static final int MAXIMAL_NOTIFICATIONS_COUNT = 99;
    private static final String MAX_NOTIFICATIONS_DISPlAY = "99+";
    /**
     * Passed as both margins to setNotificationMarginLeft for the bar's badge.
     */
    private static final int DEFAULT_MARGINS = 18;
    private static final String COLOR_PRIMARY = "#336699";
    /**
     * This is static, so it counts onCreate calls across every instance in the process, not per
     * activity.
     */
    public static int IS_INIT_START = 0;

    /**
     * Filled by MainActivity$$ViewBinder during ButterKnife.bind in onCreate; these fields are
     * null before that call.
     */
    @BindView(R.id.main_appbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.main_toolbar) Toolbar mainToolbar;
    @BindView(R.id.main_searchtoolbar) Toolbar searchToolbar;
    @BindView(R.id.main_add_fab_button) FloatingActionButton addFabButton;
    @BindView(R.id.main_scan_fab_button) FloatingActionButton scanFabButton;
    @BindView(R.id.main_container) FrameLayout mainContainer;
    @BindView(R.id.main_navigation) AHBottomNavigation bottomNavigationView;

    private MainContract.Presenter presenter;
    /**
     * The fragment last shown by navigate. It receives FAB clicks, filter actions, search queries
     * and activity results. currentTag holds its tag and is saved for restore.
     */
    private Fragment currentFragment;
    private String currentTag;
    /**
     * Tag of the last list tab picked on the bar (inbox, folders or favorites). Only the tab
     * listener sets it. getFilterForFragment reads it to scope searches, and it is saved in place
     * of currentTag while search is showing.
     */
    private String currentSearchTag;
    /**
     * isSearchActive tracks whether the search toolbar is open. isSearchPresent tracks whether
     * SearchFragment is shown with the bottom bar hidden, so activating search again does not
     * navigate a second time.
     */
    private boolean isSearchActive = false;
    private boolean isSearchPresent = false;
    private boolean backPressed = true;
    /**
     * Set around setNavigationItem in onBackPressed, so any navigate reached during that call
     * skips addToBackStack.
     */
    private boolean navigatingBack = false;
    private Menu searchMenu;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private Menu mainMenu;
    private ActionMode actionMode;
    /**
     * Id of the receipt most recently added by ScanActivity, or -1. Fragments read and clear it
     * through getLastAddedOSMBonId and clearLastAddedOSMBonId.
     */
    private int lastAddedOSMBonId=-1;
    private Tracker tracker;
    /**
     * Pending deep link loaded in onStart; both claim callbacks update this same object.
     */
    private DeepLink instance;
    /**
     * Passed to InboxFragment.updateList after a deep link is claimed, then set to true so a later
     * claim in the same instance passes true. onCreate and onDestroy reset it.
     */
    private boolean forceReloadInbox = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up views inside it.
        setContentView(R.layout.main_activity);

        //Firebase Analytics
        Bundle bundle = new Bundle();
        // Logs a select-content event whose item id is this activity's local class name.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getLocalClassName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        Analytics.enableAnalytics(getApplication(), this);

        // Binding has to come before setSupportActionBar and setSearchToolbar, which use
        // mainToolbar and searchToolbar.
        ButterKnife.bind(this);
        ContextDispatcher.getInstance().setApplicationContext(getApplication());
        setSupportActionBar(mainToolbar);
        // An empty title keeps the activity label off the toolbar.
        getSupportActionBar().setTitle("");
        setSearchToolbar();

        // build presenter
        presenter = new MainPresenter(this, Injection.provideAccountRepository());

        // init bottom navigation
        IS_INIT_START++;
        // Builds the bar's items from the navigation menu resource. The indices hardcoded in
        // setNavigationItem (scanner 0, folders 1, favorites 2, bons 3, settings 4) and the badge
        // index 3 must match that menu's item order.
        final AHBottomNavigationAdapter navigationAdapter = new AHBottomNavigationAdapter(this, R.menu.navigation_menu);
        navigationAdapter.setupWithBottomNavigation(bottomNavigationView);

        bottomNavigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigationView.setAccentColor(Color.parseColor(COLOR_PRIMARY));
        bottomNavigationView.setNotificationMarginLeft(DEFAULT_MARGINS,DEFAULT_MARGINS);
        // Starts observing the unread count once the bar is set up, so the badge follows the
        // LiveData while this activity is its lifecycle owner.
        getNotificationsCountLive();

        // Maps the tapped item's menu id to a fragment tag and navigates with back stack. Only the
        // three list tabs update currentSearchTag, so search keeps the scope of the last list tab
        // even when opened from the scanner or settings. Returning true accepts the selection.
        bottomNavigationView.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                String fragmentTag = "";

                // An id with no case leaves the tag empty and navigates nowhere.
                switch (navigationAdapter.getMenuItem(position).getItemId()) {
                    case R.id.action_bons:
                        fragmentTag = "inboxFragment";
                        currentSearchTag = fragmentTag;
                        navigate(fragmentTag, true);
                        break;
                    case R.id.action_scanner:
                        fragmentTag = "qrFragment";
                        navigate(fragmentTag, true);
                        break;
                    case R.id.action_folders:
                        fragmentTag = "folderFragment";
                        currentSearchTag = fragmentTag;
                        navigate(fragmentTag, true);
                        break;
                    case R.id.action_favorites:
                        fragmentTag = "favFragment";
                        currentSearchTag = fragmentTag;
                        navigate(fragmentTag, true);
                        break;
                    case R.id.action_settings:
                        fragmentTag = "settingsFragment";
                        navigate(fragmentTag, true);
                        break;
                }

                return true;
            }
        });

        // pick the start page and navigate to it
        String pageTag = savedInstanceState == null ? "inboxFragment" : savedInstanceState.getString(BUNDLE_SELECTED_ITEM, "inboxFragment");
        // On a first start this is the inbox. After recreation it is the tag saved by
        // onSaveInstanceState, which while search was showing is the list tab rather than
        // searchFragment.
        currentTag = pageTag;

        // set page a selected page
        setNavigationItem(getNavigationIdForTag(currentTag));

        // The fragment is created and committed here. The menu may not exist yet, in which case
        // setMenu does nothing and onCreateOptionsMenu applies the current tab's state later.
        navigate(currentTag, true);

        // navigate and setSearchToolbarState show the add button only for the folder tab, where
        // currentFragment is a FolderListFragment. An exception from the cast or the call is
        // printed and ignored.
        addFabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((FolderListFragment) currentFragment).onAddButtonClicked();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requests the camera with code 100; onRequestPermissionsResult opens ScanActivity once
        // the permission is granted.
        scanFabButton.setOnClickListener(view -> ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 100));

        // LoginActivity-side callers set this extra so a toast confirms the login.
        if(getIntent().getBooleanExtra("routeFromLogin", false)){
            showSuccessfulLogin();
        }

        // The presenter starts after the views and the first fragment are set up, so its callbacks
        // into this view find them ready.
        presenter.start();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Shared-element re-enter transitions exist from Lollipop on. Each time one starts on
        // returning to this screen, the profile is reloaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementReenterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                    // reload profile
                    presenter.updateProfile();
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        }

        // Requests the messaging token asynchronously; the result arrives in the listener after
        // onCreate returns.
        setNotificationsToken();
        try {
            manualNetworkTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        forceReloadInbox = false;
    }


    /**
     * Turns on messaging auto-init and requests the instance id asynchronously. On success, the
     * token is stored through a new NotificationsRepository. On failure, a toast tells whether the
     * device is offline or the request failed with a network connection present.
     */
    private void setNotificationsToken() {
        // enable Firebase auto init
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // create token and save in Repository
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            String token = task.getResult().getToken();
                            NotificationsRepository notificationsRepository = new NotificationsRepository();
                            notificationsRepository.setNotification(new Notification(token));
                            Log.d("notifications", "onComplete: token received");
                        } else {
                            if (!Utils.hasNetworkConnection(MainActivity.this)) {
                                Toast.makeText(MainActivity.this, getString(R.string.start_login_no_network), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MainActivity.this, "server error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * After a short delay loads the profile and shows the main dialog if the profile has no email address.
     *
     * @param activity: context object
     * @param title: dialog message to user
     * @param messageNegative: negative action name
     * @param messagePositive: positive action name
     * @param presenter: presenter passed to the dialog
     */
    public void checkAlternateEmail(Activity activity, String title, String messageNegative, String messagePositive, MainContract.Presenter presenter) {
        // A 1000 ms timer with 250 ms ticks, used only for onFinish, so the profile request starts
        // about one second after the call.
        new CountDownTimer(1000 ,250) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() { // show check email dialog if there is no email address in profile
                // Always asks the backend and ignores fromCache. The dialog appears only when
                // Email is null, not when it is an empty string.
                Injection.provideAccountRepository().getProfileFromBackend(new AccountDataSource.GetProfileCallback() {
                    @Override
                    public void onProfileHeaderLoaded(GetProfileResponseEntity profileHeaderEntity, boolean fromCache) {
                        if (profileHeaderEntity.Email == null) {
                            MainDialog mainDialog = new MainDialog();
                            mainDialog.createMainDialog(title, messagePositive, messageNegative, activity, presenter);
                        }
                    }

                    @Override
                    public void onAuthenticationFailure() { // session is expired
                        // Fetches a session; once one loads, the whole check runs again, delay
                        // included. A session error ends the check with a toast.
                        SessionRepository.getInstance().getSafeSession(activity, new SessionDataSource.GetSessionCallback() {
                            @Override
                            public void onSessionLoaded(Session session) {
                                checkAlternateEmail(activity, title, messageNegative, messagePositive, presenter);
                            }

                            @Override
                            public void onSessionError() {
                                Toast.makeText(activity, R.string.universal_auth_error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onDataFailure() {
                        Toast.makeText(activity, R.string.general_error_occurred, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNoNetwork() {
                        Toast.makeText(activity, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    /**
     * Maps in two steps: tag to bar index, then index to menu id. Example: "inboxFragment" gives
     * position 3 and returns R.id.action_bons. An unknown tag stays at -1 and returns 0, which
     * setNavigationItem turns into index 0.
     */
    private int getNavigationIdForTag(String tag) {
        int position = -1;

        switch (tag) {
            case "qrFragment":
                position = 0;
                break;
            case "folderFragment":
                position = 1;
                break;
            case "favFragment":
                position = 2;
                break;
            case "inboxFragment":
                position = 3;
                break;
            case "settingsFragment":
                position = 4;
                break;
        }

        switch (position) {
            case 0:
                return R.id.action_scanner;
            case 1:
                return R.id.action_folders;
            case 2:
                return R.id.action_favorites;
            case 3:
                return R.id.action_bons;
            case 4:
                return R.id.action_settings;
            default:
                return 0;
        }
    }

    /**
     * Back-stack entries are named with fragment class names, because navigate pushes
     * getClass().getName(). This method turns such a name back into the tag navigate expects. Any
     * other name gives "", which callers treat as having no target.
     */
    private String getFragmentTagForClass(String className) {
        if (QRCodeFragment.class.getName().equals(className)) {
            return "qrFragment";
        } else if (FolderListFragment.class.getName().equals(className)) {
            return "folderFragment";
        } else if (FavoritesFragment.class.getName().equals(className)) {
            return "favFragment";
        } else if (InboxFragment.class.getName().equals(className)) {
            return "inboxFragment";
        } else if (SettingsFragment.class.getName().equals(className)) {
            return "settingsFragment";
        } else if (SearchFragment.class.getName().equals(className)) {
            return "searchFragment";
        }

        return "";
    }

    /**
     * Same class-name lookup as getFragmentTagForClass, but returns a bar menu id. SearchFragment
     * and unknown names give 0.
     */
    private int getNavigationIdForClass(String className) {
        if (QRCodeFragment.class.getName().equals(className)) {
            return R.id.action_scanner;
        } else if (FolderListFragment.class.getName().equals(className)) {
            return R.id.action_folders;
        } else if (FavoritesFragment.class.getName().equals(className)) {
            return R.id.action_favorites;
        } else if (InboxFragment.class.getName().equals(className)) {
            return R.id.action_bons;
        } else if (SettingsFragment.class.getName().equals(className)) {
            return R.id.action_settings;
        }

        return 0;
    }

    /**
     * Unknown ids, including 0, fall through to index 0, the scanner tab.
     */
    private void setNavigationItem(int itemId) {
        int itemIndex = 0;

        switch (itemId) {
            case R.id.action_scanner:
                itemIndex = 0;
                break;
            case R.id.action_folders:
                itemIndex = 1;
                break;
            case R.id.action_favorites:
                itemIndex = 2;
                break;
            case R.id.action_bons:
                itemIndex = 3;
                break;
            case R.id.action_settings:
                itemIndex = 4;
                break;
            default:
                break;
        }

        bottomNavigationView.setCurrentItem(itemIndex);
    }

    private void navigate(String navigationTag, boolean addToBackStack) {
        // The fragment is looked up by the same tag used in replace, so a tab whose fragment is
        // still in the manager is reused instead of rebuilt.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(navigationTag);

        // Each tag block sets the FABs and the search icon for its tab. It then either creates the
        // fragment or hands an existing one a new presenter and this activity, so a reused
        // fragment points at the current activity instance.
        if (navigationTag.equals("qrFragment")) { // navigating to QR button
            setSearch(false);
            // set FAB scanning button
            setNOFabButton();
            setScanFabButton();

            if (fragment == null) { // recreate new instance if fragment doesn't exist
                fragment = QRCodeFragment.newInstance(this);
            } else if (fragment instanceof QRCodeFragment){ // rebuild presenter if fragment exists.
                QRCodeFragment qrCodeFragment = (QRCodeFragment) fragment;
                qrCodeFragment.setActivityInterface(this);
                qrCodeFragment.setPresenter(new QRCodePresenter(qrCodeFragment));
            }
        }

        if (navigationTag.equals("folderFragment")) { // navigating to Folder button
            setNOFabButton();
            setAddFabButton();
            setSearch(true);

            if (fragment == null) { // recreate new instance if fragment doesn't exist
                fragment = FolderListFragment.newInstance(this);
            } else if (fragment instanceof FolderListFragment){ // rebuild presenter if fragment exists.
                FolderListFragment folderListFragment = (FolderListFragment) fragment;

                // Folder and favorites fragments get a new presenter only when they are not
                // initiated; an initiated one keeps the presenter it has.
                if (!folderListFragment.isInitiated()) {
                    folderListFragment.setPresenter(new FolderListPresenter(folderListFragment, BonFolderRepository.getInstance(getApplication())));
                    folderListFragment.setFragmentActivityInterface(this);
                }
            }
        }

        if (navigationTag.equals("favFragment")) { // navigating to Favorites button
            setNOFabButton();
            setSearch(true);

            if (fragment == null) { // recreate new instance if fragment doesn't exist
                fragment = FavoritesFragment.newInstance(this);
            } else if (fragment instanceof FavoritesFragment){ // rebuild presenter if fragment exists.
                FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;

                if (!favoritesFragment.isInitiated()) {
                    favoritesFragment.setPresenter(new FavoritesPresenter(favoritesFragment, BonFolderRepository.getInstance(getApplication())));
                    favoritesFragment.setFragmentActivityInterface(this);
                }
            }
        }

        if (navigationTag.equals("inboxFragment")) { // navigating to Receipts button
            setNOFabButton();
            setSearch(true);
            if (fragment == null) { // recreate new instance if fragment doesn't exist
                fragment = InboxFragment.newInstance(this);
            } else { // rebuild presenter if fragment exists.
                // Unlike folders and favorites, the inbox gets a new presenter on every visit; 200
                // is passed to InboxPresenter unchanged.
                InboxFragment inboxFragment = (InboxFragment) fragment;
                inboxFragment.setPresenter(new InboxPresenter(inboxFragment, BonFolderRepository.getInstance(getApplication()), 200));
                inboxFragment.setFragmentActivityInterface(this);
            }
        }

        if (navigationTag.equals("searchFragment")) { // navigating to Search button
            setNOFabButton();
            // SearchFragment is always created anew, even if one with this tag exists. Search
            // visibility is not toggled here, because setSearchToolbarState drives this path.
            fragment = SearchFragment.newInstance(this, this);
        }

        if (navigationTag.equals("settingsFragment")) { // navigating to Settings button
            setNOFabButton();
            setSearch(false);

            if (fragment == null) { // recreate new instance if fragment doesn't exist
                fragment = SettingsFragment.newInstance(this);
            } else { // rebuild presenter if fragment exists.
                SettingsFragment settingsFragment = (SettingsFragment) fragment;
                settingsFragment.setPresenter(new SettingsPresenter(settingsFragment, Injection.provideAccountRepository()));
                settingsFragment.setActivityInterface(this);
            }
        }

        // show/hide search icon
        setMenu(navigationTag);

        // if the target fragment is null return
        if (fragment == null) {
            // Reached only for a tag with no block above, such as "" from an unknown class. Menus
            // are already updated, but currentFragment, currentTag and the container stay as they
            // were.
            return;
        }

        // if inbox or folder fragment is shown, reset selected elements
        if (currentFragment != null
                && (currentFragment instanceof FolderListFragment
                || currentFragment instanceof InboxFragment
                || currentFragment instanceof FavoritesFragment)) {
            ((RecyclerHostView) currentFragment).resetSelectedItems();
        }

        // set new current fragment
        currentFragment = fragment;

        // set new current tag
        currentTag = navigationTag;

        // create fragment transaction
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // add animations to transaction
        fragmentTransaction.setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out,
                R.anim.activity_fade_in, R.anim.activity_fade_out);

        // replace the container content with the fragment
        fragmentTransaction.replace(R.id.main_container, fragment, navigationTag);

        // check if current fragment is already added
        if (!currentFragment.isAdded()) {
            // Only a target fragment that is not yet added is pushed, named by its class so back
            // handling can map entries back to tags. navigatingBack suppresses the push during a
            // back press, and search calls with addToBackStack false so it is never pushed.
            if (addToBackStack && !navigatingBack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            }
        } else {
            // Re-selecting a fragment that is already added scrolls the current list to the top;
            // the replace is still committed below.
            RecyclerViewHelper.getInstance().smoothScroll(this, 0, RecyclerViewHelper.getInstance().getCurrentRecyclerView());
        }

        // dispatch transaction queue
        fragmentTransaction.commit();
    }

    /**
     * Set search button visible or not.
     *
     * @param visible hidden or visible panel
     */
    private void setSearch(boolean visible) {
        // The item is found on the toolbar's menu. Before onCreateOptionsMenu runs, findItem
        // returns null and only the collapse step below applies.
        MenuItem item = mainToolbar.getMenu().findItem(R.id.action_search);

        if (item != null) {
            item.setVisible(visible);
        }

        // collapse search Toolbar if fragment changed
        if (isSearchActive && !visible) {
            setSearchToolbarState(false);
        }
    }

    /**
     * Prepare search menu.
     */
    private void setSearchToolbar() {
        // Runs once from onCreate. It inflates the search toolbar's own menu and wires its back
        // arrow and expandable search item to close search.
        searchToolbar.inflateMenu(R.menu.main_menu_search);
        searchMenu = searchToolbar.getMenu();

        searchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchToolbarState(false);
            }
        });

        searchMenuItem = searchMenu.findItem(R.id.action_filter_search);

        // Collapsing the action view closes search; expanding is always allowed.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Hide SearchView
                        setSearchToolbarState(false);
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true; // Return true to expand action view
                    }
                });

        // Consumes every item click on the search toolbar.
        searchToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return true;
            }
        });

        MenuItem searchItem = searchMenu.findItem(R.id.action_filter_search);
        // searchItem is the same item as searchMenuItem. Its action view is the SearchView, styled
        // below through the support library's internal view ids.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_close);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);

        // style search text
        searchEditText.setHint(R.string.main_search_hint);
        searchEditText.setHintTextColor(Color.DKGRAY);
        searchEditText.setTextColor(getResources().getColor(R.color.colorText));

        // style search cursor
        Field f;
        AutoCompleteTextView txtAutoComlete = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(txtAutoComlete,R.drawable.search_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Submitting runs a full search and drops focus so the keyboard closes; each text change
        // sends a typing update instead. Both reach SearchFragment only while it is the current
        // fragment.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // fire search here
                onSearch(s, getFilterForFragment(), false);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                onSearch(s, getFilterForFragment(), true);

                return true;
            }
        });
    }

    /**
     * The folder and favorites tabs narrow the search; the inbox and any other tag search
     * everything.
     */
    private SearchFilter getFilterForFragment() {
        SearchFilter filter = SearchFilter.UNIVERSAL;

        switch (currentSearchTag) {
            case "folderFragment": filter = SearchFilter.ONLY_FOLDERS;
                break;
            case "favFragment": filter = SearchFilter.ONLY_FAVORITES;
                break;
        }

        return filter;
    }

    /**
     * Show or hide the search toolbar and switch to or from the search fragment.
     *
     * @param active true - open search field, false - close search field
     */
    private void setSearchToolbarState(boolean active) {
        // The flag is set first, so setSearch and onBackPressed see the new state even while
        // navigate runs below.
        isSearchActive = active;

        if (active) {
            // circleReveal relies on ViewAnimationUtils from Lollipop on; older devices just
            // toggle visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //circular reveal of the toolbar
                circleReveal(R.id.main_searchtoolbar, 1, true, true);
            } else {
                searchToolbar.setVisibility(View.VISIBLE);
            }

            // Stops a second SearchFragment from opening when search is activated again while
            // already showing. Search is navigated to without a back-stack entry.
            if (!isSearchPresent) {
                isSearchPresent = true;

                // open search fragment and hide bottom menu
                navigate("searchFragment", false);
                bottomNavigationView.setVisibility(View.GONE);
            }

            // Both FABs stay hidden while search is open.
            setNOFabButton();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // hide toolbar using circular reveal animation
                circleReveal(R.id.main_searchtoolbar, 1, true, false);
            } else {
                searchToolbar.setVisibility(View.GONE);
            }

            // return to current fragment
            int backStackIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;

            // With an empty back stack the index is -1 and no fragment is restored.
            if (backStackIndex > -1) {
                try {
                    String lastFragment = getFragmentTagForClass(getSupportFragmentManager().getBackStackEntryAt(backStackIndex).getName());

                    if (lastFragment.equals("folderFragment")) {
                        setAddFabButton();
                    }

                    if (isSearchPresent) {
                        isSearchPresent = false;
                        bottomNavigationView.setVisibility(View.VISIBLE);
                    }

                    // A name that maps to no tag gives "", which skips navigation.
                    if (!lastFragment.equals("")) {
                        navigate(lastFragment, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The app bar collapses while search is open and expands again when search is closed.
        setTabLayoutsState(!active);
    }

    private void setTabLayoutsState(boolean enabled) {
        appBarLayout.setExpanded(enabled, true);
    }

    private void onSearch(String query, SearchFilter filter, boolean isTyping) {
        // find current search fragment instance
        if (currentFragment instanceof SearchFragment) {
            SearchFragment searchFragment = (SearchFragment) currentFragment;

            // send data to fragment on every change and on typed
            if (!isTyping) {
                searchFragment.onSearch(query, filter);
            } else {
                searchFragment.onTyping(query);
            }
        }
    }

    /**
     * Animates a view from or to a circle centred vertically at a point near its right edge. The
     * centre x starts at the view width, moves left by posFromRight button widths minus half a
     * width, then by the overflow width when containsOverflow is set. Example: width 1080, button
     * 48 and overflow 36 pixels with posFromRight 1 give 1080 - (48 - 24) = 1056, then 1020. That
     * value is also the full radius.
     */
    public void circleReveal(int viewId, int posFromRight, boolean containsOverflow, boolean isShow) {
        final View myView = findViewById(viewId);

        int width = myView.getWidth();

        if (posFromRight > 0) {
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen
                    .abc_action_button_min_width_material)) -
                    (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        }

        if (containsOverflow) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;

        // Showing grows the radius from 0 to the centre x, and hiding shrinks it back. The
        // listener hides the view only after a hide ends, so the shrink stays visible.
        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);
        }

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow) {
            // The view is made visible before the reveal starts so the growing circle is drawn.
            myView.setVisibility(View.VISIBLE);
        }

        anim.start();
    }

    /**
     * Create options menu.
     *
     * @param menu menu instance
     * @return execution result
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        mainMenu = menu;
        // Applies the layout of the tab that is current when the menu is (re)created.
        setMenu(currentTag);

        return true;
    }

    /**
     * Does nothing until onCreateOptionsMenu stores mainMenu. Items are taken by position, so
     * positions 1 and 2 must be the filter and settings entries: only folders show the filter, the
     * three list tabs show settings, and every other tag hides both.
     */
    private void setMenu(String tag) {
        if (mainMenu == null) {
            return;
        }

        MenuItem filterItem = mainMenu.getItem(1);
        MenuItem settingsItem = mainMenu.getItem(2);

        switch (tag) {
            case "inboxFragment":
                filterItem.setVisible(false);
                settingsItem.setVisible(true);
                break;
            case "folderFragment":
                filterItem.setVisible(true);
                settingsItem.setVisible(true);
                break;
            case "favFragment":
                filterItem.setVisible(false);
                settingsItem.setVisible(true);
                break;
            default:
                filterItem.setVisible(false);
                settingsItem.setVisible(false);
                break;
        }
    }

    /**
     * Show success login toast.
     */
    private void showSuccessfulLogin(){
        Toast.makeText(getApplicationContext(), getText(R.string.main_login_successful), Toast.LENGTH_LONG).show();
    }

    @Override
    public void routeToLogin() {
        // Also reached from sessionError. It shows the auth error, then asks the presenter to log
        // out.
        Toast.makeText(this, getText(R.string.universal_auth_error), Toast.LENGTH_LONG).show();
        presenter.logout(true, false);
    }

    @Override
    public Toolbar getToolbar() {
        return mainToolbar;
    }

    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }

    @Override
    public void setActionMode(ActionMode.Callback callback) {
        // Stores the started mode so fragments can read or finish it through getActionMode; the
        // other overload lets them replace or clear it.
        actionMode = startSupportActionMode(callback);
    }

    @Override
    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    @Override
    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getLastAddedOSMBonId() {
        return lastAddedOSMBonId;
    }

    @Override
    public void clearLastAddedOSMBonId() {
        lastAddedOSMBonId = DEFAULT_NO_NEW_BON;
    }

    /**
     * Add "add" floating button.
     */
    private void setAddFabButton() {
        addFabButton.show();
    }

    /**
     * Add "scan" floating button.
     */
    private void setScanFabButton() {
        scanFabButton.show();
    }

    /**
     * Remove floating button.
     */
    private void setNOFabButton() {
        addFabButton.hide();
        scanFabButton.hide();
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first instead of going back.
        if (isSearchActive) {
            setSearchToolbarState(false);
        } else {
            // Pops only while at least three entries exist; with two or fewer the activity
            // finishes. popBackStack is asynchronous, so entry backStackIndex - 1, read right
            // after, is the one that becomes the top. Example: three entries give index 2, the top
            // pops, and entry 1 selects its tab.
            int backStackIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;

            if (backStackIndex > 1) {
                getSupportFragmentManager().popBackStack();
                // Set only for the duration of setNavigationItem, so navigation triggered there
                // adds no entry.
                navigatingBack = true;
                setNavigationItem(getNavigationIdForClass(getSupportFragmentManager().getBackStackEntryAt(backStackIndex - 1).getName()));
                navigatingBack = false;
            } else {
                finish();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle toolbar actions
        switch (item.getItemId()) {
            // Shows the search toolbar and SearchFragment, then expands the search item so its
            // field is ready for input.
            case R.id.action_search:
                // show search panel
                setSearchToolbarState(true);
                searchMenuItem.expandActionView();

                return true;

            case R.id.main_navigation_trash:
                // navigate to Paperbin activity
                startActivity(new Intent(MainActivity.this, PaperbinActivity.class));
                return true;

            case R.id.action_filter:
                // show filter dialog
                ((BonFolderFragmentInterface) currentFragment).filter();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Simple HttpUrlConnection-trace
     */
    public void manualNetworkTrace() throws Exception{
        final byte[] data = "testString".getBytes();
        HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric("https://backend.example/*", FirebasePerformance.HttpMethod.GET);

        URL url = new URL("https://backend.example/*");
        metric.start();
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");

        try {
            try (DataOutputStream output = new DataOutputStream(connection.getOutputStream())) {
                output.write(data);
            } catch (IOException e) { }

            metric.setRequestPayloadSize(data.length);
            metric.setHttpResponseCode(connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
        metric.stop();
    }

    private void markAllBonsAsRead() {
        // Marks every receipt read on the backend. On success, it calls the repository's
        // no-argument setAllBonsRead and registers the count observer again so the badge is
        // refreshed.
        BonFolderRepository.getInstance(MainActivity.this.getApplication()).setAllBonsRead(new BonFolderDataSource.SetAllBonsReadCallback() {
            @Override
            public void onStatusSet() {
                Toast.makeText(MainActivity.this, R.string.receipts_marked_as_read, Toast.LENGTH_SHORT).show();

                BonFolderRepository.getInstance(MainActivity.this.getApplication()).setAllBonsRead();
                getNotificationsCountLive();
            }

            @Override
            public void onFailure() {
                // Network state is checked when the callback runs, to tell offline apart from
                // other failures.
                if (!Utils.hasNetworkConnection(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, R.string.bon_bonlist_no_network, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, R.string.settings_help_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 100, the camera request from the scan button, is handled. A denial or an empty
        // result does nothing.
        switch (requestCode) {
            case 100:
                // camera permission for the scanner
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission is checked again before scanning. If it is not held, Utils
                    // requests it again; otherwise ScanActivity starts and answers through
                    // SCAN_REQUEST_CODE.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        Utils.requestPermission(this, Manifest.permission.CAMERA, requestCode);
                    } else {
                        Intent intent = new Intent(this, ScanActivity.class);
                        startActivityForResult(intent, SCAN_REQUEST_CODE);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (resultCode == 200) {
                presenter.updateProfile();
            }
        } else if (requestCode == 800) {
            // The folder list refreshes only while it is the shown fragment. The static flag is
            // set before updateUI so the list reloads.
            if (currentFragment instanceof FolderListFragment) {
                FolderListFragment listFragment = (FolderListFragment) currentFragment;
                FolderListFragment.setShouldRefreshList(true);
                listFragment.updateUI();
            }
        }

        // A separate if, checked after the chain above. Example: newBonId 42 is greater than -1,
        // so it is stored for the inbox and the inbox tab is selected. A missing extra returns -1
        // and nothing happens.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == 200) {
                if (data != null) {
                    int newBonId = data.getIntExtra("newBonId", DEFAULT_NO_NEW_BON);

                    if (newBonId > DEFAULT_NO_NEW_BON) {
                        lastAddedOSMBonId = newBonId;
                        // select receipts tab
                        setNavigationItem(getNavigationIdForTag("inboxFragment"));

                        // navigate to current fragment and reload list
                        navigate("inboxFragment", true);
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MainContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentActivityInterface getInterface() {
        return this;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideImageLoading() {

    }

    @Override
    public void showImageLoading() {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public Context getContextObject() {
        return getApplicationContext();
    }

    @Override
    public void showError(int errorMessageId) {
        // Uses the application context, so the toast does not depend on this activity.
        Toast.makeText(getApplicationContext(), getText(errorMessageId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public boolean isNetworkAvailable() {
        // Checked against the application context on every call, so the answer reflects the
        // current network state.
        return Utils.hasNetworkConnection(getApplicationContext());
    }

    @Override
    public void setNavigationHeaderName(String name, String email) {
    }

    @Override
    public void setNavigationHeaderImage(Bitmap bitmap) {
    }

    @Override
    public void setNoNavigationHeaderImage() {
    }

    @Override
    public void goBack() {
    }

    @Override
    public void onLoggedOut(boolean hasLoggedOut) {
        // With a shown result the caller (MainDialog) routes to the start itself
        if (!hasLoggedOut) Utils.resetSession(this, false, null);
    }

    @Override
    public void sessionError() {
        routeToLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(Utils.isAppInBackground(this)){
            Log.d("notifications", "onPause: app is in background");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        forceReloadInbox = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start checks the session first. Only with a valid session are notifications cleared
        // and, in the foreground, a pending deep link claimed. A session error does nothing here.
        SessionRepository.getInstance().getSafeSession(this, new SessionDataSource.GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session session) {
                Utils.cancelAllNotifications(MainActivity.this);
                if(!Utils.isAppInBackground(MainActivity.this)) {
                    // Loads an unregistered deep link from the database, or null when none is
                    // pending.
                    instance = BonFolderRepository.getInstance(getApplication()).getUnregisteredDeepLinks(DeepLinkDatabase.getInstance(getApplication()).deepLinkDao());
                    if(instance!=null){
                        // Claims the receipt by its id. On success, the link is marked registered
                        // and saved so it is not claimed again, cached inbox receipts are cleared,
                        // and a shown inbox reloads its list.
                        BonFolderRepository.getInstance(getApplication()).claimAndAssignReceipt(new BonFolderDataSource.ClaimReceiptCallback() {
                            @Override
                            public void onSuccess() {
                                instance.setDeepLinkRegistered(true);
                                BonFolderRepository.getInstance(getApplication()).updateDeepLink(DeepLinkDatabase.getInstance(getApplication()).deepLinkDao(), instance);
                                Utils.clearInboxBonsFromDB(getApplication());
                                if(currentFragment instanceof InboxFragment){
                                    ((InboxFragment) currentFragment).updateList(forceReloadInbox);
                                    forceReloadInbox = true;
                                }
                            }

                            @Override
                            public void onFailure() {
                                Log.d("deepLink", "onFailure: failed to retrieve deepLink");
                                // With a network present, a failure means the receipt was already
                                // assigned, so the link is still marked registered. Without a
                                // network it stays unregistered, and the next start retries the
                                // claim.
                                if(Utils.hasNetworkConnection(MainActivity.this)) {
                                    Snackbar.make(mainContainer,"Der Beleg wurde bereits zugewiesen",Snackbar.LENGTH_SHORT).show();
                                    instance.setDeepLinkRegistered(true);
                                    BonFolderRepository.getInstance(getApplication()).updateDeepLink(DeepLinkDatabase.getInstance(getApplication()).deepLinkDao(), instance);
                                }else{
                                    Snackbar.make(mainContainer,"Beim Empfangen des Belegs ist ein Fehler aufgetreten, überprüfen Sie " +
                                            "Ihre Internet Verbindung und versuchen Sie es erneut",Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        },instance.getReceiptId());
                    }

                    Log.d("notifications", "onStart: app is in foreground");
                }
            }

            @Override
            public void onSessionError() {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // save current state
        outState.putBoolean(BUNDLE_KEY_SEARCH, isSearchPresent);
        // Read back in onCreate as the start tag.
        outState.putString(BUNDLE_SELECTED_ITEM, isSearchPresent ? currentSearchTag : currentTag);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setSearchQuery(String query) {
        // Passing true makes the SearchView fire onQueryTextSubmit, so a query pushed by
        // SearchFragment runs a full search as if it had been typed and submitted.
        searchView.setQuery(query, true);
    }

    private void setNotificationReceiptsCount(int newReceiptsCount) {
        // The badge at index 3 (inbox); "" (no unread receipts) clears it.
        String receiptsCountString = newReceiptsCount > 0 ? String.valueOf(newReceiptsCount) : "";
        bottomNavigationView.setNotification(receiptsCountString, 3);
        Log.d("notifications", "setNotifications: called + " + newReceiptsCount);
    }

    private void getNotificationsCountLive(){
        // Goes through the factory's create rather than a ViewModelProvider, so each call makes a
        // new InboxViewModel. Its count LiveData is observed with this activity as lifecycle
        // owner, and null values are skipped.
        ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())
                .create(InboxViewModel.class).
                getNotificationsCountLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer notificationsCount) {
                if(notificationsCount!=null) {
                    setNotificationReceiptsCount(notificationsCount);
                }

            }
        });

    }
    private void updateRecyclerViewState(){
        // Like getNotificationsCountLive, it calls the factory's create, so it acts on a new
        // InboxViewModel instead of one kept for this activity.
        ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())
                .create(InboxViewModel.class)
                .updateRecyclerViewState(true);
    }
}
