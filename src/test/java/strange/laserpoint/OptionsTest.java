/*
 * Robolectric tests of the options screen, where a colour dialog and two seek-bar dialogs store
 * the ball's colour, size and speed. A freshly created game activity then shows that the next ball
 * reads those settings. Helpers open each dialog, check what it shows against the stored value and
 * imitate a user drag on the bar.
 */
package strange.laserpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    /**
     * JUnit makes a new instance of the test class for each test, so every test gets its own
     * options activity.
     */
    OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();

    MyCircle nextBall() {
        // Only create is run, which is enough for the surface view to build its ball from the
        // stored settings.
        return Robolectric.buildActivity(GFXSurface.class).create().get().mySurfaceView.circle;
    }

    /** Opens the colour dialog and touches its hue bar at the given share of the bar's height. */
    AlertDialog pickHue(float share) {
        options.tvColor.performClick();
        // Runs queued main-looper work so the dialog is shown and laid out, giving the hue view a
        // measured height for the touch below.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View hue = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        // A touch at share × height picks that point of the hue bar, so 0.5 lands half way down.
        hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, hue.getMeasuredHeight() * share, 0));
        return dialog;
    }

    @Test
    public void colorOkStoresPickAndCancelKeepsIt() {
        // Half way down the hue bar turns the stored red into cyan
        pickHue(0.5f).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.CYAN, SharedPreferencesManager.getColor(options));
        assertEquals(Color.CYAN, nextBall().paint.getColor());

        SharedPreferencesManager.setColor(options, Color.RED);
        pickHue(0.25f).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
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
        // The shown number is one more than the progress, so a stored 2 reads 3.
        assertEquals(String.valueOf(stored + 1), ((TextView) dialog.findViewById(R.id.tvSizeInfo)).getText().toString());
        return bar;
    }

    static void drag(SeekBar bar, int to) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // setProgress is framed between the start and stop of tracking, as a real drag would frame
        // it.
        bar.setProgress(to);
        listener.onStopTrackingTouch(bar);
    }

    @Test
    public void sizeBarStoresSizeForNextBall() {
        SeekBar bar = openBar(options.tvSize, "Choose size", 2);
        drag(bar, 4);
        assertEquals("5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSizeInfo)).getText().toString());
        assertEquals(4, SharedPreferencesManager.getSize(options));
        // Size 4 gives radius 85, where the default 2 gave 55 in GameTest.
        assertEquals(85, nextBall().radius);
    }

    @Test
    public void speedBarStoresSpeedForNextBall() {
        SeekBar bar = openBar(options.tvSpeed, "Choose speed", 2);
        drag(bar, 0);
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSizeInfo)).getText().toString());
        assertEquals(0, SharedPreferencesManager.getSpeed(options));
        // Speed 0 gives 3 per frame, where the default 2 gave 11.
        assertArrayEquals(new float[]{3, 3}, nextBall().velocity, 0);
    }

    /** A touch that lifts without moving the bar keeps the shown value. */
    @Test
    public void liftingWithoutMovingKeepsValue() {
        SharedPreferencesManager.setSize(options, 3);
        // Setting the same progress fires no progress change in SeekBar, so only the start and
        // stop callbacks run, and the stored value must survive that.
        drag(openBar(options.tvSize, "Choose size", 3), 3);
        assertEquals(3, SharedPreferencesManager.getSize(options));

        SharedPreferencesManager.setSpeed(options, 1);
        drag(openBar(options.tvSpeed, "Choose speed", 1), 1);
        assertEquals(1, SharedPreferencesManager.getSpeed(options));
    }
}
