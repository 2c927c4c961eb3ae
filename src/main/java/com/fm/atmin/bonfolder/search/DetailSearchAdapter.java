/*
 * Shows expandable groups of plain strings, with each child drawn as a checkbox, and remembers
 * which child labels are checked in selectedItems along with a running counter. getGroupView binds
 * a header and keeps its count view in countView. getChildView attaches a listener to the child's
 * checkbox and then restores the checkbox from selectedItems. Each real check or uncheck updates
 * the list and the counter, writes the counter into countView, and calls notifyDataSetChanged so
 * every visible row is bound again from selectedItems.
 */
package com.fm.atmin.bonfolder.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fm.atmin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailSearchAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupList;
    private Map<String, List<String>> groupItems;
    /**
     * Holds the labels of checked children and matches them by string equality, so two children
     * with the same text in different groups share one checked state.
     */
    private List<Object> selectedItems;
    /**
     * The count TextView of the header bound most recently; onCheckedChanged writes the counter
     * into it.
     */
    private TextView countView;
    /**
     * Number of checked children; a bound row's restored state leaves it unchanged.
     */
    private int counter = 0;

    public DetailSearchAdapter(Context context, List<String> groupList, Map<String, List<String>> groupItems) {
        this.context = context;
        this.groupList = groupList;
        this.groupItems = groupItems;
        selectedItems = new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The children are looked up by group title, so each title in groupList needs a list in
        // groupItems; a title without one gives null and a NullPointerException here.
        return groupItems.get(groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupItems.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so children in different groups share ids;
        // hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        String groupTitle = (String) getGroup(groupPosition);
        // A recycled convertView skips inflation; its texts are still set again below, so stale
        // content from another group is overwritten.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.detail_seach_group_header, null);
        }
        TextView groupHeader = convertView.findViewById(R.id.detail_search_group_header);
        groupHeader.setText(groupTitle);
        groupHeader.setTypeface(null, Typeface.BOLD);

        countView = convertView.findViewById(R.id.detail_search_group_header_count);
        TextView countAmount = convertView.findViewById(R.id.detail_search_group_header_count_amount);
        // With the four shop names the fragment supplies, this reads " / 4 )", and countView
        // beside it shows how many are checked.
        countAmount.setText(" / "+ groupItems.get(groupTitle).size()+ " )");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String listItem = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.detail_search_list_item, null);
        }
        CheckBox listItemText = convertView.findViewById(R.id.detail_search_list_item);
        listItemText.setText(listItem);
        // The listener is set before setChecked below, so restoring the state of a recycled view
        // fires it; that state already matches selectedItems and changes nothing.
        listItemText.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // A state that selectedItems already holds changes nothing, which also keeps
                // selectedItems free of duplicates when the same item is checked again.
                if (isChecked == selectedItems.contains(listItem)) {
                    return;
                }
                if (isChecked) {
                    // Example: checking Aldi and then Edeka gives counter 2 and selectedItems
                    // [Aldi, Edeka]; unchecking Aldi then leaves 1 and [Edeka].
                    counter +=1;
                    selectedItems.add(listItem);
                } else {
                    counter -=1;
                    selectedItems.remove(listItem);
                }
                countView.setText(counter+"");
                // Rebinding all visible rows restores every checkbox from selectedItems, including
                // rows whose recycled views last showed another item.
                notifyDataSetChanged();
            }
        });
        // The row's checked state comes only from selectedItems, never from what the recycled view
        // last showed.
        if (selectedItems.contains(listItem)) {
            listItemText.setChecked(true);
        } else {
            listItemText.setChecked(false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
