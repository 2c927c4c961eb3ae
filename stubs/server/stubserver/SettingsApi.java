// Part of the replacement for the app's backend (which can't be had): account and profile (data,
// image, password, deletion), subscriptions (reported, never sold), web content and the contact form.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import static stubserver.Store.blank;
import static stubserver.Store.obj;
import static stubserver.Store.str;

final class SettingsApi {

    /** Profile keys as GetUserData answers them, and the other names an update may use for them. */
    private static final String[][] PROFILE_KEYS = {
            {"Titel", "Title"}, {"Firstname", "FirstName", "Vorname"}, {"Lastname", "LastName", "Nachname"},
            {"Strasse", "Street", "Address"}, {"Ort", "City"}, {"PLZ", "Zipcode", "ZipCode", "Zip"},
            {"Firma", "Company"}, {"Telefon", "Phone"}, {"Geburtsdatum", "Birthday"}};
    /** The one subscription the server offers; whether the user has it is the user's premium flag. */
    private static final String PREMIUM = "premium-user";

    private final Store store;

    SettingsApi(Store store) {
        this.store = store;
    }

    void register(ReplacementServer s) {
        s.on("GET", "UserLogin/GetUserData", true, this::profile);
        s.on("POST", "UserLogin/UpdateUserData", true, this::updateProfile);
        s.on("POST", "UserLogin/UploadProfileImage", true, this::uploadImage);
        s.on("GET", "ProfileImage/{}", false, this::image);
        s.on("POST", "UserLogin/DeleteUserImageApp", true, this::deleteImage);
        s.on("POST", "UserLogin/Update", true, this::changePassword);
        s.on("POST", "UserLogin/DeleteUserProfil", true, this::deleteUser);
        s.on("GET", "Subscriptions", true, this::subscriptions);
        s.on("GET", "Subscriptions/{}", true, this::subscription);
        s.on("GET", "Html_Webcontent/TermsAndPrivacy", true, this::termsAndPrivacy);
        s.on("POST", "Html_Webcontent/GetBySelektor", true, this::bySelector);
        s.on("POST", "KeyValue/GetByKey", true, this::byKey);
        s.on("POST", "Contact", true, this::contact);
    }

    private JsonObject profileJson(Store.User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("UserName", u.username);
        if (u.email != null) {
            o.addProperty("Email", u.email);
        }
        if (u.imageKey != null) {
            o.addProperty("ProfileImageUrl", store.baseUrl + "ProfileImage/" + u.imageKey);
        }
        JsonArray subscriptions = new JsonArray();
        if (u.premium) {
            subscriptions.add(obj("Name", PREMIUM, "DisplayName", "Premium", "BeginsAt", Store.format(u.premiumSince),
                    "EndsAt", Store.format(u.premiumSince + 365L * 24 * 3600_000L)));
        }
        o.add("Subscriptions", subscriptions);
        return o;
    }

    private void profile(Exchange ex) throws IOException {
        ex.content(profileJson(ex.user));
    }

    /** Empty or missing fields keep their value; subscriptions in the body are ignored. */
    private void updateProfile(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        for (String[] names : PROFILE_KEYS) {
            StartApi.putIfGiven(ex.user.profile, names[0], str(body, names));
        }
        String gender = str(body, "Geschlecht_Id", "Gender");
        if (!blank(gender) && gender.trim().matches("-?\\d+")) {
            ex.user.profile.addProperty("Geschlecht_Id", Integer.parseInt(gender.trim()));
        }
        String email = str(body, "Email");
        if (!blank(email)) {
            Store.User other = store.userByEmail(email.trim());
            if (other != null && other != ex.user) {
                ex.fail(409, "E-mail address already in use");
                return;
            }
            ex.user.email = email.trim();
        }
        ex.content(profileJson(ex.user));
    }

