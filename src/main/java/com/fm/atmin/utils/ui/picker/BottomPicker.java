/*
 * Builds and shows a single-choice list in a bottom sheet. Callers chain setTitle, addItem and
 * setCallback, then call show(), which inflates the layout, wraps the items in a PickerItemAdapter
 * and opens the dialog. A click marks the item selected through the adapter, reports it to the
 * callback and schedules the dialog to close after 500 ms. If the dialog is dismissed first, that
 * pending close is cancelled.
 */
package com.fm.atmin.utils.ui.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.fm.atmin.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class BottomPicker implements AdapterView.OnItemClickListener{

    public interface PickerCallback {
        void onItemSelected(PickerItem item);
    }

    private List<PickerItem> list = new ArrayList<>();
    /**
     * show() passes this straight to getText, so a real string resource must be set before
     * showing.
     */
    private int title = 0;
    private PickerCallback callback;
    private PickerItemAdapter adapter;
    /**
     * Created in show(), so onItemClick depends on show() having run.
     */
    private Handler handler;
    private Runnable runnable;

    public BottomPicker setTitle(@StringRes int title){
        this.title = title;
        return this;
    }

    public BottomPicker addItem(@NonNull PickerItem item){
        list.add(item);
        return this;
    }

    public BottomPicker setCallback(PickerCallback cb){
        this.callback = cb;
        return this;
    }

    public void show(Context ctx){
        View v = LayoutInflater.from(ctx).inflate(R.layout.bottompicker_layout, null, false);

        TextView tv = v.findViewById(R.id.bottompicker_title);
        tv.setText(ctx.getText(title));

        ListView listview = v.findViewById(R.id.bottompicker_listview);
        listview.setDividerHeight(0);
        // Kept in a field so onItemClick can map a clicked position back to its item.
        listview.setAdapter(adapter = new PickerItemAdapter(ctx, list));
        listview.setOnItemClickListener(this);

        // Final so the delayed runnable can capture and dismiss this dialog.
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);

        // Dismisses the dialog shortly after an item was picked
        this.handler = new Handler();
        this.runnable = new Runnable() {
            @Override
            public void run() {
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        };

        dialog.setContentView(v);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Drops a delayed close still queued when the user dismisses the sheet by hand.
                handler.removeCallbacks(runnable);
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PickerItem ret = adapter.getItem(position);
        adapter.select(ret);

        if(callback != null)
            callback.onItemSelected(ret);

        // The delay lets the newly checked row be seen before the sheet closes.
        handler.postDelayed(runnable, 500);
    }
}
