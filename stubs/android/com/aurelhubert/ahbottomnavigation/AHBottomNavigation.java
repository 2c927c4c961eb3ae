/*
 * Stand-in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation; the served 2.2.0 is built
 * on android.support.*, which does not run under Robolectric): a bottom bar with one clickable
 * item (icon, title, notification badge) per tab. Like the library, selecting a tab asks the
 * OnTabSelectedListener first (wasSelected tells a reselection), the current item is drawn in the
 * accent colour and the others in the inactive colour, and titles show on the current item only
 * unless the title state is ALWAYS_SHOW.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps four lists (items, icons, titles, badges) indexed in parallel by tab position, so index i
 * in each list belongs to the same tab. Every setter and every accepted selection reruns
 * updateItems, which restyles all tabs from currentItem, the title state, the accent colour and
 * the badge margins.
 */
public class AHBottomNavigation extends LinearLayout {

    private static final String TAG = "AHBottomNavigation";
    private static final int DEFAULT_ACCENT_COLOR = 0xFF3F51B5;
    private static final int DEFAULT_INACTIVE_COLOR = 0xFF747474;

    private final List<View> items = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int currentItem = 0;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = DEFAULT_ACCENT_COLOR;
    private int notificationActiveMarginLeft;
    private int notificationInactiveMarginLeft;
    private OnTabSelectedListener tabSelectedListener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void removeAllItems() {
        removeAllViews();
        items.clear();
        icons.clear();
        titles.clear();
        badges.clear();
    }

    /**
     * Takes the title and icon directly, unlike the library's addItem, which takes an
     * AHBottomNavigationItem.
     */
    void addItem(String title, Drawable icon) {
        final int position = titles.size();
        Context context = getContext();

        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(icon);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(iconView);
        content.addView(titleView);

        TextView badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setVisibility(GONE);

        FrameLayout item = new FrameLayout(context);
        item.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        item.addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        item.setClickable(true);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        items.add(item);
        icons.add(iconView);
        titles.add(titleView);
        badges.add(badgeView);
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setNotificationMarginLeft(int activeMargin, int inactiveMargin) {
        this.notificationActiveMarginLeft = activeMargin;
        this.notificationInactiveMarginLeft = inactiveMargin;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Selects the item as a click on it does, asking the listener first.
     */
    public void setCurrentItem(int position) {
        if (position >= titles.size()) {
            Log.w(TAG, "The position is out of bounds of the items (" + titles.size() + " elements)");
            return;
        }
        if (position == currentItem) {
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(position, true);
            }
            return;
        }
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, false)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    /**
     * Shows the title in the item's badge; an empty title hides the badge.
     */
    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition > titles.size() - 1) {
            throw new IndexOutOfBoundsException("The position (" + itemPosition
                    + ") is out of bounds of the items (" + titles.size() + " elements)");
        }
        TextView badge = badges.get(itemPosition);
        badge.setText(title);
        badge.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    private void updateItems() {
        for (int i = 0; i < titles.size(); i++) {
            boolean active = i == currentItem;
            // The inactive colour is fixed here, while the library lets setInactiveColor change
            // it.
            int color = active ? accentColor : DEFAULT_INACTIVE_COLOR;
            titles.get(i).setTextColor(color);
            titles.get(i).setVisibility(active || titleState == TitleState.ALWAYS_SHOW ? VISIBLE : GONE);
            icons.get(i).setColorFilter(color);
            items.get(i).setSelected(active);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badges.get(i).getLayoutParams();
            params.leftMargin = active ? notificationActiveMarginLeft : notificationInactiveMarginLeft;
            badges.get(i).setLayoutParams(params);
        }
    }

    /**
     * Only two of the library's title states exist here; ALWAYS_HIDE and SHOW_WHEN_ACTIVE_FORCE
     * are missing.
     */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {

        boolean onTabSelected(int position, boolean wasSelected);
    }
}
