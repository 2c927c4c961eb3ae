// Part of the replacement for the app's backend (which can't be had): login host (connect/token),
// registration, account recovery and push-device registration.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import static stubserver.Store.blank;
import static stubserver.Store.obj;
import static stubserver.Store.str;

final class StartApi {

    private final Store store;

    StartApi(Store store) {
        this.store = store;
    }

    void register(ReplacementServer s) {
        s.on("POST", "connect/token", false, this::token);
        s.on("POST", "UserLogin/CheckUsernameAvailable", false, this::checkUsername);
        s.on("POST", "UserLogin/Register", false, this::registerUser);
        s.on("POST", "UserLogin/CheckEmailAvailable", false, this::checkEmail);
        s.on("POST", "UserLogin/Recover/Password", false, this::recoverPassword);
        s.on("POST", "UserLogin/Recover/Username", false, this::recoverUsername);
        s.on("POST", "UserLogin/ResendVerificationEmail", false, this::resendVerification);
        s.on("POST", "Notifications/RegisterDevice", true, this::registerDevice);
    }

    /** OAuth token endpoint: password grant and refresh_token grant. */
    private void token(Exchange ex) throws IOException {
        Map<String, String> form = ex.form();
        String grant = form.get("grant_type");
        if ("password".equals(grant)) {
            Store.User u = store.user(form.get("username"));
            if (u == null || !u.password.equals(form.get("password"))) {
                ex.send(400, obj("error", "invalid_grant", "error_type", "INVALID_CREDENTIALS"));
            } else if (!u.confirmed) {
                ex.send(400, obj("error", "invalid_grant", "error_type", "EMAIL_NOT_CONFIRMED"));
            } else {
                ex.send(200, store.issueTokens(u, null));
            }
        } else if ("refresh_token".equals(grant)) {
            Store.User u = store.userForRefreshToken(form.get("refresh_token"));
            if (u == null) {
                // the app counts any 400/401 here as an expired session
                ex.send(400, obj("error", "invalid_grant"));
            } else {
                ex.send(200, store.issueTokens(u, form.get("refresh_token")));
            }
        } else {
            ex.send(400, obj("error", "unsupported_grant_type"));
        }
    }

    /** 200 with Content = true when the name is free, false when taken; 400 when not a valid name. */
    private void checkUsername(Exchange ex) throws IOException {
        String name = str(ex.json(), "Username");
        if (blank(name) || name.trim().contains(" ")) {
            ex.fail(400, "Invalid username");
            return;
        }
        JsonObject answer = obj("Content", store.user(name.trim()) == null, "Nonce", Store.newKey());
        ex.send(200, answer);
    }

    private void registerUser(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        String username = str(body, "Username", "UserName");
        String password = str(body, "Password");
        if (blank(username) || blank(password)) {
            ex.fail(400, "Username and password are required");
            return;
        }
        if (store.user(username.trim()) != null) {
            ex.fail(409, "User already exists");
            return;
        }
        // no e-mail comes with the registration, so there is nothing to confirm: the new user can
        // log in at once
        Store.User u = new Store.User(username.trim(), password);
        u.confirmed = true;
        u.email = str(body, "Email");
        putIfGiven(u.profile, "Firstname", str(body, "Firstname", "FirstName", "Vorname"));
        putIfGiven(u.profile, "Lastname", str(body, "Lastname", "LastName", "Nachname"));
        store.users.put(u.username.toLowerCase(), u);
        ex.ok();
    }

    private void checkEmail(Exchange ex) throws IOException {
        String email = str(ex.json(), "Email");
        if (blank(email) || !email.contains("@")) {
            ex.fail(400, "Invalid e-mail address");
        } else if (store.userByEmail(email.trim()) != null) {
            ex.fail(409, "E-mail address already in use");
        } else {
            ex.ok();
        }
    }

    private void recoverPassword(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        Store.User u = store.user(str(body, "Username"));
        String email = str(body, "Email");
        if (u == null || u.email == null || email == null || !u.email.equalsIgnoreCase(email.trim())) {
            ex.fail(404, "User not found");
            return;
        }
        store.mails.add(new Store.Mail(u.email, "Passwort zurücksetzen",
                "Hallo " + u.username + ", Ihr Link zum Zurücksetzen: " + store.baseUrl + "reset/" + Store.newKey()));
        ex.ok();
    }

    private void recoverUsername(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        Store.User u = store.userByEmail(String.valueOf(str(body, "Email")).trim());
        String first = str(body, "FirstName", "Firstname");
        String last = str(body, "LastName", "Lastname");
        if (u == null || !matches(u.profile, "Firstname", first) || !matches(u.profile, "Lastname", last)) {
            ex.fail(400, "No matching user");
            return;
        }
        store.mails.add(new Store.Mail(u.email, "Ihr Benutzername", "Ihr Benutzername lautet: " + u.username));
        ex.ok();
    }

    /** 200 sent; 400 when already verified (or no such address). */
    private void resendVerification(Exchange ex) throws IOException {
        String email = str(ex.json(), "Email");
        Store.User u = blank(email) ? null : store.userByEmail(email.trim());
        if (u == null || u.confirmed) {
            ex.fail(400, u == null ? "Unknown e-mail address" : "E-mail address already verified");
            return;
        }
        store.mails.add(new Store.Mail(u.email, "E-Mail-Adresse bestätigen",
                "Bitte bestätigen Sie Ihre Adresse: " + store.baseUrl + "confirm/" + Store.newKey()));
        ex.ok();
    }

    private void registerDevice(Exchange ex) throws IOException {
        String token = str(ex.json(), "DeviceToken");
        if (blank(token)) {
            ex.fail(400, "DeviceToken is required");
            return;
        }
        ex.user.deviceTokens.add(token);
        ex.ok();
    }

    private static boolean matches(JsonObject profile, String key, String value) {
        return value != null && profile.has(key) && profile.get(key).getAsString().equalsIgnoreCase(value.trim());
    }

    static void putIfGiven(JsonObject profile, String key, String value) {
        if (!blank(value)) {
            profile.addProperty(key, value.trim());
        }
    }
}
