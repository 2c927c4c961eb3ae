/*
 * Wires the data layer together. Each provider asks BaseService for a shared Retrofit client and
 * creates the requested service interface from it; for most features it then wraps that service in
 * a remote data source and a repository through their getInstance factories. Login alone uses the
 * auth client at AUTH_URL, and every other networked provider uses the main client with
 * OAuthInterceptor and receipt type mapping. The first provider called for either client pays that
 * client's setup cost.
 */
package com.fm.atmin.data;

import android.app.Application;

import com.fm.atmin.data.source.attachments.AttachmentsService;
import com.fm.atmin.data.source.settings.account.AccountRepository;
import com.fm.atmin.data.source.settings.account.remote.AccountRemoteDataSource;
import com.fm.atmin.data.source.settings.account.remote.AccountService;
import com.fm.atmin.data.source.settings.account.remote.PremiumService;
import com.fm.atmin.data.source.settings.content.ContentRepository;
import com.fm.atmin.data.source.settings.content.remote.ContentRemoteDataSource;
import com.fm.atmin.data.source.settings.content.remote.ContentService;
import com.fm.atmin.data.source.start.login.LoginRepository;
import com.fm.atmin.data.source.start.login.remote.LoginRemoteDataSource;
import com.fm.atmin.data.source.start.login.remote.LoginService;
import com.fm.atmin.data.source.start.register.RegisterRepository;
import com.fm.atmin.data.source.start.register.remote.RegisterRemoteDataSource;
import com.fm.atmin.data.source.start.register.remote.RegisterService;
import com.fm.atmin.data.source.start.resetpw.RecoverDataRepository;
import com.fm.atmin.data.source.start.resetpw.remote.RecoverDataRemoteDataSource;
import com.fm.atmin.data.source.start.resetpw.remote.RecoverDataService;
import com.fm.atmin.data.source.taxconsultant.TaxConsultantRepository;
import com.fm.atmin.main.qrcode.QRCodeService;
import com.fm.atmin.notifications.PushNotificationsService;

public class Injection {

    public static LoginRepository provideLoginRepository() {
        // Uses getAuthClient, so login calls go to AUTH_URL without OAuthInterceptor and are
        // parsed with default Gson.
        return LoginRepository.getInstance(LoginRemoteDataSource.getInstance(BaseService.getAuthClient().create(LoginService.class)));
    }

    public static RegisterRepository provideRegisterRepository() {
        return RegisterRepository.getInstance(RegisterRemoteDataSource.getInstance(BaseService.getClient().create(RegisterService.class)));
    }

    public static RecoverDataRepository provideResetPWRepository() {
        return RecoverDataRepository.getInstance(RecoverDataRemoteDataSource.getInstance(BaseService.getClient().create(RecoverDataService.class)));
    }

    public static AccountRepository provideAccountRepository() {
        return AccountRepository.getInstance(AccountRemoteDataSource.getInstance(BaseService.getClient().create(AccountService.class)));
    }

    /**
     * Returns the raw Retrofit service with no data source or repository around it. The
     * attachment, QR code and notification providers below do the same.
     */
    public static PremiumService providePremiumRepository() {
        return BaseService.getClient().create(PremiumService.class);
    }

    public static AttachmentsService provideAttachmentRepository() {
        return BaseService.getClient().create(AttachmentsService.class);
    }

    public static ContentRepository provideContentRepository() {
        return ContentRepository.getInstance(ContentRemoteDataSource.getInstance(BaseService.getClient().create(ContentService.class)));
    }

    /**
     * Needs the Application instead of a network client, and passes it straight to
     * TaxConsultantRepository.getInstance.
     */
    public static TaxConsultantRepository provideTaxConsultantRepository(Application application) {
        return TaxConsultantRepository.getInstance(application);
    }

    public static QRCodeService provideQrCodeRepository() {
        return BaseService.getClient().create(QRCodeService.class);
    }

    /**
     * Retrofit creates a new service proxy on each create call, but the underlying client and its
     * connection setup are shared.
     */
    public static PushNotificationsService provideNotificationsRepository() {
        return BaseService.getClient().create(PushNotificationsService.class);
    }
}
