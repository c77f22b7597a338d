/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid 20.1.5, whose other classes
 * stay real; pom.xml leaves this one out of the AAR): the real one registers the app instance with
 * Google's servers to get its push token. This one makes the instance id and token on this machine,
 * once per process, and hands them back in a completed task.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String id = UUID.randomUUID().toString();
    private final String token = id + ":" + UUID.randomUUID();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
