/*
 * Runs a single Inbox insert through BonDao on an AsyncTask background thread.
 */
package com.fm.atmin.data.source.bonfolder.data;

import android.os.AsyncTask;

import com.fm.atmin.data.source.bonfolder.local.BonDao;
import com.fm.atmin.data.source.bonfolder.local.model.Inbox;

public class InboxDatabaseOperations {
    public static class InsertBons extends AsyncTask<Inbox, Void, Void> {
        private BonDao bonDao;

        public InsertBons(BonDao bonDao) {
            this.bonDao = bonDao;
        }

        @Override
        protected Void doInBackground(Inbox... inboxes) {
            // Only the first argument is inserted, so execute needs at least one Inbox; any extra
            // ones are ignored.
            bonDao.insertInbox(inboxes[0]);
            return null;
        }
    }
}
