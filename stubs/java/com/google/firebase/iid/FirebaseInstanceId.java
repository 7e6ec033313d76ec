/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId), written for this
 * project; not the real library. The real one registers with Google's push service, which cannot be
 * reached here (and needs an initialised FirebaseApp). Instead this stand-in makes an instance id and
 * a token on this device: random UUIDs, created once and kept in statics for the life of the
 * process. getInstanceId() returns an already completed Task (play-services-tasks) with them.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final String ID = UUID.randomUUID().toString();
    private static final String TOKEN = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return ID;
            }

            @Override
            public String getToken() {
                return TOKEN;
            }
        });
    }
}
