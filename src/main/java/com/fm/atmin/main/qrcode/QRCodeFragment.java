/*
 * Displays the user's QR code inside a swipe-refresh layout and acts as the view for
 * QRCodePresenter. newInstance wires in the activity interface and a presenter. onCreateView then
 * inflates the layout, binds the views and asks the presenter for a code. The presenter calls back
 * showLoading, setBitmap, hideLoading or showNoCode. The activity interface supplies the context
 * for network checks, toasts and the request.
 */
package com.fm.atmin.main.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fm.atmin.FragmentActivityInterface;
import com.fm.atmin.R;
import com.fm.atmin.utils.Utils;

public class QRCodeFragment extends Fragment implements QRCodeContract.View {

    public static final String TAG = "qrFragment";

    private QRCodeContract.Presenter presenter;

    protected Unbinder unbinder;

    // Views below are bound by QRCodeFragment$$ViewBinder
    ImageView qrcodeView;

    View contentLayout;

    View errorLayout;

    TextView errorText;

    SwipeRefreshLayout swipeRefreshLayout;

    private FragmentActivityInterface activityInterface;

    /**
     * Create the fragment through this method. onCreateView and isNetworkAvailable dereference
     * presenter and activityInterface, and only this method sets them.
     */
    public static QRCodeFragment newInstance(final FragmentActivityInterface activityInterface) {
        QRCodeFragment qrCodeFragment = new QRCodeFragment();
        qrCodeFragment.setActivityInterface(activityInterface);
        QRCodePresenter presenter = new QRCodePresenter(qrCodeFragment);
        qrCodeFragment.setPresenter(presenter);
        return qrCodeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_qrcode_fragment, container, false);
        // Fills the view fields through the generated binder, so the swipe layout is non-null from
        // here on. The unbinder is kept in a field.
        unbinder = ButterKnife.bind(this, root);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent, R.color.colorPrimary);

        // Turns off the pull gesture, so the spinner appears only through showLoading and
        // hideLoading.
        swipeRefreshLayout.setEnabled(false);

        // Loading starts on every view creation; each call draws the code with a new task.
        presenter.getCode(activityInterface.getActivityContext());

        return root;
    }

    public void setActivityInterface(final FragmentActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setLoading(final boolean active) {

    }

    @Override
    public void setPresenter(final QRCodeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Delegates to Utils using the context from the activity interface, so setActivityInterface
     * must have been called first.
     */
    @Override
    public boolean isNetworkAvailable() {
        return Utils.hasNetworkConnection(activityInterface.getActivityContext());
    }

    @Override
    public void showLoading() {
        // The presenter calls this once a session is loaded, before a token is fetched or
        // rendered.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * errorId is a string resource id. After the long toast the screen switches to the no-code
     * layout, so every reported error also hides the code area.
     */
    @Override
    public void showError(final int errorId) {
        Toast.makeText(activityInterface.getActivityContext(), this.getText(errorId), Toast.LENGTH_LONG).show();
        showNoCode();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setBitmap(final Bitmap bitmap) {
        // The presenter calls this from onPostExecute, which runs on the main thread, so the image
        // view can be set directly.
        qrcodeView.setImageBitmap(bitmap);
    }

    @Override
    public void showNoCode() {
        // Hides the code area and shows the error area with one fixed message, whatever the reason
        // no code is available.
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(R.string.main_qrcode_error_text);
    }
}
