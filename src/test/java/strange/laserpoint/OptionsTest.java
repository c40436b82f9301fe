package strange.laserpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();

    MyCircle nextBall() {
        return Robolectric.buildActivity(GFXSurface.class).create().get().mySurfaceView.circle;
    }

    static void bars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bars(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens the colour dialog, sets its green bar and returns the dialog with its bars. */
    AlertDialog pickGreen(int green) {
        options.tvColor.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> rgb = new ArrayList<>();
        bars(dialog.getWindow().getDecorView(), rgb);
        assertEquals(3, rgb.size());
        assertEquals(Color.RED, Color.rgb(rgb.get(0).getProgress(), rgb.get(1).getProgress(), rgb.get(2).getProgress()));
        rgb.get(1).setProgress(green);
        return dialog;
    }

    @Test
    public void colorOkStoresPickAndCancelKeepsIt() {
        pickGreen(128).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.rgb(255, 128, 0), SharedPreferencesManager.getColor(options));
        assertEquals(Color.rgb(255, 128, 0), nextBall().paint.getColor());

        SharedPreferencesManager.setColor(options, Color.RED);
        pickGreen(200).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, SharedPreferencesManager.getColor(options));
    }

    /** Clicks the item and checks the dialog's title, bar and text against the stored value. */
    SeekBar openBar(TextView item, String title, int stored) {
        item.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBar);
        assertEquals(stored, bar.getProgress());
        assertEquals(String.valueOf(stored + 1), ((TextView) dialog.findViewById(R.id.tvSizeInfo)).getText().toString());
        return bar;
    }

    static void drag(SeekBar bar, int to) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void sizeBarStoresSizeForNextBall() {
        SeekBar bar = openBar(options.tvSize, "Choose size", 2);
        drag(bar, 4);
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSizeInfo)).getText().toString());
        assertEquals(4, SharedPreferencesManager.getSize(options));
        assertEquals(85, nextBall().radius);
    }

    @Test
    public void speedBarStoresSpeedForNextBall() {
        SeekBar bar = openBar(options.tvSpeed, "Choose speed", 2);
        drag(bar, 0);
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSizeInfo)).getText().toString());
        assertEquals(0, SharedPreferencesManager.getSpeed(options));
        assertArrayEquals(new float[]{3, 3}, nextBall().velocity, 0);
    }

    /** A touch that lifts without moving the bar keeps the shown value. */
    @Test
    public void liftingWithoutMovingKeepsValue() {
        SharedPreferencesManager.setSize(options, 3);
        drag(openBar(options.tvSize, "Choose size", 3), 3);
        assertEquals(3, SharedPreferencesManager.getSize(options));

        SharedPreferencesManager.setSpeed(options, 1);
        drag(openBar(options.tvSpeed, "Choose speed", 1), 1);
        assertEquals(1, SharedPreferencesManager.getSpeed(options));
    }
}
