/*
 * Shares two host callbacks through static fields with a broadcast receiver that handles notice
 * taps. setBroadcastReceiverCallbacks must run before any tap arrives. On a tap, the receiver
 * starts the activity named in the intent, if there is one, and then reports the notice id.
 */
package com.example.openim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class OpenIMSDK {

    private static UniJSCallback clickNoticeCallBack, exceptionCallback;

    public static void setBroadcastReceiverCallbacks(Context context, UniJSCallback clickNoticeCallBack, UniJSCallback exceptionCallback) {
        OpenIMSDK.clickNoticeCallBack = clickNoticeCallBack;
        OpenIMSDK.exceptionCallback = exceptionCallback;
    }

    public static class NoticeClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String activityName = intent.getStringExtra("activityName");
            try {
                if (activityName != null) {
                    // The receiver's context is not an Activity, so the new activity needs
                    // FLAG_ACTIVITY_NEW_TASK to start.
                    context.startActivity(new Intent(context, Class.forName(activityName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                // A failed class lookup above jumps to the catch, so that tap reports no id; an
                // intent without noticeId reports -1.
                clickNoticeCallBack.invokeAndKeepAlive(intent.getIntExtra("noticeId", -1));
            } catch (Exception e) {
                exceptionCallback.invokeAndKeepAlive(e.toString());
            }
        }
    }
}
