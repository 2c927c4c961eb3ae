/*
 * UI callbacks for a bon/folder list screen; the inbox variant can also reload its list, from
 * cache or not.
 */
package com.fm.atmin.bonfolder;

public interface BonFolderFragmentInterface {
    void updateUI();
    void refresh();
    void changeColors();
    void filter();
    void sort();

    interface InboxFragmentInterface extends BonFolderFragmentInterface {
        void updateList(boolean getFromCache);
    }
}
