/*
 * Repository that exposes the recovery operations to callers and forwards each one, with its
 * callback, to a single injected RecoverDataDataSource. It adds no caching or logic of its own, so
 * results and failures reach the caller exactly as the delegate reports them. Like the remote
 * source, it is a lazily created shared instance. destroyInstance resets both this instance and
 * the remote source's instance, so the next getInstance calls on each build fresh objects around
 * new arguments.
 */
package com.fm.atmin.data.source.start.resetpw;

import com.fm.atmin.data.source.start.resetpw.remote.RecoverDataRemoteDataSource;
import com.fm.atmin.data.source.start.resetpw.remote.model.RecoverUserRequestBody;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResendVerificationEmailRequest;
import com.fm.atmin.data.source.start.resetpw.remote.model.ResetPWRequestBody;

public class RecoverDataRepository implements RecoverDataDataSource {

    private static RecoverDataRepository INSTANCE = null;

    /**
     * The delegate that every operation is passed to; it is fixed when the instance is
     * constructed.
     */
    private RecoverDataDataSource resetRemotePWDataSource;

    private RecoverDataRepository(RecoverDataDataSource recoverDataDataSource) {
        resetRemotePWDataSource = recoverDataDataSource;
    }

    /**
     * The argument is used only when no instance exists yet; later calls return the existing
     * repository unchanged.
     */
    public static RecoverDataRepository getInstance(RecoverDataDataSource recoverDataDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new RecoverDataRepository(recoverDataDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        // Clears the remote source's singleton, whichever data source was injected here, so that
        // both are rebuilt together later.
        RecoverDataRemoteDataSource.destroyInstance();
        INSTANCE = null;
    }

    @Override
    public void resendVerificationEmail(ResendVerificationEmailRequest resendVerificationEmailRequest, VerificationEmailCallback callback) {
        // The caller's callback is handed straight to the delegate, so the delegate alone decides
        // which callback method fires.
        resetRemotePWDataSource.resendVerificationEmail(resendVerificationEmailRequest, callback);
    }

    @Override
    public void getResetPassword(ResetPWRequestBody resetPWRequestBody, GetResetPWCallback callback) {
        resetRemotePWDataSource.getResetPassword(resetPWRequestBody, callback);
    }

    @Override
    public void recoverUsername(RecoverUserRequestBody recoverUserRequestBody, RecoverUsernameCallback callback) {
        resetRemotePWDataSource.recoverUsername(recoverUserRequestBody, callback);
    }
}