    /** Multipart with one part "image"; answers the URL the image is served at. */
    private void uploadImage(Exchange ex) throws IOException {
        for (Exchange.Part part : ex.multipart()) {
            if ("image".equals(part.name) && part.data.length > 0) {
                ex.user.image = part.data;
                ex.user.imageType = part.contentType == null || part.contentType.contains("*") ? "image/png" : part.contentType;
                ex.user.imageKey = Store.newKey();
                ex.send(200, obj("ImageUrl", store.baseUrl + "ProfileImage/" + ex.user.imageKey));
                return;
            }
        }
        ex.fail(400, "No image part");
    }

    private void image(Exchange ex) throws IOException {
        for (Store.User u : store.users.values()) {
            if (ex.param.equals(u.imageKey)) {
                ex.sendBytes(200, u.imageType, u.image);
                return;
            }
        }
        ex.fail(404, "No image");
    }

    private void deleteImage(Exchange ex) throws IOException {
        if (ex.user.imageKey == null) {
            ex.fail(404, "No image");
            return;
        }
        ex.user.image = null;
        ex.user.imageType = null;
        ex.user.imageKey = null;
        ex.ok();
    }

    /** 200 changed; 400 wrong old password or empty new one. */
    private void changePassword(Exchange ex) throws IOException {
        JsonObject body = ex.json();
        String newPassword = str(body, "NewPassword");
        if (!ex.user.password.equals(str(body, "Password")) || blank(newPassword)) {
            ex.fail(400, "Wrong password");
            return;
        }
        ex.user.password = newPassword;
        ex.ok();
    }

    /** 200 deleted (with everything the user had); 403 wrong password. */
    private void deleteUser(Exchange ex) throws IOException {
        if (!ex.user.password.equals(str(ex.json(), "Password"))) {
            ex.fail(403, "Wrong password");
            return;
        }
        store.pending.values().stream().filter(p -> ex.user.username.equals(p.claimedBy)).forEach(p -> p.claimedBy = null);
        store.removeUser(ex.user);
        ex.ok();
    }

    private JsonObject subscriptionJson(Store.User u) {
        return obj("Name", PREMIUM, "DisplayName", "Premium", "SubscriptionTerm", "Jahr", "Price", 29.99,
                "IsSubscribed", u.premium, "AppleProductId", "premium.yearly",
                "LongDescription", "<p>Mit Premium geben Sie Ordner an Ihren Steuerberater frei.</p>");
    }

    private void subscriptions(Exchange ex) throws IOException {
        JsonArray list = new JsonArray();
        list.add(subscriptionJson(ex.user));
        ex.content(list);
    }

    private void subscription(Exchange ex) throws IOException {
        if (!PREMIUM.equals(ex.param)) {
            ex.fail(404, "No such subscription");
            return;
        }
        ex.content(subscriptionJson(ex.user));
    }

    private String text(String key) {
        return store.content.getOrDefault(key, "");
    }

    private void termsAndPrivacy(Exchange ex) throws IOException {
        ex.content(obj("TermsOfUse", text("TermsOfUse"), "PrivacyPolicy", text("PrivacyPolicy")));
    }

    private void bySelector(Exchange ex) throws IOException {
        String selector = String.valueOf(str(ex.json(), "Selektor"));
        ex.content(obj("Selektor", selector, "Content", text(selector)));
    }

    /** Content "" when the key has no value. */
    private void byKey(Exchange ex) throws IOException {
        ex.content(new com.google.gson.JsonPrimitive(text(String.valueOf(str(ex.json(), "Key")))));
    }

    /** Multipart: "Message" and up to three files under "Attachments". */
    private void contact(Exchange ex) throws IOException {
        Store.Feedback message = null;
        java.util.List<Exchange.Part> parts = ex.multipart();
        for (Exchange.Part part : parts) {
            if ("Message".equals(part.name)) {
                message = new Store.Feedback(ex.user.username, part.text());
            }
        }
        if (message == null || blank(message.message)) {
            ex.fail(400, "Message is required");
            return;
        }
        for (Exchange.Part part : parts) {
            if ("Attachments".equals(part.name)) {
                message.fileNames.add(part.fileName);
                message.files.add(part.data);
            }
        }
        if (message.files.size() > 3) {
            ex.fail(400, "At most three attachments");
            return;
        }
        store.feedback.add(message);
        ex.ok();
    }
}
