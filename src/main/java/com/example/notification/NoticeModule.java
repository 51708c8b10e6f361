/*
 * Shows an Android system notification in response to a uni-app JS call. It first hands the click
 * and exception callbacks to OpenIMSDK, then posts a notification. Tapping it sends a broadcast,
 * limited to this app's package, that carries the notice id and an optional activity name. Both
 * overloads end in showNotification.
 */
package com.example.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.openim.OpenIMSDK;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class NoticeModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void showNotice(int noticeId, String title, String description, UniJSCallback clickNoticeCallBack, UniJSCallback exceptionCallback) {
        // The five-argument form passes null, so the broadcast's "activityName" extra is null.
        showNotice(noticeId, title, description, clickNoticeCallBack, exceptionCallback, null);
    }

    @UniJSMethod(uiThread = true)
    public void showNotice(int noticeId, String title, String description, UniJSCallback clickNoticeCallBack, UniJSCallback exceptionCallback, String activityFullName) {
        OpenIMSDK.setBroadcastReceiverCallbacks(getContext(), clickNoticeCallBack, exceptionCallback);
        showNotification(noticeId, title, description, activityFullName);
    }

    Context getContext() {
        return mUniSDKInstance.getContext();
    }

    private void showNotification(int noticeId, String title, String description, String activityFullName) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent broadcastIntent = new Intent("io.openim.uni.NOTIFICATION_CLICK");
        broadcastIntent.putExtra("noticeId", noticeId);
        broadcastIntent.putExtra("activityName", activityFullName);
        // An explicit package restricts delivery to receivers inside this app.
        broadcastIntent.setPackage(getContext().getPackageName());
        // The noticeId as request code gives each notice its own PendingIntent and extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), noticeId, broadcastIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The id and the user-visible name share one string; the builder below and the channel
        // created later must use the same id.
        String CHANNEL_ID = "OpenIM-Notice";
        String CHANNEL_NAME = "OpenIM-Notice";

        Notification notification = new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // Channels exist only from API 26; creating one whose id already exists does not duplicate
        // it, so calling this on every notice is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }
        // Posting again with an existing noticeId replaces that notification instead of adding a
        // second one.
        manager.notify(noticeId, notification);
    }
}
