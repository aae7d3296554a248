/*
 * Places the status text from the "Shayari" extra on a layout where the user picks a background
 * (cleared, a gallery image, a tiled pattern or a fixed resource), the text colour, the text's
 * vertical position and its size by pinching, then saves the layout as a PNG. onCreate wires the
 * buttons and sliders and fills two rows of thumbnails from the StatusCategories arrays. A
 * thumbnail tap goes through applyBackgroundOption, and a gallery pick returns through
 * onActivityResult under request code 1. The done button captures finalLayout, keeps one capture
 * on the PhotoToShayari application object and hands another to saveBitmap.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class EffectsActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    Bitmap sourceBitmap, originalBitmap, effectBitmap;
    Bitmap currentBitmap = null;
    RelativeLayout finalLayout;
    TextView fxAppliedText;

    LinearLayout effectLayout, lightLayout, bgOptionLayout, bgPatternLayout;
    BitmapFactory.Options bitmapOptions;
    Bitmap pickedBitmap;

    ProgressDialog progressDialog;

    SeekBar brightnessBar, contrastBar, saturationBar, tintBar, hueBar;
    /**
     * tint starts at 55, while the other slider values start at zero. pinchStartDistance holds the
     * finger gap, in pixels, when a pinch begins.
     */
    int brightness = 0, tint = 55, pinchStartDistance;
    /**
     * pinchStartScale keeps textScale as it was at the start of a pinch, so each move scales from
     * that value rather than adding up step by step.
     */
    float brightnessScale = 0.0f, contrast = 0.0f, pinchStartScale,
            saturation = 0.0f, hue = 0.0f;
    boolean brightnessTouched = false, contrastTouched = false,
            saturationTouched = false, tintTouched = false, hueTouched = false;
    /**
     * The text size in sp is textBaseSize plus textScale, so the starting size is 13 + 1 = 14.
     */
    float textScale = 1f, textBaseSize = 13.0f;
    /**
     * Changed only by the colour picker's OK, and passed back to the picker as the colour it opens
     * with.
     */
    int textColor;
    private InterstitialAd interstitialAd;

    /**
     * Builds the folder from a path held in a string resource. mkdirs creates any missing parent
     * folders, and the File is returned whether or not that succeeds.
     */
    public static File getAppFolder(Context context) {

        File mediaStorDir = new File(context.getResources().getString(
                R.string.app_file_path));
        mediaStorDir.mkdirs();
        mediaStorDir.exists();
        return mediaStorDir;
    }

    /**
     * The file name is the app name plus a random number, drawn again while that name is taken, so
     * no earlier file is replaced. The path is returned even when writing fails. Only a successful
     * write shows the toast and opens ViewAlbum; a failed one says so in a toast.
     */
    public static String saveBitmap(Bitmap b, Context context) {

        File loc = getAppFolder(context);
        File file;
        FileOutputStream out = null;
        Random rand = new Random();
        String filename;
        // nextInt(Integer.MAX_VALUE) gives a value from 0 to MAX_VALUE - 1. The loop ends on the
        // first name that no file in the folder has yet.
        do {
            filename = context.getString(R.string.app_name) + "_"
                    + rand.nextInt(Integer.MAX_VALUE) + ".png";
            file = new File(loc, filename);
        } while (file.exists());

        String fullpath = file.getAbsolutePath();
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            Toast.makeText(context, "Save Image successfully", Toast.LENGTH_SHORT).show();
            // Registers the new file with the media scanner so that gallery apps can list it.
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/png"}, null);
            Intent g = new Intent(context, ViewAlbum.class);
            context.startActivity(g);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            Toast.makeText(context, "Save Image failed", Toast.LENGTH_SHORT).show();
        } finally {
            // The stream is null when the FileOutputStream constructor threw, so there is then
            // nothing to close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
            }
        }
        return fullpath;
    }

    private ArrayList<Bitmap> bitmapList = null;

    /**
     * Clears earlier thumbnails first, so a repeated call does not add a second set. Each
     * thumbnail keeps its array index as its tag, and its click handler reads the index back to
     * pick the pattern.
     */
    private void populateBackgroundPatterns() {
        bgPatternLayout.removeAllViewsInLayout();
        for (int i = 0; i < StatusCategories.patternIds.length; i++) {
            LayoutInflater inflator = getLayoutInflater();
            View ll = inflator.inflate(R.layout.scroll_layout_items, null);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the Integer set below. toString and parseInt turn it back into
                    // the index into patternIds.
                    int selectedIndex = Integer.parseInt(v.getTag().toString());
                    Bitmap bg_bmp = BitmapFactory.decodeResource(getResources(), StatusCategories.patternIds[selectedIndex]);
                    BitmapDrawable btm = new BitmapDrawable(getResources(), bg_bmp);
                    // REPEAT on both axes tiles the pattern across the layout rather than
                    // stretching a single copy of it.
                    btm.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    // setBackground exists only from API 16, so older devices use the earlier
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        finalLayout.setBackgroundDrawable(btm);
                    } else {
                        finalLayout.setBackground(btm);
                    }
                }
            });
            ImageView img = (ImageView) ll.findViewById(R.id.img_layout);
            img.setImageResource(StatusCategories.patternIds[i]);
            ll.setTag(i);
            bgPatternLayout.addView(ll);
        }
    }

    /**
     * Works like populateBackgroundPatterns, but its thumbnails come from backgroundThumbIds and a
     * tap goes through applyBackgroundOption. Before that it hides the pattern row, so option 2,
     * which sees the row GONE, always shows it when tapped here.
     */
    private void populateBackgroundOptions() {
        bgOptionLayout.removeAllViewsInLayout();
        for (int i = 0; i < StatusCategories.backgroundThumbIds.length; i++) {
            LayoutInflater inflator = getLayoutInflater();
            View ll = inflator.inflate(R.layout.scroll_layout_items, null);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = Integer.parseInt(v.getTag().toString());
                    findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                    applyBackgroundOption(selectedIndex);
                }
            });
            ImageView img = (ImageView) ll.findViewById(R.id.img_layout);
            img.setImageResource(StatusCategories.backgroundThumbIds[i]);
            ll.setTag(i);
            bgOptionLayout.addView(ll);
        }
    }

    /**
     * Gives the straight-line distance between the first two pointers, with each axis difference
     * truncated to an int. For example, dx = 30 and dy = 40 give 50. The event must carry at least
     * two pointers.
     */
    int pinchDistance(MotionEvent e) {
        int x = (int) (e.getX(0) - e.getX(1)), y = (int) (e.getY(0) - e
                .getY(1));
        return (int) Math.sqrt(x * x + y * y);
    }

    /**
     * Renders finalLayout's current drawing cache into a bitmap and then frees the cache. A new
     * cache is therefore built on every call.
     */
    public Bitmap captureLayout() {
        finalLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(finalLayout.getDrawingCache());
        finalLayout.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Reads the DATA column from the first row of the query, or gives null when the provider
     * answers with no cursor, no such column or no row. managedQuery ties the cursor's lifetime to
     * the activity.
     */
    public String getPathFromUri(Uri contentUri, Activity activity) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
    }

    /**
     * The index is a position in backgroundThumbIds. Index 0 clears the background, 1 opens the
     * gallery, 2 toggles the pattern row, 3 opens the text-colour picker, and 4 to 20 set a fixed
     * resource. Any other index does nothing.
     */
    protected void applyBackgroundOption(int optionIndex) {

        switch (optionIndex) {
            case 0: {
                // The drawable is removed first, and then the background is set to the transparent
                // colour.
                if (Build.VERSION.SDK_INT < 16) {
                    finalLayout.setBackgroundDrawable(null);
                } else {
                    finalLayout.setBackground(null);
                }
                finalLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
            case 1: {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // Request code 1 must match the check in onActivityResult, or the picked image is
                // ignored.
                startActivityForResult(Intent.createChooser(intent, "Select File"), 1);
                break;
            }
            case 2: {
                // Toggles the pattern row. A tap that comes through populateBackgroundOptions has
                // already hidden the row, so that path always shows it.
                if (findViewById(R.id.scroll_bg_pattern).getVisibility() == View.GONE) {
                    findViewById(R.id.scroll_bg_pattern).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                }
            }
            break;
            case 3: {
                // This option changes the colour of the text, not the background.
                showColorPicker(false);
            }
            break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            // Maps option index n to backgroundIds[n - 4]. For example, option 7 gives
            // backgroundIds[3], so backgroundIds needs at least 17 entries.
            case 20: {
                // options from index 4 on are fixed background resources
                finalLayout.setBackgroundResource(StatusCategories.backgroundIds[optionIndex - 4]);
            }
            break;
        }

    }

    /**
     * supportsAlpha is passed to the dialog and decides whether it offers an alpha control. Cancel
     * keeps the current colour, while OK stores the new colour and applies it to the text at once.
     */
    void showColorPicker(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog colorDialog, int color) {
                textColor = color;
                fxAppliedText.setTextColor(textColor);
            }
        });
        dialog.show();
    }


    /**
     * Creates a new interstitial on every call and shows it as soon as it has loaded, so it can
     * appear over whatever screen is in front by then.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(EffectsActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1 is handled. The picked image is decoded with
        // default options and set as a stretched background, unlike patterns, which are tiled.
        // Without a readable file path, the image is read through its provider instead.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String imgPath = getPathFromUri(data.getData(), EffectsActivity.this);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The options object is left at its defaults, so the image is decoded at full size.
            pickedBitmap = BitmapFactory.decodeFile(imgPath, options);
            if (pickedBitmap == null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    pickedBitmap = BitmapFactory.decodeStream(in, null, options);
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }
            }
            BitmapDrawable btm = new BitmapDrawable(getResources(), pickedBitmap);
            if (Build.VERSION.SDK_INT < 16) {
                finalLayout.setBackgroundDrawable(btm);
            } else {
                finalLayout.setBackground(btm);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the background options row is open, the first back press only closes it, and a
        // later press leaves the screen.
        if (findViewById(R.id.scroll_bg_options).getVisibility() == View.VISIBLE) {
            findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up:
                findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
                // The gravity of finalLayout places the status text at the top, the bottom or the
                // middle. Each of these three buttons also hides both background rows.
                finalLayout.setGravity(Gravity.TOP);
                break;
            case R.id.down:
                findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
                finalLayout.setGravity(Gravity.BOTTOM);
                break;
            case R.id.center:
                findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
                finalLayout.setGravity(Gravity.CENTER);
                break;
            case R.id.fx_done:
                // The ad request starts before the capture, and its listener shows the ad on its
                // own once the ad has loaded.
                loadInterstitialAd();
                findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
                ((PhotoToShayari) EffectsActivity.this.getApplication()).bitmap = captureLayout();
                saveBitmap(captureLayout(), EffectsActivity.this);
                break;

            case R.id.shayari:
                Intent next = new Intent(getApplicationContext(), ListItem_Hindi.class);
                startActivity(next);
                break;

            // Hides every effect panel and slider row, then toggles the background options.
            // Closing the options also closes the pattern row.
            case R.id.btn_background:
                findViewById(R.id.ll_hue).setVisibility(View.GONE);
                findViewById(R.id.scroll_fx_light).setVisibility(View.GONE);
                findViewById(R.id.scroll_fx_effect).setVisibility(View.GONE);
                findViewById(R.id.ll_saturation).setVisibility(View.GONE);
                findViewById(R.id.ll_tint).setVisibility(View.GONE);
                findViewById(R.id.ll_contrast).setVisibility(View.GONE);
                findViewById(R.id.ll_brightness).setVisibility(View.GONE);
                if (findViewById(R.id.scroll_bg_options).getVisibility() == View.GONE) {
                    findViewById(R.id.scroll_bg_options).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.scroll_bg_options).setVisibility(View.GONE);
                    findViewById(R.id.scroll_bg_pattern).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_effect);

        finalLayout = (RelativeLayout) findViewById(R.id.rl_final);
        fxAppliedText = (TextView) findViewById(R.id.img_fx_applied);
        bitmapOptions = new BitmapFactory.Options();
        // inPurgeable lets the system reclaim decoded pixel memory on older platforms.
        // bitmapOptions is not passed to any decode in this class.
        bitmapOptions.inPurgeable = true;
        originalBitmap = sourceBitmap;
        currentBitmap = sourceBitmap;
        effectBitmap = sourceBitmap;
        fxAppliedText.setText(getIntent().getStringExtra("Shayari"));
        // Both values are floats, and setTextSize takes sp here, so the text starts at 13 + 1 = 14
        // sp.
        fxAppliedText.setTextSize(textBaseSize + textScale);
        fxAppliedText.setTextColor(Color.parseColor("#000000"));

        progressDialog = new ProgressDialog(EffectsActivity.this);
        effectLayout = (LinearLayout) findViewById(R.id.ll_fx_effect);
        lightLayout = (LinearLayout) findViewById(R.id.ll_fx_light);
        bgOptionLayout = (LinearLayout) findViewById(R.id.ll_bg_option);
        bgPatternLayout = (LinearLayout) findViewById(R.id.ll_bg_pattern);

        findViewById(R.id.fx_done).setOnClickListener(EffectsActivity.this);
        findViewById(R.id.btn_background).setOnClickListener(EffectsActivity.this);
        findViewById(R.id.up).setOnClickListener(EffectsActivity.this);
        findViewById(R.id.down).setOnClickListener(EffectsActivity.this);
        findViewById(R.id.center).setOnClickListener(EffectsActivity.this);
        findViewById(R.id.shayari).setOnClickListener(EffectsActivity.this);

        findViewById(R.id.scroll_bg_options).setVisibility(View.VISIBLE);
        brightnessBar = (SeekBar) findViewById(R.id.seekbar_brightness);
        contrastBar = (SeekBar) findViewById(R.id.seekbar_contrast);
        saturationBar = (SeekBar) findViewById(R.id.seekbar_saturation);
        tintBar = (SeekBar) findViewById(R.id.seekbar_tint);
        hueBar = (SeekBar) findViewById(R.id.seekbar_hue);
        // The sliders only record their values in fields. For saturation, tint and hue, releasing
        // the slider also sets the matching touched flag, but brightness and contrast have no such
        // step.
        brightnessBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        brightness = progress;
                    }
                });
        contrastBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The contrast value is half the progress, so a progress of 50 gives 25.0.
                        contrast = progress / 2.0f;
                    }
                });

        saturationBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        saturationTouched = true;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // The saturation value is a quarter of the progress, so a progress of 50
                        // gives 12.5.
                        saturation = progress / 4.0f;
                    }
                });
        tintBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tintTouched = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tint = progress;
            }
        });
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hueTouched = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                hue = progress;
            }
        });
        // Both thumbnail rows are filled once the containers and finalLayout have been looked up,
        // since their click handlers use those fields.
        populateBackgroundOptions();
        populateBackgroundPatterns();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so the view's own handling goes on.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // two-finger pinch scales the status text
        if (event.getPointerCount() == 2) {
            // The second finger going down records the starting gap and scale. Any other
            // two-pointer action, such as a move, rescales from that baseline.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                pinchStartDistance = pinchDistance(event);
                pinchStartScale = textScale;
            } else {
                // The scale doubles for every 200 px of widening. For example, a start of 100 px
                // and a current gap of 300 px give 2^1 = 2, so a starting scale of 1 becomes 2 and
                // the text becomes 15 sp. The clamp keeps textScale between 0.1 and 1024.
                float scale = (float) Math.pow(2,
                        (pinchDistance(event) - pinchStartDistance) / 200f);
                textScale = Math.min(1024.0f,
                        Math.max(0.1f, pinchStartScale * scale));
                fxAppliedText.setTextSize(textBaseSize + textScale);
            }
        }
        // The event is always reported as consumed, even when it has no two-pointer gesture.
        return true;
    }
}
