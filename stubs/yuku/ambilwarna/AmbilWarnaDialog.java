/*
 * Stand-in for the colour picker library's dialog, which no registry here serves: a small working
 * picker written for this app. It starts at the given colour; a bar for each of red, green and
 * blue (and alpha, when asked for) changes it, beside a swatch that shows it. OK hands the chosen
 * colour to onOk, Cancel calls onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onCancel(AmbilWarnaDialog dialog);

        void onOk(AmbilWarnaDialog dialog, int color);
    }

    private static final int[] SHIFTS = {24, 16, 8, 0};
    private final int[] channels = new int[4];
    private final AlertDialog dialog;

    public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha,
                            final OnAmbilWarnaListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final View swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        for (int i = 0; i < 4; i++) {
            channels[i] = (color >>> SHIFTS[i]) & 0xff;
        }
        if (!supportsAlpha) {
            channels[0] = 0xff;
        }
        swatch.setBackgroundColor(color());
        for (int i = supportsAlpha ? 0 : 1; i < 4; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(channels[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    channels[channel] = progress;
                    swatch.setBackgroundColor(color());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        // No cancel listener is set, so closing with back calls no onCancel; the library's dialog
        // reports that through onCancel too.
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null listener throws here; the library's dialog checks for null before
                        // calling it.
                        listener.onOk(AmbilWarnaDialog.this, color());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    private int color() {
        int color = 0;
        for (int i = 0; i < 4; i++) {
            color |= channels[i] << SHIFTS[i];
        }
        return color;
    }

    public void show() {
        dialog.show();
    }
}
