package com.fm.atmin.data.models;

/**
 * The logged-in user's session: username, access token (sessionToken) and refresh token
 * (offlineToken). The last session created is kept as the current one for the request
 * interceptor until destroyInstance clears it.
 */
public class Session {

    private static Session INSTANCE = null;

    private String username;
    private String sessionToken;
    private String offlineToken;

    public Session(String username, String sessionToken, String offlineToken) {
        this.username = username;
        this.sessionToken = sessionToken;
        this.offlineToken = offlineToken;
        INSTANCE = this;
    }

    /**
     * Null until a session is created, and again after destroyInstance.
     */
    public static Session getInstance() {
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * The offline token is the refresh token of the login backend.
     */
    public String getRefreshToken() {
        return offlineToken;
    }

    public boolean hasToken() {
        return sessionToken != null && !sessionToken.equals("");
    }

    /**
     * Per-user name of the profile image file on the device, e.g. "profile_max" for user "max".
     */
    public String getIdentifier() {
        return "profile_" + username;
    }
}
