/*
 * Tests the MyDevice plug-in's sound and wallpaper actions. A test provider registered under the
 * media authority records the inserted rows, so the tests can check which row each system default
 * sound setting points at. The ringtone, notification and alarm actions are run from the ACTIONS
 * table. A refusing provider exercises the failure messages, and the image action checks the
 * wallpaper's size against the display.
 */
package kr.go.welbefen.hyb.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import kr.go.talleria.app.birds.ko.WebActivity;
import kr.go.talleria.app.birds.ko.WebScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {

    /** The device's media store: keeps the inserted rows and answers their mime type. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Keyed by the row URI that insert returned. getType and the tests look rows up after
         * stripping any user id from the URI.
         */
        final Map<Uri, ContentValues> rows = new HashMap<>();
        /**
         * When set, insert returns null, as a media store that rejects the row would.
         */
        boolean refusing;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (refusing) return null;
            // Ids start at 1 and grow with the map size, so the third insert appends id 3 to the
            // given URI. delete removes nothing, so the ids stay unique.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            rows.put(row, values);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Strips a user id from the URI so the lookup matches the key that insert stored. A
            // row it doesn't know has no type.
            ContentValues row = rows.get(ContentProvider.getUriWithoutUserId(uri));
            return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Each row holds the plug-in action, the Settings.System key it should set, the media column
     * that marks the row's kind, the success message and the failure message.
     */
    private static final String[][] ACTIONS = {
            {"ringtone", Settings.System.RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, "벨소리 설정이 완료되었습니다.", "벨소리 설정에 실패했습니다."},
            {"notification", Settings.System.NOTIFICATION_SOUND, MediaStore.Audio.Media.IS_NOTIFICATION, "알림음 설정이 완료되었습니다.", "알림음 설정에 실패했습니다."},
            {"alarm", Settings.System.ALARM_ALERT, MediaStore.Audio.Media.IS_ALARM, "알람음 설정이 완료되었습니다.", "알람음 설정에 실패했습니다."}};

    @Test
    public void soundsBecomeTheDefaultOfTheirKind() throws Exception {
        WebActivity activity = WebScreen.start();
        // Registers the provider under the media authority, so content resolver calls on
        // MediaStore URIs reach it.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File sound = new File(activity.getFilesDir(), "wren.mp3");
        // An empty file is enough, because only its path is checked in the row.
        sound.createNewFile();

        for (String[] action : ACTIONS) {
            String title = "굴뚝새 " + action[0];
            PluginCall call = PluginCall.exec(activity, "MyDevice", action[0],
                    "[\"file://" + sound.getAbsolutePath() + "\", \"" + title + "\"]");
            assertEquals(action[3], call.message());
            // The system setting holds the URI of the inserted row. Finding it in rows proves the
            // setting points at the new entry.
            Uri chosen = Uri.parse(Settings.System.getString(activity.getContentResolver(), action[1]));
            ContentValues row = media.rows.get(ContentProvider.getUriWithoutUserId(chosen));
            assertEquals(title, row.getAsString(MediaStore.MediaColumns.TITLE));
            assertEquals(sound.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            // The action name is passed as the message, so a failure names the action.
            assertTrue(action[0], row.getAsBoolean(action[2]));
        }
    }

    @Test
    public void aSoundTheMediaStoreRefusesIsReportedAndLeavesTheDefault() throws Exception {
        WebActivity activity = WebScreen.start();
        // setupContentProvider returns the instance it registered, so refusing applies to the
        // provider the plug-in reaches.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media").refusing = true;

        for (String[] action : ACTIONS) {
            PluginCall call = PluginCall.exec(activity, "MyDevice", action[0], "[\"file:///sdcard/wren.mp3\", \"굴뚝새\"]");
            assertEquals(action[4], call.message());
            // With the insert refused, no default is written for that setting.
            assertNull(action[0], Settings.System.getString(activity.getContentResolver(), action[1]));
        }
    }

    @Test
    public void imageBecomesAWallpaperAsWideAsTheDisplay() throws Exception {
        WebActivity activity = WebScreen.start();
        File image = new File(activity.getFilesDir(), "heron.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The image is 50 by 100 pixels, twice as tall as it is wide.
            Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PluginCall call = PluginCall.exec(activity, "MyDevice", "image", "[\"file://" + image.getAbsolutePath() + "\"]");
        assertEquals("배경화면 지정 완료", call.message());
        // FLAG_SYSTEM reads the home-screen wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, wallpaper.getWidth());
        // The wallpaper is scaled to the display width with the image's 1:2 shape kept, so its
        // height is twice the width; a 320-pixel-wide display gives 320 by 640.
        assertEquals(display.widthPixels * 2, wallpaper.getHeight());
    }
}
