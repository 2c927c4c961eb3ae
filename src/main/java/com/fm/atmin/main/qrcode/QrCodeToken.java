package com.fm.atmin.main.qrcode;

/**
 * The user's QR code token with its expiry date as the server sends it
 * ("yyyy-MM-dd'T'HH:mm:ss"); both are null until set.
 */
public class QrCodeToken {

    private String token;
    private String expireDate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
