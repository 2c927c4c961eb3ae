/*
 * Builds and hands out Retrofit clients for the app's HTTP APIs. getClient and getAuthClient each
 * lazily build one shared instance, so the first caller pays the setup cost and later callers
 * reuse it. Both pin the same host certificates and use 20-second read and write timeouts.
 * getClient targets BASE_URL and adds OAuthInterceptor and polymorphic receipt parsing, while
 * getAuthClient targets AUTH_URL with plain Gson and no auth interceptor. getTestClient instead
 * builds a fresh, unpinned client on every call, authenticated by BasicAuthInterceptor.
 */
package com.fm.atmin.data;

import android.os.StrictMode;

import com.fm.atmin.data.source.bonfolder.remote.model.DefaultReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.EmailReceipt;
import com.fm.atmin.data.source.bonfolder.remote.model.GetBonDetailResponseEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseService {

    private static String HOSTNAME = "receipts.example";

    public static String BASE_URL = "https://app.api.receipts.example";

    public static String AUTH_URL = "https://web.receipts.example";


    /**
     * Cached clients stay null until the first getClient or getAuthClient call builds them. Both
     * getters lock on the same Retrofit.class monitor, so their first builds never run at the same
     * time.
     */
    private static Retrofit RETROFIT = null;
    private static Retrofit AUTHRETROFIT = null;

    /**
     * Builds a new client on every call, with no caching, pinning or custom timeouts. Each request
     * gets the header that BasicAuthInterceptor derives from authValue and isBasicAuth.
     */
    public static Retrofit getTestClient(String authValue, boolean isBasicAuth) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BasicAuthInterceptor(authValue, isBasicAuth))
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;

    }


    public static Retrofit getClient() {

        // The second null check inside the lock stops two threads that both saw null from each
        // building a client.
        if (RETROFIT == null) {
            synchronized (Retrofit.class) {
                if (RETROFIT == null) {

                    // Connections to HOSTNAME must present a certificate chain matching at least
                    // one of these hashes, or the call fails. Listing several hashes keeps calls
                    // working if the server moves to another listed key.
                    CertificatePinner certificatePinner = new CertificatePinner.Builder()
                            .add(HOSTNAME, "sha256/jI1+dusgYFthmKpvug+lxqIAwyEQ4zXAOaiorIO9IGI=")
                            .add(HOSTNAME, "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=")
                            .add(HOSTNAME, "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=")
                            .build();

                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

                    // Interceptors run in the order they are added, so OAuthInterceptor runs
                    // before the logging interceptor sees the request.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new OAuthInterceptor())
                            .addInterceptor(logging)
                            .certificatePinner(certificatePinner)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();


                    //For detailed receipts
                    RuntimeTypeAdapterFactory<GetBonDetailResponseEntity> runtimeTypeAdapterFactory = RuntimeTypeAdapterFactory
                            .of(GetBonDetailResponseEntity.class, "ReceiptType")
                            .registerSubtype(EmailReceipt.class, "EmailReceiptAppDetailed")
                            .registerSubtype(DefaultReceipt.class, "DefaultReceiptAppDetailed");

                    //For receipt list items
                    RuntimeTypeAdapterFactory<GetBonDetailResponseEntity> runtimeTypeAdapterFactory2 = RuntimeTypeAdapterFactory
                            .of(GetBonDetailResponseEntity.class, "ReceiptType")
                            .registerSubtype(EmailReceipt.class, "BonItemEmailReceipt")
                            .registerSubtype(DefaultReceipt.class, "BonItemDefaultReceipt");


                    // The JSON field ReceiptType selects the concrete class. For example, when
                    // GetBonDetailResponseEntity is requested, an object with ReceiptType
                    // "EmailReceiptAppDetailed" is read as EmailReceipt and one with
                    // "DefaultReceiptAppDetailed" as DefaultReceipt.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(runtimeTypeAdapterFactory)
                            .create();


                    // The second Gson reads the same ReceiptType field but maps the list-item
                    // labels, so "BonItemEmailReceipt" becomes EmailReceipt and
                    // "BonItemDefaultReceipt" becomes DefaultReceipt.
                    Gson gson2 = new GsonBuilder()
                            .registerTypeAdapterFactory(runtimeTypeAdapterFactory2)
                            .create();

                    // Retrofit consults converter factories in the order they are added, so each
                    // type is offered to the detailed-receipt Gson first.
                    RETROFIT = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addConverterFactory(GsonConverterFactory.create(gson2))
                            .client(client)
                            .build();
                }
            }
        }
        return RETROFIT;
    }

    /**
     * Returns the login-side client, which has the same pinning and timeouts as getClient but is
     * rooted at AUTH_URL. It has no OAuthInterceptor and uses default Gson, so its responses get
     * no ReceiptType subtype mapping.
     */
    public static Retrofit getAuthClient() {

        if (AUTHRETROFIT == null) {
            synchronized (Retrofit.class) {
                if (AUTHRETROFIT == null) {

                    CertificatePinner certificatePinner = new CertificatePinner.Builder()
                            .add(HOSTNAME, "sha256/jI1+dusgYFthmKpvug+lxqIAwyEQ4zXAOaiorIO9IGI=")
                            .add(HOSTNAME, "sha256/klO23nT2ehFDXCfx3eHTDRESMz3asj1muO+4aIdjiuY=")
                            .add(HOSTNAME, "sha256/grX4Ta9HpZx6tSHkmCrvpApTQGo67CYDnvprLg5yRME=")
                            .build();

                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(logging)
                            .certificatePinner(certificatePinner)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();

                    AUTHRETROFIT = new Retrofit.Builder()
                            .baseUrl(AUTH_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();
                }
            }
        }
        return AUTHRETROFIT;
    }
}
