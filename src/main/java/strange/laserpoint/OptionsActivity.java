/*
 * Lets the user set the circle's color, size and speed, saved through SharedPreferencesManager and
 * read back when the next play screen builds its circle. Color uses a picker dialog that saves on
 * OK. Size and speed open the same seek-bar layout, preset to the stored value. The label shows
 * that value plus one, and the raw progress is saved when the finger leaves the bar.
 */
package strange.laserpoint;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class OptionsActivity extends Activity implements View.OnClickListener {
    TextView tvColor, tvSize, tvSpeed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);
        setContentView(R.layout.activity_options);

        tvColor = (TextView) findViewById(R.id.tvColor);
        tvColor.setOnClickListener(this);
        tvSize = (TextView) findViewById(R.id.tvSize);
        tvSize.setOnClickListener(this);
        tvSpeed = (TextView) findViewById(R.id.tvSpeed);
        tvSpeed.setOnClickListener(this);

    }

    @Override
    protected void onResume() {

        // The same staggered fade as the menu: offsets of 300, 600 and 900 ms bring in the three
        // entries in order.
        Animation fadein = new AlphaAnimation(0, 1);
        fadein.setInterpolator(new DecelerateInterpolator());
        fadein.setDuration(1000);
        fadein.setStartOffset(300);
        tvColor.startAnimation(fadein);

        Animation fadein1 = new AlphaAnimation(0, 1);
        fadein1.setInterpolator(new DecelerateInterpolator());
        fadein1.setDuration(1000);
        fadein1.setStartOffset(600);
        tvSize.startAnimation(fadein1);

        Animation fadein2 = new AlphaAnimation(0, 1);
        fadein2.setInterpolator(new DecelerateInterpolator());
        fadein2.setDuration(1000);
        fadein2.setStartOffset(900);
        tvSpeed.startAnimation(fadein2);

        super.onResume();
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.tvColor:
                // The picker opens at the stored color; cancelling leaves the preference
                // unchanged.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, SharedPreferencesManager.getColor(this), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // OptionsActivity.this is needed because inside the listener, this refers
                        // to the listener.
                        SharedPreferencesManager.setColor(OptionsActivity.this, color);

                    }
                });
                dialog.show();
                break;
            case R.id.tvSize:
                // Seekbar dialog
                AlertDialog.Builder db = new AlertDialog.Builder(this);
                // The dialog inflates this layout, so the seek bar and label can only be looked up
                // after show returns.
                db.setView(R.layout.speed_dialog);
                db.setTitle("Choose size");
                // OK only closes the dialog; the seek bar listener has already saved the size.
                db.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog alertDialog = db.show();
                SeekBar seekBar = (SeekBar) alertDialog.findViewById(R.id.seekBar);
                assert seekBar != null;
                // Progress is the stored 0-based step; MyCircle turns it into a radius, for
                // example 2 becomes 55 px with its base of 10.
                seekBar.setProgress(SharedPreferencesManager.getSize(OptionsActivity.this));
                final TextView textView = (TextView) alertDialog.findViewById(R.id.tvSizeInfo);
                assert textView != null;
                // The label shows the step plus one, so progress 0 reads as 1.
                textView.setText(String.valueOf(SharedPreferencesManager.getSize(OptionsActivity.this) + 1));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    // Starts at the preset progress, so releasing the bar without moving it saves
                    // the same value again.
                    int seekValue = seekBar.getProgress();
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekValue = progress;
                        textView.setText(String.valueOf(seekValue + 1));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Saving only on release writes one preference per drag instead of one per
                        // progress step.
                        SharedPreferencesManager.setSize(OptionsActivity.this, seekValue);
                    }
                });
                break;
            case R.id.tvSpeed:
                // Seekbar dialog
                AlertDialog.Builder db2 = new AlertDialog.Builder(this);
                db2.setView(R.layout.speed_dialog);
                db2.setTitle("Choose speed");
                db2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog alertDialog2 = db2.show();
                SeekBar seekBar2 = (SeekBar) alertDialog2.findViewById(R.id.seekBar);
                assert seekBar2 != null;
                seekBar2.setProgress(SharedPreferencesManager.getSpeed(OptionsActivity.this));
                final TextView textView2 = (TextView) alertDialog2.findViewById(R.id.tvSizeInfo);
                assert textView2 != null;
                textView2.setText(String.valueOf(SharedPreferencesManager.getSpeed(OptionsActivity.this) + 1));
                seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    int seekValue = seekBar2.getProgress();
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        seekValue = progress;
                        // As with size, the label shows the 0-based progress plus one.
                        textView2.setText(String.valueOf(seekValue + 1));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        SharedPreferencesManager.setSpeed(OptionsActivity.this, seekValue);

                    }
                });
                break;
        }
    }
}
