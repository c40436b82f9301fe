/*
 * Robolectric tests of the game activity: its start state, its render loop driven through a fake
 * surface holder, and touch handling on the ball. The loop test counts frames through the holder,
 * so each run stops after a known number of frames and the ball's position and speed can be
 * checked exactly. Each test builds its own activity, so none depends on another's state.
 */
package strange.laserpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void opensFullScreenWithFloorAndDefaultBall() {
        GFXSurface game = Robolectric.buildActivity(GFXSurface.class).create().get();
        GFXSurface.MySurface surface = game.mySurfaceView;

        // FLAG_FULLSCREEN is masked out of the window flags, and a non-zero result means it was
        // set.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(game.screenSize[0], surface.background.getWidth());
        assertEquals(game.screenSize[1], surface.background.getHeight());
        // 55 and 11 are the ball built from the default size and speed. OptionsTest changes those
        // settings and checks the values that follow.
        assertEquals(55, surface.circle.radius);
        assertEquals(Color.RED, surface.circle.paint.getColor());
        assertArrayEquals(new float[]{11, 11}, surface.circle.velocity, 0);
    }

    /**
     * Plays the device's display: each second frame clears isRunning, so the loop stops after it.
     * Robolectric's screen is 320 x 470, so the ball (250, 400) of radius 55 meets the right and
     * bottom edges in the second frame.
     */
    @Test
    public void renderLoopMovesBouncesAndFollowsPauseResume() throws Exception {
        ActivityController<GFXSurface> controller = Robolectric.buildActivity(GFXSurface.class).create();
        final GFXSurface.MySurface surface = controller.get().mySurfaceView;
        final Surface display = new Surface(new SurfaceTexture(0));
        final Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        final int[] frames = {0};
        // A dynamic proxy implements every SurfaceHolder method: getSurface and lockCanvas are
        // answered, and every other call returns null.
        surface.myHolder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSurface":
                            return display;
                        case "lockCanvas":
                            // Odd frames keep isRunning true and even ones clear it (frame 1 →
                            // true, frame 2 → false), so each loop thread draws two frames. The
                            // one-element array lets the lambda change the count.
                            surface.isRunning = ++frames[0] % 2 != 0;
                            return new Canvas(frame);
                        default:
                            return null;
                    }
                });

        controller.start().resume();
        Thread first = surface.myThread;
        first.join(5000);
        assertEquals(2, frames[0]);
        // Two steps of 11 from (250, 400) give (272, 422). Since 272 + 55 = 327 passes 320 and 422
        // + 55 = 477 passes 470, both speeds come out negated.
        assertArrayEquals(new float[]{272, 422}, surface.circle.position, 0);
        assertArrayEquals(new float[]{-11, -11}, surface.circle.velocity, 0);
        assertTrue(shadowOf(controller.get().soundPool).wasResourcePlayed(R.raw.sound));

        controller.pause();
        // Pausing must drop and stop the loop thread, so that resume starts a new one, as
        // assertNotSame checks below.
        assertNull(surface.myThread);
        assertFalse(first.isAlive());
        // Released overlapping the right edge, the ball bounces once and then leaves the edge.
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 200, 0));
        controller.resume();
        Thread second = surface.myThread;
        assertNotSame(first, second);
        second.join(5000);
        // Frames 3 and 4 again run one thread for two frames. y goes 200 → 222 in two steps of 11,
        // while x ends back at 300 with a negative speed.
        assertEquals(4, frames[0]);
        assertArrayEquals(new float[]{300, 222}, surface.circle.position, 0);
        assertArrayEquals(new float[]{-11, 11}, surface.circle.velocity, 0);
        controller.pause();
        assertFalse(second.isAlive());
        display.release();
    }

    @Test
    public void dragMovesAndStopsBallAndReleaseRestoresSpeed() {
        GFXSurface game = Robolectric.buildActivity(GFXSurface.class).create().get();
        MyCircle circle = game.mySurfaceView.circle;

        game.mySurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        assertArrayEquals(new float[]{100, 200}, circle.position, 0);
        assertArrayEquals(new float[]{11, 11}, circle.velocity, 0);

        game.mySurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 230, 0));
        assertArrayEquals(new float[]{120, 230}, circle.position, 0);
        assertArrayEquals(new float[]{0, 0}, circle.velocity, 0);

        game.mySurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 230, 0));
        // Dragging set the speed to zero, and lifting brings back the default 11, 11 rather than
        // any speed from the drag.
        assertArrayEquals(new float[]{11, 11}, circle.velocity, 0);
    }
}
