/*
 * Fixed host and URL constants: production and staging bases for the API and for auth, plus
 * support, info and imprint pages.
 */
package com.fm.atmin;

public class WebLinks {

    /**
     * A bare host name with no scheme, unlike the full URLs below.
     */
    public static final String HOST_NAME = "sample-host.example";
    public static final String BASE_URL = "https://app.api.sample-host.example";
    public static final String BASE_AUTH_URL = "https://web.sample-host.example";
    public static final String STAGING_URL = "https://app-staging.api.sample-host.example";
    public static final String STAGING_AUTH_URL = "https://staging.sample-host.example";
    public static final String ADMIN_SUPPORT_LINK = "https://support.sample-host.example";
    /**
     * This and ADMIN_IMPRINT end in a slash, while the API and auth base URLs do not.
     */
    public static final String ADMIN_INFO = "https://support.sample-host.example/info-id/";
    public static final String ADMIN_IMPRINT = "https://maker-site.example/impressum/";
}
