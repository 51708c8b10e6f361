/*
 * Drives NoticeModule under Robolectric, with a lambda supplying the application as the host
 * context. Each showNotice call posts a notification under the given id. Sending its content
 * intent and then idling the main looper delivers the tap, so the test can check started
 * activities and the values collected by the click and error callbacks.
 */
package com.example.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// Plays the uni-app host.
@RunWith(RobolectricTestRunner.class)
public class NoticeModuleTest {

    @Test
    public void tapCallsBackAndStartsTheNamedActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Object> clicks = new ArrayList<>(), errors = new ArrayList<>();
        NoticeModule module = new NoticeModule();
        // Instance has a single method, so a lambda that returns the application can serve as the
        // host.
        module.mUniSDKInstance = () -> app;
        module.showNotice(7, "Title", "Text", clicks::add, errors::add);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Title", shadowOf(notification).getContentTitle());
        assertEquals("Text", shadowOf(notification).getContentText());
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        // Notice 7 carries no activity name, so its tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        module.showNotice(8, "Title", "Text", clicks::add, errors::add, "android.app.Activity");
        shadowOf(manager).getNotification(8).contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("android.app.Activity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        module.showNotice(9, "Title", "Text", clicks::add, errors::add, "Missing");
        shadowOf(manager).getNotification(9).contentIntent.send();
        // Resending notice 7 after later notices shows that its intent still works and that the
        // callback stays alive.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        String got = "clicks " + clicks + ", errors " + errors;
        System.out.println(got);
        // The test expects notice 9 to add no click, because its unknown class name sends the tap
        // to the error callback instead.
        assertEquals("clicks [7, 8, 7], errors [java.lang.ClassNotFoundException: Missing]", got);
    }
}
