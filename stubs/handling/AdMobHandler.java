/*
 * Stand-in for the app's ad helper. Ad services are not rebuilt here: it shows no ad and logs that
 * it showed none.
 */
package handling;

import android.app.Activity;
import android.util.Log;

public class AdMobHandler {

    public AdMobHandler(Activity activity, String bannerId, String interstitialId) {
    }

    public void showInterstitial() {
        Log.i("AdMobHandler", "No interstitial shown: ads are a stand-in in this build");
    }
}
