package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiStartupActivity;
import gov.torreria.traffic.etraffic.ui.fragments.menu.UiMenuFragment;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** Starts the launcher as the home screen would and returns the intent its splash hands over. */
    static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        UiStartupActivity splash = Robolectric.buildActivity(UiStartupActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    static UiMainActivity startMain(Intent intent) {
        UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class, intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void launcherHandsOverToHomeMenuWithShortcuts() {
        Intent next = launch();
        assertEquals(UiMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("OpeningType", 0));

        UiMainActivity main = startMain(next);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        assertTrue(menu instanceof UiMenuFragment);
        RecyclerView shortcuts = menu.getView().findViewById(R.id.rvHomeFavourite);
        assertEquals(5, shortcuts.getAdapter().getItemCount());
    }

    @Test
    public void openingOnTheMapSettingStartsOnTheMap() {
        SettingManager.setAppOpeningType(false);
        Intent next = launch();
        assertEquals(1, next.getIntExtra("OpeningType", 0));

        UiMainActivity main = startMain(next);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.container_menu) instanceof UiMenuFragment);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout));
    }
}
