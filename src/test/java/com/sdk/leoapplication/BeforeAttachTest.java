/*
 * Checks SdkImpl when it is made directly rather than through an Application's attachBaseContext.
 * Its Application and Activity getters throw, and init shows a game-id dialog with an exit button
 * instead of running the game's callback.
 */
package com.sdk.leoapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sdk.leoapplication.proxy.sdk.SdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The SDK in an app whose Application never called attachBaseContext.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeAttachTest {

    @Test
    public void applicationAndActivityThrowBeforeBinding() {
        SdkImpl sdk = new SdkImpl();
        // Both getters throw NullPointerException rather than return null, so game code must not
        // call them before binding.
        assertThrows(NullPointerException.class, sdk::getApplication);
        assertThrows(NullPointerException.class, sdk::getActivity);
    }

    @Test
    public void initWithoutConfigShowsGameIdDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkImpl sdk = new SdkImpl();
        // The Activity is handed over through onCreate, but attachBaseContext never ran.
        sdk.onCreate(null, activity);
        boolean[] called = {false};
        // The lambda records whether init called back; it must stay false here.
        sdk.init(activity, () -> called[0] = true);

        // The dialog is already showing when init returns.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("获取GameId为空,应用没初始化,请继承AppApplication", shadowOf(dialog).getMessage().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(called[0]);
        // init is not marked as should-be-init either, so nothing counts as started.
        assertFalse(sdk.isShouldBeInit());
    }
}
