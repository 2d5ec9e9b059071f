// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging): Google's servers are not on these
// machines. Like the real one it is read from the push's Bundle: "gcm.notification.title"/"body" make the
// notification, keys of the service itself ("google.*", "gcm.*", "from", "collapse_key") are left out of the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("collapse_key")) {
                data.put(key, String.valueOf(bundle.get(key)));
            }
        }
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
