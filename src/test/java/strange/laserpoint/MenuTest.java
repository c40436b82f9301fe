/*
 * Robolectric tests of the menu and rating screens: which activity the launcher opens, which
 * intent each menu item starts, and how the rating screen's two items finish it. Started intents
 * are read from the activity's shadow rather than actually launched. The ad helper is replaced by
 * a subclass that only records whether an interstitial was asked for.
 */
package strange.laserpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import handling.AdMobHandler;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The README's start command: the launcher entry of the manifest opens the menu. */
    @Test
    public void launcherShowsMenu() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("strange.laserpoint");
        // The launcher activity is looked up from the manifest through the package manager, not
        // named directly, so the test fails if the launcher entry points elsewhere.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, main).setup().get();

        assertEquals(MenuActivity.class, launcher);
        assertEquals("Play", ((TextView) menu.findViewById(R.id.tvPlay)).getText().toString());
        assertEquals("Options", ((TextView) menu.findViewById(R.id.tvOptions)).getText().toString());
        assertEquals("More", ((TextView) menu.findViewById(R.id.tvMore)).getText().toString());
    }

    @Test
    public void playStartsGameAndAsksForInterstitial() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        final boolean[] asked = {false};
        // The anonymous subclass replaces showInterstitial, so the click can be observed without
        // any ad code running.
        menu.adMobHandler = new AdMobHandler(menu, "", "") {
            @Override
            public void showInterstitial() {
                asked[0] = true;
            }
        };

        menu.tvPlay.performClick();

        assertEquals(GFXSurface.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(asked[0]);
    }

    @Test
    public void optionsStartsOptions() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        menu.tvOptions.performClick();

        assertEquals(OptionsActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreViewsDeveloperPage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        menu.tvMore.performClick();

        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The developer page is a view intent with a fixed developer id, unlike the rating page,
        // which is built from the package name.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                started.getDataString());
    }

    @Test
    public void closingMenuOpensRating() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        // The test goes through back and then destroy, the full close path, before looking for the
        // started rating screen.
        menu.onBackPressed();
        controller.destroy();

        assertEquals(RateActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateViewsStorePageAndCloses() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();

        rate.tvRate.performClick();

        Intent started = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=strange.laserpoint",
                started.getDataString());
        // isFinishing being true shows that finish was called after the view intent was started.
        assertTrue(rate.isFinishing());
    }

    @Test
    public void laterClosesRatingOnly() {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();

        rate.tvLater.performClick();

        // Null means Later started nothing, and the screen only finishes.
        assertNull(shadowOf(rate).getNextStartedActivity());
        assertTrue(rate.isFinishing());
    }
}
