/*
 * Runs Room reads and writes off the main thread and reports the results through callbacks. Each
 * public method starts a fresh AsyncTask whose doInBackground calls the matching private method;
 * its onPostExecute then hands the result to the caller's callback on the main thread. The mode
 * chosen at construction routes every call to either the search-history DAO or the account DAO. T
 * must be the matching entity type, SearchTerm or Account, because records are cast to it. All
 * instances share one lazily built database.
 */
package com.fm.atmin.data;

import android.os.AsyncTask;

import androidx.room.Room;

import com.fm.atmin.data.source.searchhistory.local.model.SearchTerm;
import com.fm.atmin.data.source.settings.account.local.model.Account;
import com.fm.atmin.utils.ContextDispatcher;

import java.util.List;

public class LocalDatabaseOperations<T, ID, P> {

    /**
     * Shared by all instances and built by the first constructor call under the name "atmin_db".
     * Because of destructive migration, a schema version change drops existing data instead of
     * failing.
     */
    private static LocalDatabase localDatabase;

    /**
     * Scopes search-history queries to one user; account deletion removes this user's record.
     */
    private String username;
    /**
     * Chooses the DAO for every operation. A value other than 1 or 3 makes reads and writes return
     * null without touching the database.
     */
    private int mode;

    /**
     * The first instance builds the database from ContextDispatcher's application context, so that
     * context must be available by then.
     */
    public LocalDatabaseOperations(int mode, String username) {

        if (localDatabase == null) {
            localDatabase = Room.databaseBuilder(ContextDispatcher.getApplicationContext(), LocalDatabase.class, "atmin_db").
                    fallbackToDestructiveMigration().build();
        }
        this.username = username;
        this.mode = mode;
    }

    // Modes: 1 = search history, 3 = account
    private T getSingleRecord(ID id) {
        // Casts id to String. Search-history lookups also filter by username, while account
        // lookups use the id alone.
        if (mode == 1) {
            return (T) localDatabase.searchHistoryDaoAccess().getSearchTerm((String) id, this.username);
        } else if (mode == 3) {
            return (T) localDatabase.accountDaoAccess().getAccount((String) id);
        }
        return null;
    }

    /**
     * Only search history supports listing; in account mode the callback receives null rather than
     * an empty list.
     */
    private List<T> getAllRecords() {
        if (mode == 1) {
            return (List<T>) localDatabase.searchHistoryDaoAccess().getAllSearchTerms(this.username);
        }
        return null;
    }

    /**
     * Returns the object passed in rather than re-reading it from the database.
     */
    private T insertRecord(T t) {
        if (mode == 1) {
            localDatabase.searchHistoryDaoAccess().insertSearchTerm((SearchTerm) t);
            return t;
        } else if (mode == 3) {
            localDatabase.accountDaoAccess().insertProfile((Account) t);
            return t;
        }
        return null;
    }

    private T updateRecord(T t) {
        if (mode == 1) {
            localDatabase.searchHistoryDaoAccess().updateSearchTerm((SearchTerm) t);
            return t;
        } else if (mode == 3) {
            localDatabase.accountDaoAccess().updateAccount((Account) t);
            return t;
        }
        return null;
    }

    /**
     * The two checks run independently, but mode holds one value, so at most one DAO is called.
     * The result is always null, so onRecordDeleted receives null.
     */
    private T deleteRecord(T t) {
        if (mode == 1) {
            localDatabase.searchHistoryDaoAccess().deleteSearchTerm((SearchTerm) t);
        }

        if (mode == 3) {
            localDatabase.accountDaoAccess().deleteAccount((Account) t);
        }
        return null;
    }

    private List<T> getRecords(P p) {
        return null;
    }

    /**
     * Clears the current user's search history (mode 1) or profile record (mode 3).
     */
    private void deleteRecords() {
        // Account mode deletes through a new Account built from username. It therefore relies on
        // that constructor setting whatever field the DAO's delete matches on.
        if (mode == 1) {
            localDatabase.searchHistoryDaoAccess().cleanUpDatabase(this.username);
        } else if (mode == 3) {
            localDatabase.accountDaoAccess().deleteAccount(new Account(this.username));
        }
    }

    /**
     * Only exceptions thrown while starting the task reach onError here. A failure inside
     * doInBackground happens on the worker thread, outside this try block, and onRecordLoaded is
     * then not called.
     */
    public void getSingleRecord(ID id, GetSingleRecordCallback<T> callback) {
        try {
            new GetSingleRecord(callback).execute(id);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }

    }

