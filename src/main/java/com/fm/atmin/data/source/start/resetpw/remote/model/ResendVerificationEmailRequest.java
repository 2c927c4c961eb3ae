/*
 * Holds one public Email field; with no declared constructor, callers assign it directly.
 */
package com.fm.atmin.data.source.start.resetpw.remote.model;

public class ResendVerificationEmailRequest {
    public String Email;
}
