/*
 * Runs a full-screen scene in which a circle moves over a background bitmap, bounces off the
 * screen edges with a sound, and can be dragged by touch. The activity measures the screen and
 * loads the sound. MySurface then renders on its own thread, which onResume starts and onPause
 * stops. onTouch runs on the UI thread and writes the circle's position and velocity, and the
 * render thread reads them each frame. The shared screenSize array sizes the scaled background and
 * bounds the edge checks.
 */
package strange.laserpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.socks.library.KLog;

public class GFXSurface extends Activity implements View.OnTouchListener{
	
    /**
     * x, y hold the previous touch point and newx, newy the latest one; onTouch shifts the latest
     * into the previous before it reads a new event.
     */
    float x = 250, y = 250;
    float newx = 250, newy = 250;
    int screenSize[];

    Display display;
	MySurface mySurfaceView;
    SoundPool soundPool;

    private int soundID;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Width and height are read before MySurface is built, because its constructor scales the
        // background to screenSize and the render loop tests the edges against it.
        screenSize = new int[2];
        display = getWindowManager().getDefaultDisplay();
        screenSize[0] = display.getWidth();
        screenSize[1] = display.getHeight();
		
		mySurfaceView = new MySurface(this);
        mySurfaceView.setOnTouchListener(this);

        // Allows up to 10 overlapping plays of the bounce sound; the render loop passes soundID to
        // play.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundID = soundPool.load(this, R.raw.sound, 1);

		setContentView(mySurfaceView);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mySurfaceView.pause();
	}
	
	@Override
	protected void onResume() {
        super.onResume();
        mySurfaceView.resume();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing the pool frees the loaded sound; onPause has already stopped the render thread
		// before onDestroy runs.
		soundPool.release();
	}
	
	public class MySurface extends SurfaceView implements Runnable {

	    Thread myThread = null;

	    boolean isRunning = false;

	    SurfaceHolder myHolder;
        MyCircle circle;
        int[] color;
        public Paint paint;
        Bitmap background;
        Canvas canvas;

	    public MySurface(Context context) {
	        super(context);
	        myHolder = getHolder();
            circle = new MyCircle(context, 10);
            color = new int[3];
                for(int i=0; i< color.length; i++){
                    color[i] = 60;
                }
            paint = new Paint();
            try {
                // On OutOfMemoryError the catch only logs, so background stays null if decoding
                // failed, and the render loop then fills a plain color instead.
                background = BitmapFactory.decodeResource(getResources(), R.drawable.floor);
                background = Bitmap.createScaledBitmap(background, screenSize[0], screenSize[1], false);

            }catch (OutOfMemoryError e){
                Log.i("LASER", "OOM");
            }
	    }
	    
	    /**
	     * Clears the loop flag and waits in join until run returns, so no frame is drawn and no
	     * canvas is locked after pause. The thread is then dropped, and resume builds a new one
	     * because a finished Thread cannot be started again.
	     */
	    public void pause() {
	        isRunning = false;
	        try {
	            myThread.join();
	        } catch (InterruptedException e) {
	            e.printStackTrace();
	        }
	        myThread = null;
	    }
	    
	    public void resume() {
	         isRunning = true;
	         myThread = new Thread(this);
	         myThread.start();
	    }
	    
	    @Override
	    public void run() {

	        while(isRunning){
                //myHolder.getSurface() allows us to get a hold of a surface
                //and only once we get hold of a valid surface will we start
                //drawing on it
                //Have to use Canvas because it gives us access to the pixels
                if(myHolder.getSurface().isValid()){
                    //Canvass is our drawing surface
                    canvas = myHolder.lockCanvas();
                    if(background != null){
                        canvas.drawBitmap(background, 0, 0, null);
                    }else {
                        canvas.drawRGB(105, 47, 0);
                    }

                    // Move and draw the circle
                    if(x != 0 || y != 0){
                    // update advances the circle by one velocity step and draws it, so speed is
                    // measured in pixels per frame, not per second.
                    circle.update(canvas, null);}

                    // Collision
                    if(circle.getPosition()[0] + circle.radius>= screenSize[0] && circle.velocity[0] > 0 ||
                            circle.getPosition()[0] - circle.radius <= 0 && circle.velocity[0] < 0) {
                        // Flipping the sign of one axis bounces the circle off that edge, and each
                        // hit plays the sound. A circle already moving away from the edge is left
                        // alone, so it does not stick there.
                        circle.velocity[0] *= -1;
                        soundPool.play(soundID, 1, 1, 1, 0, 1f);
                    }
                    // The same test on the vertical axis uses the screen height. For example, with
                    // height 1920, radius 55 and y 1870 moving at +11, 1870+55=1925 ≥ 1920, so the
                    // velocity becomes −11 and the sound plays. At a corner both axes can flip in
                    // one frame, which plays the sound twice.
                    if(circle.getPosition()[1] + circle.radius >= screenSize[1] && circle.velocity[1] > 0 ||
                            circle.getPosition()[1] - circle.radius <= 0 && circle.velocity[1] < 0) {
                        circle.velocity[1] *= -1;
                        soundPool.play(soundID, 1, 1, 1, 0, 1f);
                    }

                    //Unlock the canvas and show the graphics we have just drawn
                    myHolder.unlockCanvasAndPost(canvas);
                }

                }
	    }
	}

    /**
     * True when the latest touch point differs from the previous one.
     */
    public boolean isTouchChange(){
        return x != newx || y != newy;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        KLog.i(event.getAction());
        x = newx; y = newy;
        newx = event.getX();
        newy = event.getY();
        // During a drag the velocity is zeroed so the circle stays under the finger; on release
        // the stored default velocity sets it moving again.
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            mySurfaceView.circle.setVelocity(0, 0);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            mySurfaceView.circle.setDefaultVelocity();
        }



        // Every touch event, including the first press, moves the circle to the finger.
        mySurfaceView.circle.setPosition(newx, newy);


        return true;
    }

}
