/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging 20.1.5, whose
 * other classes stay real; pom.xml leaves this one out of the AAR): subscribing to a topic
 * registers with Google's servers. Nothing sends topic messages here, so this one hands back a
 * completed task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
