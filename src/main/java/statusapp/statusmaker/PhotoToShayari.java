/*
 * Application-wide holder for one Bitmap, null until some component assigns it.
 */
package statusapp.statusmaker;

import android.app.Application;
import android.graphics.Bitmap;

public class PhotoToShayari extends Application {
	
	public Bitmap bitmap = null;
}
