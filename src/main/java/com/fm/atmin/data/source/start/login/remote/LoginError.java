/*
 * Values compared case-insensitively against the error_type field of a failed login response.
 */
package com.fm.atmin.data.source.start.login.remote;

public enum LoginError {
    EMAIL_NOT_CONFIRMED,
    INVALID_CREDENTIALS
}
