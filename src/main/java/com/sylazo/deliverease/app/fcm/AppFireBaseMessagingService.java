package com.sylazo.deliverease.app.fcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.MainActivity;

import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Handles data and notification payloads from Firebase Cloud Messaging. The last message's title,
 * body and order id are kept in fields, so they are overwritten by each new message.
 */
public class AppFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AppFireBaseMessagingService";

    String title;
    String content;
    String orderID;

    /**
     * called when message is received.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // notification is received
        // check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // data is present in the notification.
            // notification payload is present in remoteMessage data.

            // creating a notification manager object
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Any of these keys may be missing from the payload, and then get returns null. A null
            // title or text leaves that line of the notification blank.
            Map<String, String> map = remoteMessage.getData();
            title = map.get("title");
            content = map.get("body");
            orderID = map.get("orderId");

            // creating a notification channel
            // for android version >= OREO (api 26)
            // creating a channel is mandatory in API >= 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // creating a notification channel object.
                NotificationChannel notificationChannel = new NotificationChannel("Deliverease"
                        , "Deliverease Notification"
                        , NotificationManager.IMPORTANCE_HIGH);

                // finally registering notification channel
                // to the notification manager
                manager.createNotificationChannel(notificationChannel);
            }

            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Log.d(TAG, "Creating New Notification...");

            // No extras are put on the intent, so orderID is never passed to MainActivity.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Request code 0 with flags 0 means every notification reuses one PendingIntent. On
            // Android 12 and later, a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE throws
            // at creation.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            // creating a notification builder object
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Deliverease");

            // The builder uses the "Deliverease" channel created above. On API 26 and later, a
            // notification whose channel is not registered is not shown.
            builder.setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setContentText(content);

            // The id is drawn at random from 1 to 100. A new notification with the same id as one
            // still on screen replaces it.
            int notificationId = new Random().nextInt(100) + 1;

            // if application is in background.
            if (isApplicationInBackground()) {
                // finally showing the notification
                manager.notify(notificationId, builder.build());
            }

        }

        // check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // This runs after the data branch, so a message carrying both payloads is processed
            // twice. sendNotification only registers a channel and never posts anything.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    /**
     * get called when FCM Updates.
     */
    @Override
    public void onNewToken(String token) {
        // Each token refresh is saved, so the server keeps the latest token for this device.
        AppData.SharedInstance().SaveTokenInDatabase(token);
    }

    /**
     * when application is in the background or not.
     *
     * @return boolean
     */
    @SuppressLint("LongLogTag")
    private boolean isApplicationInBackground() {

        // The result starts as true, so any exception below leaves the app reported as in the
        // background.
        boolean isAppInBackground = true;

        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Service.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = null;

            // On API levels above 20 the app is in the foreground if any foreground process lists
            // this package. getRunningTasks only reports the caller's own tasks on those versions.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();

                // getRunningAppProcesses can return null, and then this loop throws. The catch
                // turns that into a background result.
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(getPackageName())) {
                                isAppInBackground = false;
                            }
                        }
                    }
                }
            } else {
                // Only the single top task is asked for. Its top activity's package decides the
                // answer.
                taskInfo = activityManager.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (componentInfo.getPackageName().equals(getPackageName())) {
                    isAppInBackground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label says foreground, but the value logged is the background flag.
        Log.d(TAG, "Is App in Foreground : " + isAppInBackground);
        return isAppInBackground;
    }

    /**
     * create the default notification channel.
     */
    private void sendNotification(String title, String messageBody) {
        // Registers the default channel named by the string resource. Creating a channel whose id
        // already exists does not replace its importance.
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // creating a notification channel
        // for android version >= OREO (api 26)
        // creating a channel is mandatory in API >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // creating a notification channel object.
            NotificationChannel notificationChannel = new NotificationChannel(channelId
                    , "Channel human readable title"
                    , NotificationManager.IMPORTANCE_DEFAULT);

            // finally registering notification channel
            // to the notification manager
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
