/*
 * Shows a detailed search panel with two expandable checkbox lists and a date field. The first
 * list holds a fixed group of shop names; the second holds the names of the folders the repository
 * has locally. When local folders exist, onCreateView fills both lists at once; otherwise it asks
 * the repository to load folders and fills them in the callback, provided the view still exists.
 * The date can be picked up to today, shown as text, and cleared. Both the search button and the
 * cancel button close the panel through the DetailSearchInterface the host supplies.
 */
package com.fm.atmin.bonfolder.search;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fm.atmin.R;
import com.fm.atmin.data.source.bonfolder.BonFolderDataSource;
import com.fm.atmin.data.source.bonfolder.BonFolderRepository;
import com.fm.atmin.data.source.bonfolder.model.Folder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DetailSearchFragment extends Fragment {

    public interface DetailSearchInterface {
        void onClose();
    }

    @BindView(R.id.detail_search_exp_list_view)
    ExpandableListView expandableListView;

    @BindView(R.id.detail_search_exp_list_view2)
    ExpandableListView expandableListView2;

    @BindView(R.id.detail_search_date_display)
    TextView dateDisplay;

    @BindView(R.id.detail_search_date_clear_btn)
    ImageButton dateClearBtn;

    private Unbinder unbinder;

    /**
     * Set only through newInstance or the setter, so the host must supply it before the search or
     * cancel button is tapped.
     */
    private DetailSearchInterface detailSearchInterface;
    BonFolderRepository bonFolderRepository;
    private DetailSearchAdapter detailSearchAdapter;

    public static DetailSearchFragment newInstance(DetailSearchInterface detailSearchInterface) {
        DetailSearchFragment detailSearchFragment = new DetailSearchFragment();
        detailSearchFragment.setDetailSearchInterface(detailSearchInterface);
        return detailSearchFragment;
    }

    public void setDetailSearchInterface(DetailSearchInterface detailSearchInterface) {
        this.detailSearchInterface = detailSearchInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.detail_search_fragment, container, false);
        unbinder = ButterKnife.bind(this, mContentView);
        // Only the first list has its divider removed; the folder list keeps its default.
        expandableListView.setDivider(null);

        bonFolderRepository = BonFolderRepository.getInstance((Application) getContext().getApplicationContext());

        // Folders already held locally fill the lists synchronously; an empty local set triggers a
        // load first.
        if (bonFolderRepository.getLocalFolders().size() > 0) {
            prepareListData();
        } else {
            bonFolderRepository.getFolders(new BonFolderDataSource.GetFoldersCallback() {
                @Override
                public void onFoldersLoaded(List<Folder> folders) {
                    // The view may have been destroyed before the load finishes; prepareListData
                    // touches the bound list views, so it runs only while a view exists.
                    if (getView() != null) {
                        prepareListData();
                    }
                }

                // On a data or authentication failure no adapter is set, so both lists stay empty.
                @Override
                public void onDataFailure() {
                }

                @Override
                public void onAuthenticationFailure() {
                }
            });
        }

        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is nulled after use, so a repeated onDestroyView does not unbind twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        List<String> groupList = new ArrayList<>();
        Map<String, List<String>> groupCollection = new HashMap<>();

        String group1 = "Geschäfte";

        groupList.add(group1);

        List<String> group1Items = new ArrayList<>();
        group1Items.add("Aldi");
        group1Items.add("Edeka");
        group1Items.add("H&M");
        group1Items.add("Saturn");

        // The key is the same string that groupList holds, which the adapter needs to find the
        // children by title.
        groupCollection.put(groupList.get(0), group1Items);

        detailSearchAdapter = new DetailSearchAdapter(getContext(), groupList, groupCollection);
        expandableListView.setAdapter(detailSearchAdapter);



        /*
            Folder adapter
         */
        List<String> groupList2 = new ArrayList<>();
        Map<String, List<String>> groupCollection2 = new HashMap<>();

        String group2 = "Ordner";

        groupList2.add(group2);

        List<String> group2Items = new ArrayList<>();
        // Each local folder contributes its name; with no local folders the group has no children
        // and its header shows " / 0 )".
        List<Folder> folders = bonFolderRepository.getLocalFolders();
        for(Folder folder : folders) {
            group2Items.add(folder.getName());
        }


        groupCollection2.put(groupList2.get(0), group2Items);



        // Each list gets its own adapter, so checked items and counters are tracked separately for
        // shops and folders.
        DetailSearchAdapter folderAdapter = new DetailSearchAdapter(getContext(), groupList2, groupCollection2);
        expandableListView2.setAdapter(folderAdapter);
    }

    @OnClick(R.id.detail_search_date_btn)
    public void onDateClicked() {
        startDatePicker();
    }

    @OnClick(R.id.detail_search_date_display)
    public void onDateDisplayClicked() {
        startDatePicker();
    }

    @OnClick(R.id.detail_search_date_clear_btn)
    public void onDateClearClicked() {
        dateDisplay.setText("");
        // Hiding the clear button again matches the state before any date was picked; onDateSet
        // shows it.
        dateClearBtn.setVisibility(View.GONE);
    }

    @OnClick(R.id.detail_search_btn)
    public void onSearchClicked(){
        // Searching closes the panel through the host, as cancelling does.
        detailSearchInterface.onClose();
    }

    @OnClick(R.id.detail_search_cancel_btn)
    public void onCancelClicked(){
        detailSearchInterface.onClose();
    }

    private void startDatePicker(){
        // The picker opens on today's year, month and day.
        Calendar newCalendar = Calendar.getInstance();

        Locale locale = getResources().getConfiguration().locale;
        // This sets the default locale for the whole process, not only for this dialog.
        Locale.setDefault(locale);
        // The output is always a two-digit day and month, then a four-digit year, separated by
        // dots, whatever the default locale.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);

        int theme = AlertDialog.THEME_HOLO_LIGHT;
        // Lollipop and later use the Material light dialog; older versions keep the Holo light
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = android.R.style.Theme_Material_Light_Dialog;
        }

        DatePickerDialog mDatePicker = new DatePickerDialog(getContext(), theme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int selectedyear, int selectedmonth, int selectedday) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based, the same as Calendar.set, so it is passed
                // through without adjustment.
                newDate.set(selectedyear, selectedmonth, selectedday);
                dateDisplay.setText(dateFormatter.format(newDate.getTime()));
                dateClearBtn.setVisibility(View.VISIBLE);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Today is the latest selectable day, so no future date can be picked.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

        // The dialog is its own click handler, so this negative button cancels it without calling
        // onDateSet.
        mDatePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.start_register_bday_dialog_no), mDatePicker);
        mDatePicker.show();
    }

}
