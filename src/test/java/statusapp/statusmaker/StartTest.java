/*
 * Checks the launcher screen, Start: its four image buttons, the storage permission gate on start,
 * and the intents that album, rate and more send. Permissions are granted through the application
 * shadow before the clicks they should affect.
 */
package statusapp.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Grants both storage permissions through Robolectric; it must run before the click it is
     * meant to affect.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theLauncherShowsItsButtonsAndStartOpensThePickerOncePermitted() {
        Start start = Robolectric.setupActivity(Start.class);
        for (int id : new int[]{R.id.start, R.id.album, R.id.rate, R.id.more}) {
            ImageView button = (ImageView) start.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertNotNull(button.getDrawable());
        }
        ShadowActivity shadow = shadowOf(start);

        start.findViewById(R.id.start).performClick();
        // Without the grant, start asks for storage, with WRITE_EXTERNAL_STORAGE first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity with this action; the
        // null that follows shows the picker was not opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        grantStorage();
        // Once storage is granted, the same click opens the language picker.
        start.findViewById(R.id.start).performClick();
        assertEquals(StatusSelection.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumRateAndMoreOpenTheAlbumAndTheStorePages() {
        // Granted before setup, so every click here runs with storage permitted.
        grantStorage();
        Start start = Robolectric.setupActivity(Start.class);
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.album).performClick();
        assertEquals(ViewAlbum.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store page for the app's own package.
        assertEquals("market://details?id=statusapp.statusmaker", rate.getDataString());

        start.findViewById(R.id.more).performClick();
        Intent more = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // More is checked only by scheme and host, a market search; its query is not compared.
        assertEquals("market", more.getData().getScheme());
        assertEquals("search", more.getData().getHost());
    }
}
