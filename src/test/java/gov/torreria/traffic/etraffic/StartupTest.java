/*
 * Startup tests: TestApp.launch runs the splash from the launcher intent and returns the intent it
 * starts next. startMain then opens that intent. The saved opening choice decides the OpeningType
 * extra, 2 for the home menu and 1 for the map, and the main activity lays out its screen from it.
 */
package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.menu.UiMenuFragment;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void launcherHandsOverToHomeMenuWithShortcuts() {
        // With nothing saved, the splash asks for the home menu.
        Intent next = TestApp.launch();
        assertEquals(UiMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("OpeningType", 0));

        UiMainActivity main = TestApp.startMain(next);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        assertTrue(menu instanceof UiMenuFragment);
        RecyclerView shortcuts = menu.getView().findViewById(R.id.rvHomeFavourite);
        // The home menu's shortcut list holds five entries on a fresh start.
        assertEquals(5, shortcuts.getAdapter().getItemCount());
    }

    @Test
    public void openingOnTheMapSettingStartsOnTheMap() {
        // False stores the map as the opening choice.
        SettingManager.setAppOpeningType(false);
        Intent next = TestApp.launch();
        assertEquals(1, next.getIntExtra("OpeningType", 0));

        UiMainActivity main = TestApp.startMain(next);
        // On the map start the menu container does not hold the home menu, and the map fragment is
        // present.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.container_menu) instanceof UiMenuFragment);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout));
    }
}
