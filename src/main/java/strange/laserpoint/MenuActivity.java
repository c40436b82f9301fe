/*
 * Shows the main menu with three text entries that fade in one after another. They open the play
 * screen, the options screen or an external store page. Play and Options also ask AdMobHandler for
 * an interstitial after starting the next activity. When the menu finishes for good, it launches
 * the rating screen.
 */
package strange.laserpoint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import handling.AdMobHandler;

public class MenuActivity extends Activity implements View.OnClickListener{

    TextView tvPlay;
    TextView tvOptions;
    TextView tvMore;
    AdMobHandler adMobHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);

        tvPlay = (TextView)findViewById(R.id.tvPlay);
        tvPlay.setOnClickListener(this);
        tvOptions = (TextView)findViewById(R.id.tvOptions);
        tvOptions.setOnClickListener(this);
        tvMore = (TextView)findViewById(R.id.tvMore);
        tvMore.setOnClickListener(this);

        adMobHandler = new AdMobHandler(this,
                "ca-app-pub-0000000000000000/1111111111",
                "ca-app-pub-0000000000000000/2222222222");

    }

    @Override
    protected void onResume(){
        // The three fades share a one-second decelerating alpha ramp but start 300, 600 and 900 ms
        // after resume, so Play, Options and More appear in that order.
        Animation fadein = new AlphaAnimation(0,1);
        fadein.setInterpolator(new DecelerateInterpolator());
        fadein.setDuration(1000);
        fadein.setStartOffset(300);
        tvPlay.startAnimation(fadein);

        Animation fadein1 = new AlphaAnimation(0,1);
        fadein1.setInterpolator(new DecelerateInterpolator());
        fadein1.setDuration(1000);
        fadein1.setStartOffset(600);
        tvOptions.startAnimation(fadein1);

        Animation fadein2 = new AlphaAnimation(0,1);
        fadein2.setInterpolator(new DecelerateInterpolator());
        fadein2.setDuration(1000);
        fadein2.setStartOffset(900);
        tvMore.startAnimation(fadein2);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; all three entries share this activity as their
        // listener.
        switch (v.getId()){
            case R.id.tvPlay:
                startActivity(new Intent(this, GFXSurface.class));
                adMobHandler.showInterstitial();
                break;
            case R.id.tvOptions:
                startActivity(new Intent(this, OptionsActivity.class));
                adMobHandler.showInterstitial();
                break;
            case R.id.tvMore:
                // ACTION_VIEW with a web URI lets the system pick an app, such as a browser, to
                // open the page; this entry shows no interstitial.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                startActivity(i);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the menu is closed, not just recreated, the rating screen is opened.
        if (isFinishing()) {
            startActivity(new Intent(this, RateActivity.class));
        }
    }
}
