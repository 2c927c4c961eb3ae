/*
 * Process-wide singleton that passes each registration call and its callback straight to a
 * RegisterDataSource, without filtering or reshaping results. getInstance keeps the first source
 * it receives and ignores later arguments until destroyInstance runs, which also calls
 * RegisterRemoteDataSource.destroyInstance. Unlike LoginRepository, it touches no Session state on
 * failure.
 */
package com.fm.atmin.data.source.start.register;

import com.fm.atmin.data.source.start.register.remote.RegisterRemoteDataSource;
import com.fm.atmin.data.source.start.register.remote.model.CheckEmailRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.CheckUsernameRequestBody;
import com.fm.atmin.data.source.start.register.remote.model.RegisterRequestBody;

public class RegisterRepository implements RegisterDataSource {

    private static RegisterRepository INSTANCE = null;
    private RegisterDataSource registerRemoteDataSource;

    private RegisterRepository(RegisterDataSource registerRemoteDataSource) {
        this.registerRemoteDataSource = registerRemoteDataSource;
    }

    public static RegisterRepository getInstance(RegisterDataSource remoteDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new RegisterRepository(remoteDataSource);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        RegisterRemoteDataSource.destroyInstance();
        INSTANCE = null;
    }

    @Override
    public void getRegister(RegisterRequestBody user, GetRegisterCallback callback) {
        // The caller's own callback is handed on, so results arrive exactly as the source reports
        // them.
        registerRemoteDataSource.getRegister(user, callback);
    }

    @Override
    public void checkUsername(CheckUsernameRequestBody user, CheckUsernameCallback callback) {
        registerRemoteDataSource.checkUsername(user, callback);
    }

    @Override
    public void checkEmail(CheckEmailRequestBody user, CheckEmailCallback callback) {
        registerRemoteDataSource.checkEmail(user, callback);
    }
}
