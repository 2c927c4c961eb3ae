/*
 * Shows the settings screen: a profile header with picture, name and e-mail line, plus rows that
 * open the account, help, premium, share, tax consultant and about screens. The fragment is the
 * passive view; newInstance pairs it with a SettingsPresenter, and onCreateView binds the views
 * and calls presenter.start. From then on the presenter pushes loading state, image and profile
 * data through the contract methods. Context and login routing come through the
 * FragmentActivityInterface given at creation. Returning from the profile screen triggers
 * presenter.updateProfile, either at the start of the shared-element reenter transition or on a
 * matching activity result.
 */
package com.fm.atmin.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.data.Injection;
import com.fm.atmin.data.source.settings.account.remote.model.GetProfileResponseEntity;
import com.fm.atmin.settings.about.AboutActivity;
import com.fm.atmin.settings.account.AccountActivity;
import com.fm.atmin.settings.help.HelpActivity;
import com.fm.atmin.settings.premium.PremiumActivity;
import com.fm.atmin.settings.premium.PremiumInfoActivity;
import com.fm.atmin.settings.profile.ProfileActivity;
import com.fm.atmin.taxconsultant.TaxConsultantSettingsActivity;
import com.fm.atmin.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragment extends Fragment implements SettingsContract.View {

    public static final String TAG = "settingsFragment";
    /**
     * Shared-element name under which the header picture is handed to ProfileActivity's scene
     * transition.
     */
    public static final String SE_PROFILE_IMAGE = "profileImage";

    /**
     * Suffix appended to UserName to form the e-mail text shown in the header.
     */
    private final String adminappMail = "@mailhost.example";

    private SettingsContract.Presenter presenter;
    private FragmentActivityInterface activityInterface;

    /**
     * working is set by the first sessionError, isLoading mirrors the presenter's setLoading
     * calls, and changed is set once a profile edit returns with result 200.
     */
    private boolean working = false, isLoading = false, changed = false;
    /**
     * Last profile pushed by the presenter; null until the first setProfileData call.
     */
    private GetProfileResponseEntity profileData;

    protected Unbinder unbinder;

    @BindView(R.id.settings_header_layout_data)
    View settingsLayoutData;

    @BindView(R.id.settings_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.settings_profile_name)
    TextView profileName;
    @BindView(R.id.settings_profile_email)
    TextView profileEmail;
    @BindView(R.id.settings_profile_pic)
    CircleImageView imageView;
    @BindView(R.id.settings_taxconsultant)
    LinearLayout taxConsultantLayout;
    @BindView(R.id.taxconsultant_underline)
    TextView taxConsultantUnderline;

    public SettingsFragment() {}

    /**
     * Request code that onActivityResult matches to recognise a return from ProfileActivity.
     */
    public static final int PROFILE_REQUEST_CODE = 100;

    /**
     * The presenter and activity interface are set only here, and onCreateView, the click handlers
     * and most view methods dereference them, so the fragment has to be created through this
     * factory.
     */
    public static SettingsFragment newInstance(FragmentActivityInterface activityInterface) {

        SettingsFragment fragment = new SettingsFragment();
        SettingsContract.Presenter presenter = new SettingsPresenter(
                fragment,
                Injection.provideAccountRepository());
        fragment.setPresenter(presenter);
        fragment.setActivityInterface(activityInterface);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binding has to happen before the swipeRefreshLayout setup and before presenter.start,
        // which calls showLoading and so touches the bound views.
        this.unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimaryDark,
                R.color.colorAccent,
                R.color.colorPrimary);
        // Pull-to-refresh is disabled; the spinner is shown and hidden only through showLoading
        // and hideLoading.
        swipeRefreshLayout.setEnabled(false);

        presenter.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, a listener on the host window's shared-element reenter
            // transition reloads the cached profile and image as soon as the transition back from
            // ProfileActivity starts; the other callbacks do nothing.
            getActivity().getWindow().getSharedElementReenterTransition().addListener(
                    new Transition.TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {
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
                    }
            );
        }

        return view;
    }

    @OnClick(R.id.settings_header_layout_data)
    public void onProfileClicked() {
        // The picture is passed as a shared element so the scene transition can animate it into
        // ProfileActivity; the result comes back through onActivityResult with
        // PROFILE_REQUEST_CODE.
        startActivityForResult(
                new Intent(activityInterface.getActivityContext(), ProfileActivity.class),
                PROFILE_REQUEST_CODE,
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imageView, SE_PROFILE_IMAGE).toBundle()
        );
    }

    public void setActivityInterface(FragmentActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    @Override
    public void setPresenter(SettingsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(activityInterface.getActivityContext());
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int message) {
        Toast.makeText(
                activityInterface.getActivityContext(),
                getString(message), Toast.LENGTH_LONG).show();
    }

    private void setProfileName (String name) {
        profileName.setText(name);
    }

    @Override
    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void resetImage() {
        imageView.setImageResource(R.drawable.no_photo);
    }

    private void setTaxConsultVisible(boolean visible) {
        if (visible) {
            taxConsultantLayout.setVisibility(View.VISIBLE);
            taxConsultantUnderline.setVisibility(View.VISIBLE);
        } else {
            taxConsultantLayout.setVisibility(View.GONE);
            taxConsultantUnderline.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Always reports the view as active, whatever the fragment's lifecycle state.
        return true;
    }

    @Override
    public Context getContextObject() {
        return activityInterface.getActivityContext();
    }

    @Override
    public void sessionError() {
        // working only records that a session error occurred; routeToLogin runs on every call,
        // repeated or not.
        if (!working) {
            working = true;

        }
        activityInterface.routeToLogin();
    }

    private void setProfileUsername(String username) {
        profileEmail.setText(username);
    }

    @OnClick(R.id.settings_account)
    public void onAccountClicked() {
        startActivity(new Intent(activityInterface.getActivityContext(), AccountActivity.class));
    }

    @OnClick(R.id.settings_help)
    public void onHelpClicked() {
        startActivity(new Intent(activityInterface.getActivityContext(), HelpActivity.class));
    }

    @OnClick(R.id.settings_premium)
    public void onPremiumClicked() {
        // profileData stays null until setProfileData runs, so a tap before the profile loads
        // throws. Active premium users get the info screen that reads their subscriptions.
        Intent intent = new Intent(activityInterface.getActivityContext(),
                profileData.Subscriptions.IsActivePremiumUser() ? PremiumInfoActivity.class : PremiumActivity.class);
        // The cast picks the Parcelable overload of putExtra; the subscriptions travel under the
        // key "profileData" to whichever screen was chosen.
        intent.putExtra("profileData", (Parcelable) profileData.Subscriptions);
        startActivity(intent);
    }

    @OnClick(R.id.settings_share)
    public void onShareClicked() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, getText(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_message_text));
        // Wrapping the intent in a chooser shows the system app picker every time, titled with
        // share_title.
        startActivity(Intent.createChooser(shareIntent, getText(R.string.share_title)));
    }

    @OnClick(R.id.settings_taxconsultant)
    public void onTaxconsultantClicked() {
        startActivity(new Intent(activityInterface.getActivityContext(), TaxConsultantSettingsActivity.class));
    }

    @OnClick(R.id.settings_about)
    public void onAboutClicked() {
        startActivity(new Intent(activityInterface.getActivityContext(), AboutActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and a result code of 200 must match; any other result leaves the
        // header as it is.
        if (requestCode == PROFILE_REQUEST_CODE && resultCode == 200) {
            presenter.updateProfile();
            changed = true;
        }
    }

    @Override
    public void setProfileData(GetProfileResponseEntity data) {
        // data and its Subscriptions must be non-null. The tax consultant row and its underline
        // are shown only for active premium users, and a UserName of user1 is shown as user1
        // followed by adminappMail.
        profileData = data;
        setProfileName(data.getProfileName());
        setProfileUsername(data.UserName + adminappMail);
        setTaxConsultVisible(data.Subscriptions.IsActivePremiumUser());
    }
}
