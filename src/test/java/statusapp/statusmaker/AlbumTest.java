/*
 * Drives the saved-image screens under Robolectric with native graphics, so the PNGs that Album
 * writes hold real pixels and decode to their true widths. Each test seeds the folder, opens the
 * grid (ViewAlbum), taps into the pager (LastAct) and answers its dialogs. It then checks files,
 * toasts and the static ViewAlbum.imagePaths list that both screens share. The album is deleted
 * after every test.
 */
package statusapp.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {

    /**
     * JUnit makes a new instance for each test, so each test records the missing folders afresh.
     */
    private final Album album = new Album();

    @After
    public void removeAlbum() {
        album.remove();
    }

    private void save(String name, int width) throws Exception {
        album.dir.mkdirs();
        Album.savePng(new File(album.dir, name), width);
    }

    /** The album with two saved images, and the pager opened on the second of its grid. */
    private LastAct openSecond() throws Exception {
        // The names follow the app's own save pattern, and the widths, 30 and 50, tell the images
        // apart.
        save("Status Maker_1.png", 30);
        save("Status Maker_2.png", 50);
        ViewAlbum grid = Robolectric.setupActivity(ViewAlbum.class);
        // Runs posted work so the grid has read the folder before imagePaths is checked.
        Flow.idle();
        assertEquals(2, ViewAlbum.imagePaths.size());
        Flow.tap((GridView) grid.findViewById(R.id.gridview), 1);
        LastAct pager = Flow.next(LastAct.class);
        Flow.idle();
        return pager;
    }

    @Test
    public void withNoFolderTheAlbumAsksForAnImageFirst() {
        Robolectric.setupActivity(ViewAlbum.class);
        // This test saves nothing, so the folder is missing and the grid shows this toast.
        assertEquals("Please First Create Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheSecondImageOpensThePagerOnIt() throws Exception {
        LastAct pager = openSecond();
        assertEquals(1, pager.pager.getCurrentItem());
        pager.shareButton.performClick();
        // The started intent is a chooser; the share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(ViewAlbum.imagePaths.get(1))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void yesSetsTheShownImageAsWallpaperAndNoClosesTheScreen() throws Exception {
        LastAct pager = openSecond();
        pager.setWallpaperButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(pager)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper's width must equal the shown file's width, 30 or 50, whichever image
        // imagePaths lists second.
        assertEquals(BitmapFactory.decodeFile(ViewAlbum.imagePaths.get(1)).getWidth(), wallpaper.getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());

        pager.setWallpaperButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void deleteRemovesTheShownImageOnYesOnlyAndReopensTheAlbum() throws Exception {
        LastAct pager = openSecond();
        // Kept from before the delete so the test can later check that the grid that was open gets
        // finished.
        ViewAlbum oldGrid = (ViewAlbum) ViewAlbum.activity;
        File shown = new File(ViewAlbum.imagePaths.get(1));
        pager.deleteButton.performClick();
        // In this dialog the positive button keeps both the file and the screen; the deletion is
        // on the negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        assertTrue(shown.exists());
        assertFalse(pager.isFinishing());

        pager.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertFalse(shown.exists());
        assertTrue(pager.isFinishing());
        assertTrue(oldGrid.isFinishing());
        Flow.next(ViewAlbum.class);
        Flow.idle();
        // The reopened grid reads the folder again, so only the first image remains.
        assertEquals(1, ViewAlbum.imagePaths.size());
        assertFalse(ViewAlbum.imagePaths.contains(shown.getAbsolutePath()));
    }
}
