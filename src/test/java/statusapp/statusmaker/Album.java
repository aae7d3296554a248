/*
 * Resolves the image folder from a string resource and remembers, at construction, its highest
 * ancestor that does not yet exist; remove() then deletes that subtree depth first.
 */
package statusapp.statusmaker;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The app's image folder; tests remove what they made of it, and of its parents. */
final class Album {

    final File dir = new File(RuntimeEnvironment.getApplication().getString(R.string.app_file_path));
    private File top = dir;

    /**
     * This must run before anything creates the folder: if only /a exists for /a/b/c, top becomes
     * /a/b.
     */
    Album() {
        while (top.getParentFile() != null && !top.getParentFile().exists()) {
            top = top.getParentFile();
        }
    }

    /** Writes a blank PNG image of the given width to file. */
    static void savePng(File file, int width) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void remove() {
        delete(top);
    }

    /**
     * Children go first because File.delete fails on a non-empty folder; listFiles is null for a
     * plain file.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
