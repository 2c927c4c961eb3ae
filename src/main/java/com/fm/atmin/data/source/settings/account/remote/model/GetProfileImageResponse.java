/*
 * Reply wrapper whose Content holds the profile image entity.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class GetProfileImageResponse {

    public GetProfileImageResponseEntity Content;

}
