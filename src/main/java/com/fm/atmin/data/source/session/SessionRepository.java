/*
 * Keeps the signed-in user's session in memory and in a private SharedPreferences file, as a
 * lazily created singleton. setSession builds the Session, sets the username on ContextDispatcher,
 * splits the session token into 128-character pieces, encrypts each with Crypto and writes them
 * with a count and a success flag; getSession returns the in-memory Session or rebuilds it from
 * those keys. getSafeSession loads a session and then renews its tokens through LoginRepository
 * before handing it on. deleteSession and destroySession clear the stored keys and the in-memory
 * copy.
 */
package com.fm.atmin.data.source.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fm.atmin.data.Injection;
import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.start.login.LoginDataSource;
import com.fm.atmin.data.source.start.login.LoginRepository;
import com.fm.atmin.data.source.start.login.remote.model.AuthenticationResponse;
import com.fm.atmin.utils.ContextDispatcher;
import com.fm.atmin.utils.Crypto;

import java.util.ArrayList;
import java.util.List;

public class SessionRepository implements SessionDataSource {

    /**
     * destroyInstance drops this, so the next getInstance makes a fresh object with no cached
     * session.
     */
    private static SessionRepository INSTANCE = null;
    /**
     * Once set, getSession returns this without reading preferences until destroySession or a
     * successful deleteSession clears it, or setSession replaces it.
     */
    private Session session;
    private static String fileKey = "atminspsec";
    private static String contextString = "atmin_session";
    /**
     * Exposed through isDoIntercept and setDoIntercept; this class itself never reads it.
     */
    private boolean doIntercept = true;

