package statusapp.statusmaker;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app's image folder; tests remove what they made of it, and of its parents. */
final class Album {

    final File dir = new File(RuntimeEnvironment.getApplication().getString(R.string.app_file_path));
    private File top = dir;

    Album() {
        while (top.getParentFile() != null && !top.getParentFile().exists()) {
            top = top.getParentFile();
        }
    }

    void remove() {
        delete(top);
    }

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
