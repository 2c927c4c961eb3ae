/*
 * Holds a QR token and its expiry, both as strings from the server.
 */
package com.fm.atmin.main.qrcode;

public class GetQRCodeResponseEntity {
    public String Token;
    public String Expires;
}
