/*
 * Shared helpers that let tests move from screen to screen and wait on background work.
 */
package statusapp.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;

/** Follows the app from one screen to the next as a user would. */
final class Flow {

    private Flow() {
    }

    /** The activity that the last one started, created with the intent it was started with. */
    static <T extends Activity> T next(Class<T> type) {
        // Reads the application's queue of started intents, which every activity feeds; each call
        // takes one intent off, so each next needs its own start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void tap(AdapterView<?> list, int position) {
        // Calls the click listener with a null view and the position as id, so listeners must not
        // rely on the view.
        list.performItemClick(null, position, position);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, as a user would, until ListActivity's background copy of the database is whole. */
    static void waitForDatabase() throws Exception {
        // Counts the asset's bytes one read at a time to learn the size a full copy will have.
        long size = 0;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("wpdb2.sqlite")) {
            while (in.read() >= 0) {
                size++;
            }
        }
        File db = RuntimeEnvironment.getApplication().getDatabasePath("wpdb2.sqlite");
        // Polls every 20 ms for up to 10 s, running the looper each round; matching lengths count
        // as a finished copy.
        for (long end = SystemClock.uptimeMillis() + 10000; db.length() != size; Thread.sleep(20)) {
            idle();
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("the database was not copied");
            }
        }
    }
}