    public void getAllRecords(GetRecordsCallback<T> callback) {
        try {
            new GetAllRecords(callback).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    public void insertRecord(T t, InsertRecordCallback<T> callback) {
        try {
            new InsertRecord(callback).execute(t);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    public void updateRecord(T t, UpdateRecordCallback<T> callback) {
        try {
            new UpdateRecord(callback).execute(t);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }

    }

    public void deleteRecord(T t, DeleteRecordCallback<T> callback) {
        try {
            new DeleteRecord(callback).execute(t);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    public void getRecords(P p, GetRecordsCallback<T> callback) {
        try {
            new GetRecords(callback).execute(p);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * onRecordsDeleted fires whenever the task completes, even in a mode where deleteRecords
     * removed nothing.
     */
    public void deleteRecords(DeleteRecordsCallback callback) {
        try {
            new DeleteRecords(callback).execute();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError();
        }
    }

    /**
     * Success methods in these interfaces are called from onPostExecute, so they run on the main
     * thread and may touch the UI directly.
     */
    public interface GetSingleRecordCallback<S> {
        void onRecordLoaded(S s);

        void onError();
    }


    public interface GetRecordsCallback<R> {
        void onRecordsLoaded(List<R> records);

        void onError();
    }

    public interface InsertRecordCallback<I> {
        void onRecordInsert(I i);

        void onError();
    }

    public interface UpdateRecordCallback<U> {
        void onRecordUpdated(U u);

        void onError();
    }

    public interface DeleteRecordCallback<D> {
        void onRecordDeleted(D d);

        void onError();
    }

    public interface DeleteRecordsCallback {
        void onRecordsDeleted();

        void onError();
    }


    /**
     * The tasks are inner, non-static classes, so each reads the enclosing instance's mode and
     * username when it runs on the worker thread.
     */
    private class GetSingleRecord extends AsyncTask<ID, Void, T> {
        GetSingleRecordCallback<T> callback;

        public GetSingleRecord(GetSingleRecordCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected T doInBackground(ID... ids) {
            // Only the first id is used; the public wrapper always calls execute with exactly one.
            return getSingleRecord(ids[0]);
        }

        @Override
        protected void onPostExecute(T t) {
            callback.onRecordLoaded(t);
        }
    }

    private class GetAllRecords extends AsyncTask<Void, Void, List<T>> {
        GetRecordsCallback<T> callback;

        public GetAllRecords(GetRecordsCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected List<T> doInBackground(Void... voids) {
            return getAllRecords();
        }

        @Override
        protected void onPostExecute(List<T> list) {
            callback.onRecordsLoaded(list);
        }
    }

    private class InsertRecord extends AsyncTask<T, Void, T> {
        InsertRecordCallback<T> callback;

        public InsertRecord(InsertRecordCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected T doInBackground(T[] Ts) {
            deleteRecord(Ts[0]); // Remove any existing copy before inserting
            // onRecordInsert receives insertRecord's return value: the same object, or null in an
            // unsupported mode.
            return insertRecord(Ts[0]);
        }

        @Override
        protected void onPostExecute(T t) {
            callback.onRecordInsert(t);
        }
    }

    private class UpdateRecord extends AsyncTask<T, Void, T> {
        UpdateRecordCallback<T> callback;

        public UpdateRecord(UpdateRecordCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected T doInBackground(T[] Ts) {
            return updateRecord(Ts[0]);
        }

        @Override
        protected void onPostExecute(T t) {
            callback.onRecordUpdated(t);
        }
    }

    private class DeleteRecord extends AsyncTask<T, Void, T> {
        DeleteRecordCallback<T> callback;

        public DeleteRecord(DeleteRecordCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected T doInBackground(T[] Ts) {
            return deleteRecord(Ts[0]);
        }

        @Override
        protected void onPostExecute(T t) {
            callback.onRecordDeleted(t);
        }
    }

    private class GetRecords extends AsyncTask<P, Void, List<T>> {
        GetRecordsCallback<T> callback;

        public GetRecords(GetRecordsCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        protected List<T> doInBackground(P[] params) {
            return getRecords(params[0]);
        }

        @Override
        protected void onPostExecute(List<T> ts) {
            callback.onRecordsLoaded(ts);
        }
    }

    private class DeleteRecords extends AsyncTask<Void, Void, Void> {
        DeleteRecordsCallback callback;

        public DeleteRecords(DeleteRecordsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Returns null only because AsyncTask's Void result type needs a value.
            deleteRecords();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            callback.onRecordsDeleted();
        }
    }

}
