/*
 * An empty class with no fields or methods, carrying no data.
 */
package com.fm.atmin.data.source.start.resetpw.remote.model;

public class ResetPWResponse {
}
