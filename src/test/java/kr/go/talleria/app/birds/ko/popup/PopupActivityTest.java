/*
 * Tests the push pop-up. The intent extras gcm_title and gcm_msg become the dialog's title and
 * message. The neutral button opens WebActivity and finishes, while the negative button only
 * finishes. The @Before method builds the activity and takes the latest AlertDialog, and both
 * tests share them.
 */
package kr.go.talleria.app.birds.ko.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import kr.go.talleria.app.birds.ko.R;
import kr.go.talleria.app.birds.ko.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    private PopupActivity activity;
    private AlertDialog dialog;

    @Before
    public void showPush() {
        // These extra keys are the ones the pop-up reads. The Korean text checks that the strings
        // pass through unchanged.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class)
                .putExtra("gcm_title", "새 소식").putExtra("gcm_msg", "철새가 도착했습니다");
        activity = Robolectric.buildActivity(PopupActivity.class, push).setup().get();
        // Taken right after setup, so this is the dialog PopupActivity showed on start.
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsThePushAndConfirmOpensTheWebScreen() {
        assertEquals("새 소식", shadowOf(dialog).getTitle().toString());
        assertEquals("철새가 도착했습니다", shadowOf(dialog).getMessage().toString());
        assertEquals(R.drawable.ic_launcher, shadowOf(dialog).getIconId());
        assertFalse(shadowOf(dialog).isCancelable());

        // The neutral button is the confirm action here, not the positive one.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(WebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeOnlyFinishes() {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // getNextStartedActivity gives null when nothing was started, so closing opens no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
