/*
 * Builds a cyan rectangle as a bitmap rotated by angle degrees around its top-left corner, and
 * rotates its four corners the same way so they are held in screen coordinates. draw paints the
 * bitmap through the stored matrix and adds a magenta diagonal between two opposite corners.
 */
package strange.laserpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public class MyRectangle{
    public float[] points = new float[8];
    public float[] position = new float[2];
    public Paint paint;
    public int width, height;
    public int angle;
    private Canvas canvas;
    private Bitmap bmp;
    private Matrix rotator;

    public MyRectangle(float x, float y, int width, int height, int angle) {
        // Corners are stored as x,y pairs in the order top-left, top-right, bottom-left,
        // bottom-right, so indices 0-1 and 6-7 are opposite corners.
        points[0] = x;
        points[1] = y;
        points[2] = width + x;
        points[3] = y;
        points[4] = points[0];
        points[5] = points[1] + height;
        points[6] = points[2];
        points[7] = points[3] + height;
        logPoints();
        position[0] = x;
        position[1] = y;
        this.width = width;
        this.height = height;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(width,height, conf);

        canvas = new Canvas(bmp);
        canvas.drawColor(Color.CYAN);

        Log.i("Rotating", "Rotating");
        this.angle = angle;

        rotator = new Matrix();

        rotate(x, y);

    }



    /**
     * First rotates the corner array in place about (x, y), so a second call would rotate them
     * again. It then reuses the matrix for drawing: the bitmap's origin is moved to (x, y) and
     * rotated about that point, so the bitmap and the corners line up.
     */
    private void rotate(float x, float y){

        rotator.setTranslate(0,0);
        rotator.postRotate(angle, x, y);
        rotator.mapPoints(points);

        logPoints();

        rotator.setTranslate(x, y);
        rotator.postRotate(angle, x, y);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bmp, rotator, new Paint());
        Paint paint = new Paint();
        paint.setColor(Color.MAGENTA);
        canvas.drawLine(points[0], points[1], points[6], points[7], paint);
    }

    private void logPoints(){
        for(int i=0; i<points.length; i+=2){
            Log.i("Point: ", Float.toString(points[i]) + " " + Float.toString(points[i+1]));
        }
    }


}
