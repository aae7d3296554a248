/*
 * Exercises the card editor, EffectsActivity, under native graphics. It covers the row of
 * background options (clear, gallery, patterns, colour), the text colour picker and text position.
 * It also covers the save that writes a numbered PNG and opens the album, and the pinch that
 * resizes the text. The nested Gallery provider answers the editor's media queries, so a pick
 * returns a known file either by path or by stream. Album removes the saved cards after each test.
 */
package statusapp.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest {

    private final Album album = new Album();

    @After
    public void removeAlbum() {
        album.remove();
    }

    /**
     * The status goes in the Shayari extra, and setup() runs the activity through create, start
     * and resume.
     */
    private static EffectsActivity editor(String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectsActivity.class)
                .putExtra("Shayari", status);
        return Robolectric.buildActivity(EffectsActivity.class, intent).setup().get();
    }

    /**
     * Indexes into the options row; as these tests use it, 0 clears, 1 picks from the gallery, 2
     * shows patterns and 3 opens the colour picker.
     */
    private static View option(EffectsActivity editor, int index) {
        return ((LinearLayout) editor.findViewById(R.id.ll_bg_option)).getChildAt(index);
    }

    @Test
    public void backgroundsColourAndPositionThenDoneSavesTheCardAndOpensTheAlbum() {
        EffectsActivity editor = editor("Stay calm and shine on.");
        // One option is built for each background thumbnail.
        assertEquals(StatusCategories.backgroundThumbIds.length,
                ((ViewGroup) editor.findViewById(R.id.ll_bg_option)).getChildCount());

        option(editor, 4).performClick();
        assertTrue(editor.finalLayout.getBackground() != null);
        option(editor, 2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.scroll_bg_pattern).getVisibility());
        ((ViewGroup) editor.findViewById(R.id.ll_bg_pattern)).getChildAt(3).performClick();
        assertTrue(editor.finalLayout.getBackground() instanceof BitmapDrawable);
        option(editor, 0).performClick();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) editor.finalLayout.getBackground()).getColor());

        option(editor, 3).performClick();
        // Runs posted work so the picker dialog is shown and laid out before its bar is read.
        Flow.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Setting this bar to 255 can give Color.RED, 0xFFFF0000, only if it is the red bar and
        // the picker opened on opaque black.
        SeekBar red = firstSeekBar((ViewGroup) picker.getWindow().getDecorView());
        // A non-zero height shows the dialog was laid out.
        assertTrue(red.getHeight() > 0);
        red.setProgress(255);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        assertEquals(Color.RED, editor.fxAppliedText.getCurrentTextColor());

        editor.findViewById(R.id.down).performClick();
        // Masked because the gravity also carries horizontal bits.
        assertEquals(Gravity.BOTTOM, editor.finalLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);

        editor.findViewById(R.id.fx_done).performClick();
        assertNotNull(((PhotoToShayari) editor.getApplication()).bitmap);
        // Exactly one file, since the folder did not exist when the test began.
        File[] saved = album.dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Status Maker_\\d+\\.png"));
        assertEquals("Save Image successfully", ShadowToast.getTextOfLatestToast());
        ViewAlbum grid = Flow.next(ViewAlbum.class);
        Flow.idle();
        // The album opened after the save lists the new card first.
        assertEquals(saved[0].getAbsolutePath(), grid.adapter.getPath(0));
    }

    /**
     * Depth-first search of the dialog's view tree; returns null when no SeekBar is found.
     */
    private static SeekBar firstSeekBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof SeekBar) {
                return (SeekBar) child;
            }
            SeekBar bar = child instanceof ViewGroup ? firstSeekBar((ViewGroup) child) : null;
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    @Test
    public void aSaveNeverReplacesAnEarlierCard() throws Exception {
        album.dir.mkdirs();
        // Fills names 0 to 9999 with empty files; the save must pick a free name, leave every one
        // of them empty and add exactly one file.
        for (int i = 0; i < 10000; i++) {
            new File(album.dir, "Status Maker_" + i + ".png").createNewFile();
        }
        editor("Keep going.").findViewById(R.id.fx_done).performClick();
        assertEquals(10001, album.dir.listFiles().length);
        for (int i = 0; i < 10000; i++) {
            assertEquals(0, new File(album.dir, "Status Maker_" + i + ".png").length());
        }
    }

    /**
     * Answers the gallery's query for a picked image with the file that holds it, or, with no
     * path, with no such column, and hands the picture on as a stream.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; tests set these before the
         * editor queries it.
         */
        static String path;
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // With no path, the cursor has only an _ID column and no rows, so the editor finds no
            // path; the test expects it to read the picture through openFile instead.
            if (path == null) {
                return new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            }
            // This only fits a one-column projection, because MatrixCursor.addRow rejects a row
            // whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens whatever file picture names, read only, and ignores the uri.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheBackground() throws Exception {
        File picture = File.createTempFile("picked", ".png");
        Album.savePng(picture, 70);
        Gallery.path = picture.getPath();
        // Registered under MediaStore.AUTHORITY so the media content URIs resolve to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        EffectsActivity editor = editor("Every day is a fresh page.");

        option(editor, 1).performClick();
        // The editor starts a chooser for a result; the ACTION_PICK intent is inside it.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The provider ignores the uri, so ids 7 and 8 only keep the two picks apart.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // Width 70 shows that the file at Gallery.path became the background.
        assertEquals(70, ((BitmapDrawable) editor.finalLayout.getBackground()).getBitmap().getWidth());

        Gallery.picture = File.createTempFile("streamed", ".png");
        Album.savePng(Gallery.picture, 50);
        Gallery.path = null;
        option(editor, 1).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8")));
        // Width 50 shows that the streamed picture was used when no path came back.
        assertEquals(50, ((BitmapDrawable) editor.finalLayout.getBackground()).getBitmap().getWidth());
        picture.delete();
        Gallery.picture.delete();
    }

    /**
     * Places two pointers on the x axis, at 0 and at spread. The obtain arguments after the
     * coordinates are meta state, button state, x and y precision, device id, edge flags, source
     * and flags.
     */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i * spread;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theStripOpensAndClosesBackClosesItFirstAndAPinchResizesTheText() {
        EffectsActivity editor = editor("Small steps every day lead to big results.");
        View strip = editor.findViewById(R.id.scroll_bg_options);
        // The strip starts visible, so the first click hides it.
        editor.findViewById(R.id.btn_background).performClick();
        assertEquals(View.GONE, strip.getVisibility());
        editor.findViewById(R.id.btn_background).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Back first closes an open strip and keeps the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, strip.getVisibility());
        assertFalse(editor.isFinishing());

        float density = editor.getResources().getDisplayMetrics().scaledDensity;
        // The text starts at 14 sp, converted to pixels with scaledDensity.
        assertEquals(14 * density, editor.fxAppliedText.getTextSize(), 0.01);
        // The second finger goes down, with pointer index 1 in the index bits, 100 px from the
        // first.
        editor.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        editor.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300));
        // Spreading from 100 to 300 px raises the size by exactly one sp, to 15.
        assertEquals(15 * density, editor.fxAppliedText.getTextSize(), 0.01);

        // With the strip closed, back now finishes the editor.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
