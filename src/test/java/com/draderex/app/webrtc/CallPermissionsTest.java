/*
 * Checks that CallPermissions.requestOnDashboard asks only for the call permissions not yet
 * granted, using Robolectric's record of permission requests.
 */
package com.draderex.app.webrtc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CallPermissionsTest {

    @Test
    public void asksOnlyForTheCallPermissionsNotGrantedYet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only CAMERA is granted, so the request must name the other two.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        CallPermissions.requestOnDashboard(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CallPermissions.REQ, request.requestCode);
        // The array is compared in order, so RECORD_AUDIO must come before POST_NOTIFICATIONS and
        // CAMERA must be absent.
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS},
                request.requestedPermissions);
    }

    @Test
    public void asksNothingWhenEverythingIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);

        CallPermissions.requestOnDashboard(activity);

        // With all three granted, no request is recorded at all, not even an empty one.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
