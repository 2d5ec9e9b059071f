// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging): Google's servers, where topic
// subscriptions are kept, are not on these machines, so a subscription completes at once with nothing to record;
// pushes reach the app through FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null);
    }
}
