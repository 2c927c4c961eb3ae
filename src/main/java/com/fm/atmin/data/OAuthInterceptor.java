package com.fm.atmin.data;

import com.fm.atmin.data.models.Session;
import com.fm.atmin.data.source.session.SessionRepository;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the access token of the current session as an OAuth bearer header to every request of the
 * main client. Without a session with a token, or while SessionRepository's doIntercept flag is
 * off, the request goes out unchanged.
 */
public class OAuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Session session = Session.getInstance();

        if (SessionRepository.getInstance().isDoIntercept() && session != null && session.hasToken()) {
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + session.getSessionToken())
                    .build();
        }

        return chain.proceed(request);
    }
}
