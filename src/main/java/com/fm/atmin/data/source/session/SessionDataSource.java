/*
 * Contract for storing, loading, renewing and deleting the user's session, where each operation
 * takes a Context and reports success or failure through its own callback.
 */
package com.fm.atmin.data.source.session;

import android.content.Context;

import com.fm.atmin.data.models.Session;

public interface SessionDataSource {

    interface GetSessionCallback
    {
        void onSessionLoaded(Session session);
        void onSessionError();
    }

    interface SetSessionCallback
    {
        void onSessionSet();
        void onSessionError();
    }

    interface DeleteSessionCallback
    {
        void onSessionDeleted();
        void onSessionError();
    }

    void getSession(Context context, GetSessionCallback callback);
    /**
     * Unlike getSession, an implementation may renew the tokens before answering;
     * SessionRepository does so with a login call.
     */
    void getSafeSession(Context context, GetSessionCallback callback);
    void setSession(Context context, String username, String sessionToken, String offlineToken, SetSessionCallback callback);
    void deleteSession(Context context, DeleteSessionCallback callback);
}