    public static SessionRepository getInstance() {
        if(INSTANCE == null)
        {
            INSTANCE = new SessionRepository();
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Prevent direct instantiation
    private SessionRepository() {

    }

    public Session getSession() {
        return session;
    }

    public boolean isDoIntercept() {
        return doIntercept;
    }

    public void setDoIntercept(boolean doIntercept) {
        this.doIntercept = doIntercept;
    }

    @Override
    public void getSession(Context context, GetSessionCallback callback) {

        // A cached session is returned as is, with no preference read.
        if (session != null) {
            callback.onSessionLoaded(session);
        }
        else {
            try {
                SharedPreferences data = context.getSharedPreferences(fileKey, Activity.MODE_PRIVATE);

                String username = data.getString("username", "");
                String offlineToken = data.getString("offlinetoken", "");

                // A missing or removed count reads as 0 and means no stored session, as after
                // deleteSession or after an empty token was written.
                int sessionTokens = data.getInt("sessiontokens", 0);
                if (sessionTokens == 0)
                    throw new Exception("Read error: Write operation was not successful| or not existing");

                // Only the exact string "true" counts; any other value, including the empty
                // default, is treated as no usable session.
                String writeOperationWasSuccessful = data.getString("successful", "");
                if (!writeOperationWasSuccessful.equals("true"))
                    throw new Exception("Read error: Write operation was not successful| or not existing");

                Crypto crypt = new Crypto(contextString);

                String sessionToken = "";

                // The session token is stored encrypted in numbered chunks
                for (int i = 0; i < sessionTokens; i++) {
                    // Chunks are decrypted and joined in index order from 0 to count-1; an empty
                    // chunk is skipped, while a chunk that fails to decrypt aborts the whole load
                    // through the catch below.
                    String sessionTokenI = data.getString("sessiontoken" + i, "");
                    if (!sessionTokenI.equals("")) {
                        String decryptedChunk = crypt.decrypt(sessionTokenI);
                        if (decryptedChunk == null)
                            throw new Exception("Error during decryption of sessiontoken");
                        sessionToken += decryptedChunk;
                    }
                }

                if (offlineToken == null)
                    throw new Exception("Error occurred while getting offline access for the admin App");

                // The rebuilt session is cached and its username pushed to ContextDispatcher
                // before the caller is told, the same as setSession does.
                session = new Session(username, sessionToken, offlineToken);
                ContextDispatcher.getInstance().setUsername(username);
                callback.onSessionLoaded(session);

            } catch (Exception e) {
                // Any exception, including the read errors thrown above and anything thrown by the
                // callback itself, is reported as onSessionError.
                e.printStackTrace();
                callback.onSessionError();
            }
        }
    }

    public void destroySession() {
        session = null;
    }

    @Override
    public void getSafeSession(Context context, GetSessionCallback callback) {
        // Renewal needs a loaded session first; if none can be loaded, the error passes straight
        // through with no login call.
        getSession(context, new GetSessionCallback() {
            @Override
            public void onSessionLoaded(Session sessionLoaded) {

                // Sends the loaded username and refresh token with null as the second argument;
                // the response's access token becomes the new session token and its refresh token
                // the new offline token.
                LoginRepository.getInstance(Injection.provideLoginRepository()).getLogin(sessionLoaded.getUsername(), null, sessionLoaded.getRefreshToken(), new LoginDataSource.GetLoginCallback() {
                    @Override
                    public void onLoginLoaded(AuthenticationResponse authenticationResponseEntity) {
                        setSession(context, sessionLoaded.getUsername(), authenticationResponseEntity.access_token, authenticationResponseEntity.refresh_token, new SetSessionCallback() {
                            @Override
                            public void onSessionSet() {
                                ContextDispatcher.getInstance().setUsername(sessionLoaded.getUsername());
                                // Reports the session field, which setSession has just replaced,
                                // not the session loaded before renewal.
                                callback.onSessionLoaded(session);
                            }

                            @Override
                            public void onSessionError() {
                                // Every failure in the renewal chain drops the cached session, so
                                // the next getSession rereads preferences.
                                destroySession();
                                Log.d("session", "onSessionError");
                                callback.onSessionError();
                            }
                        });
                    }

                    @Override
                    public void onDataNotAvailable() {
                        destroySession();
                        Log.d("session", "onNoDataAvailable");
                        callback.onSessionError();
                    }

                    @Override
                    public void onDataFailure(String data) {
                        destroySession();
                        Log.d("session", "onDataFailure");
                        callback.onSessionError();
                    }

                    @Override
                    public void onEmailNotConfirmed() {
                        destroySession();
                        callback.onSessionError();
                    }
                });
            }

            @Override
            public void onSessionError() {
                callback.onSessionError();
            }
        });
    }

    @Override
    public void setSession(Context context, String username, String sessionToken, String offlineToken, SetSessionCallback callback) {
        try {
            // The in-memory session and the ContextDispatcher username are updated before anything
            // is written, so they keep the new values even when encryption or commit fails.
            session = new Session(username, sessionToken, offlineToken);

            ContextDispatcher.getInstance().setUsername(username);

            SharedPreferences sharedPreferences = context.getSharedPreferences(fileKey, Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            Crypto crypt = new Crypto(contextString);
            crypt.setContext(context);

            editor.putString("username", username);

            // Example: a 300-character token becomes pieces of 128, 128 and 44 characters, stored
            // as sessiontoken0 to sessiontoken2 with sessiontokens set to 3.
            String[] sessionTokens = splitString(sessionToken, 128);

            for (int i = 0; i < sessionTokens.length; i++) {
                String sessionTokenI = crypt.encrypt(sessionTokens[i]);
                if (sessionTokenI == null)
                    throw new Exception("Error during encryption of sessiontoken");
                editor.putString("sessiontoken" + i, sessionTokenI);
            }

            editor.putInt("sessiontokens", sessionTokens.length);

            editor.putString("offlinetoken", offlineToken);

            editor.putString("successful", "true");
            // commit writes all the edits at once and synchronously; a false return is reported as
            // onSessionError.
            if (!editor.commit()) {
                callback.onSessionError();
            } else {
                callback.onSessionSet();
            }
        } catch(Exception e) {
            e.printStackTrace();
            callback.onSessionError();
        }
    }

    @Override
    public void deleteSession(Context context, DeleteSessionCallback callback) {
        // Removing the count and the flag is enough for getSession to fail its checks; the
        // in-memory session is cleared only when the commit succeeds.
        SharedPreferences.Editor editor = context.getSharedPreferences(fileKey, Activity.MODE_PRIVATE).edit();
        editor.remove("username");
        editor.remove("sessiontokens");
        editor.remove("offlinetoken");
        editor.remove("successful");
        if (!editor.commit()) {
            callback.onSessionError();
        }
        else{
            destroySession();
            callback.onSessionDeleted();
        }
    }

    /**
     * Cuts str into consecutive pieces of chunk characters, the last one shorter when the length
     * is not a multiple of chunk; an empty string gives an empty array.
     */
    private static String[] splitString(String str, int chunk){//chunk is the length of the chunk.
        List<String> list = new ArrayList<>();
        int len = str.length();
        for(int a = 0; a<len; a=a+chunk){
            list.add(str.substring(a, Math.min(len, a + chunk)));
        }
        return list.toArray(new String[list.size()]);
    }
}
