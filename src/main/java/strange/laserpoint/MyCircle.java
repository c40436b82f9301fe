/*
 * Holds a filled circle's position, velocity and radius, and each frame moves it by its velocity
 * and draws it. Size, color and speed come from saved preferences when the circle is built. A
 * bounding rectangle is rebuilt after each move, and isHitTheWall uses it to test whether a line
 * segment reaches the circle's box.
 */
package strange.laserpoint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

public class MyCircle {

    public int radius;
    public float[] velocity;
    public float[] defaultVelocity;
    public float[] position; // 0 - x, 1 - y
    public Paint paint;
    RectF boundries;

    public MyCircle(Context context, int rad){

        // The radius grows 15 px per size step: the default size 2 with rad 10 gives (2+1)*15+10 =
        // 55.
        radius = (SharedPreferencesManager.getSize(context) + 1 ) * 15 + rad;
        velocity = new float[2];
        defaultVelocity = new float[2];
        position = new float[2];
        setPosition(350, 350);
        paint = new Paint();
        paint.setColor(SharedPreferencesManager.getColor(context));
        // Both axes start at the same speed, so the circle moves diagonally; the default speed 2
        // gives 3+2*4 = 11 px per frame. defaultVelocity keeps this value so setDefaultVelocity
        // can restore it after a drag zeroes velocity.
        defaultVelocity[0] = defaultVelocity[1] = velocity[0] = velocity[1] = 3 + (SharedPreferencesManager.getSpeed(context) * 4);
        position[0] = 250;
        position[1] = 400;

        boundries = new RectF(position[0] - radius,
                position[1] - radius,
                position[0] + radius,
                position[1] + radius);
    }

    public void draw(Canvas canvas){
        canvas.drawCircle(position[0], position[1], radius, paint);
    }

    public float[] getPosition(){
        return position;
    }

    public void update(Canvas canvas, MyRectangle rect){

        position[0] += velocity[0];
        position[1] += velocity[1];
        // The box is recomputed from the new position before drawing, so isHitTheWall tests the
        // current frame.
        boundries = new RectF(position[0] - radius,
                position[1] - radius,
                position[0] + radius,
                position[1] + radius);
        draw(canvas);

        }

    private void collide(float x1, float y1, float x2, float y2){
        Log.i("collide", "collide");
        float B[] = new float[2];
        float N[] = new float[2];
        B[0] = Math.abs(x1 - x2);  B[1] = Math.abs(y1 - y2);
        N[0] = B[1]; N[1] = -B[0];
        double dlN = Math.sqrt(N[0]*N[0] + N[1]*N[1]);
        float Nprim[] = {(float) (N[0]/dlN), (float) (N[1]/dlN)};

        float P[] = new float[2];

        float tmp = -1f * velocity[0] * Nprim[0] + -1f * velocity[1] * Nprim[1];

        P[0] = Nprim[0] * tmp;
        P[1] = Nprim[1] * tmp;

        velocity[0] = 2*P[0] + velocity[0];
        velocity[1] = 2*P[1] + velocity[1];
    }

    /**
     * Returns true as soon as either endpoint lies inside the circle's bounding box. Otherwise it
     * splits the segment at its midpoint and checks each half, down to depth levels. With depth 0
     * only the endpoints count; depth 2 also tests the midpoint and both quarter points.
     */
    public boolean isHitTheWall(float sx, float sy, float ex, float ey, int depth){
        boolean Result = true;

        if ((!boundries.contains(sx,sy)) && (!boundries.contains(ex, ey))){
            // Neither end is inside, so check both halves of the segment
            float midx = (sx + ex)/2.0f;
            float midy = (sy + ey)/2.0f;

            Result = false;
            if(depth>0 ){
                Result = isHitTheWall(sx,sy,midx,midy,depth-1);
            }
            if(depth>0 ){
                Result |= isHitTheWall(ex,ey,midx,midy,depth-1);
            }
        }
        return Result;
    }

    public void setPosition(float newx, float newy){
        position[0] = newx;
        position[1] = newy;
    }

    public void setVelocity(float vx, float vy){
        velocity[0] = vx;
        velocity[1] = vy;
    }

    public void setDefaultVelocity(){
        velocity[0] = defaultVelocity[0];
        velocity[1] = defaultVelocity[1];
    }

}
