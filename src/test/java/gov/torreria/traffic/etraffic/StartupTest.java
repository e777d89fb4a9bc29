package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiStartupActivity;
import gov.torreria.traffic.etraffic.ui.fragments.menu.UiMenuFragment;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherHandsOverToHomeMenu() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        UiStartupActivity splash = Robolectric.buildActivity(UiStartupActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UiMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("OpeningType", 0));

        UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class, next).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        assertTrue(menu instanceof UiMenuFragment);
    }
}
