/*
 * Shows a full-screen, untitled rating prompt with two text items wired to one click handler. Rate
 * starts a view intent for this package's store details page, and both Rate and Later finish the
 * activity.
 */
package strange.laserpoint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Rating screen, opened when the menu closes. Rate opens this app's store page, and both
 * items close the screen.
 */
public class RateActivity extends Activity implements View.OnClickListener{

    TextView tvRate;
    TextView tvLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, because Android
        // throws if this comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rate);

        tvRate = (TextView)findViewById(R.id.tvRate);
        tvRate.setOnClickListener(this);
        tvLater = (TextView)findViewById(R.id.tvLater);
        tvLater.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvRate:
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The id is taken from getPackageName, so for package strange.laserpoint the page
                // is that app's own details entry.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
                finish();
                break;
            case R.id.tvLater:
                finish();
                break;
        }
    }
}
