/*
 * Carries the profile image as a single string field, ImageArray.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class GetProfileImageResponseEntity  {

    public String ImageArray;

}
