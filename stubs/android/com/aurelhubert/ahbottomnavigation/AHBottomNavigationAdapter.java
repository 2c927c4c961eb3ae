/*
 * Stand-in for AHBottomNavigation's AHBottomNavigationAdapter (com.aurelhubert:ahbottomnavigation;
 * the served 2.2.0 is built on android.support.*): inflates a menu resource and fills an
 * AHBottomNavigation with one item (title, icon) per menu item, in menu order.
 */
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public class AHBottomNavigationAdapter {

    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        menu = new MenuBuilder(activity);
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    public void setupWithBottomNavigation(AHBottomNavigation bottomNavigation) {
        bottomNavigation.removeAllItems();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            bottomNavigation.addItem(String.valueOf(item.getTitle()), item.getIcon());
        }
    }

    public MenuItem getMenuItem(int index) {
        return menu.getItem(index);
    }
}
