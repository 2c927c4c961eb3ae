/*
 * Reply wrapper for profile calls; AccountRemoteDataSource reads only Content.
 */
package com.fm.atmin.data.source.settings.account.remote.model;

public class GetProfileResponse {

    public GetProfileResponseEntity Content;

}
