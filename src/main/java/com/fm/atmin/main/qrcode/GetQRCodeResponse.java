/*
 * Wraps the token payload from the QR token request in its Content field.
 */
package com.fm.atmin.main.qrcode;

public class GetQRCodeResponse {
    GetQRCodeResponseEntity Content;
}
