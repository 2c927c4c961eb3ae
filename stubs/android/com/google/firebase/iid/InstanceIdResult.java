/*
 * Stand-in for Firebase Instance ID's InstanceIdResult (firebase-iid): the device's instance token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
