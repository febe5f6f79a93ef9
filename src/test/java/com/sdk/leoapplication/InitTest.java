/*
 * Runs init through the example game from start to end. GameActivity's onCreate starts a
 * permission request, and the test answers it with one grant and one denial. The init-success
 * result with the config values follows, and the SDK database now exists. A second init then calls
 * back at once and asks for nothing.
 */
package com.sdk.leoapplication;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sdk.leoapplication.example.GameActivity;
import com.sdk.leoapplication.example.GameApplication;
import com.sdk.leoapplication.util.sql.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Init through the example game, in a JVM of its own: DbHelper opens the database once per process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class InitTest {

    @Test
    public void initAsksPermissionsOnceThenSendsInitSuccess() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // setup() runs onCreate through onResume, so GameActivity has already called init and the
        // permission request is pending.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        app.sdk.setResultCallback((state, result) -> results.add(state + " " + result));
        ShadowActivity shadow = shadowOf(activity);
        // Under Robolectric the permission request shows up as a started activity for result whose
        // intent holds the names.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        // No result yet: init waits for the permission answer.
        assertTrue(results.isEmpty());

        Intent answer = new Intent()
                .putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, request.intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES))
                .putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        shadow.receiveResult(request.intent, Activity.RESULT_OK, answer);
        // Runs the work posted to the main thread before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // State 1 is the init result. Comparing whole strings also fixes the key order: game_id,
        // partner_id, channel_id, game_pkg.
        assertEquals(Collections.singletonList("1 {\"game_id\":\"1001\",\"partner_id\":\"7\","
                + "\"channel_id\":\"leo_channel_01\",\"game_pkg\":\"com.sdk.leoapplication.example\"}"), results);
        assertTrue(app.sdk.isInitSuccess() && app.sdk.isShouldBeInit());
        // The run through init created the SDK database file.
        assertTrue(activity.getDatabasePath(DbHelper.DB_NAME).exists());

        boolean[] called = {false};
        // Once init has succeeded, a new init calls back at once and starts no second permission
        // request.
        app.sdk.init(activity, () -> called[0] = true);
        assertTrue(called[0]);
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
