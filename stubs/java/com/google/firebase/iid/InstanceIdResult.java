/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult), written for this
 * project; not the real library. The push service cannot be reached here, so the stand-in
 * FirebaseInstanceId hands out an id and token made on this device (see FirebaseInstanceId.java).
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
