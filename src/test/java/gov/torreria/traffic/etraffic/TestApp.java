package gov.torreria.traffic.etraffic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiStartupActivity;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

/** What the tests share: the app's start as the home screen makes it, and the network stand-in's data. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the launcher as the home screen would and returns the intent its splash hands over. */
    public static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        UiStartupActivity splash = Robolectric.buildActivity(UiStartupActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    public static UiMainActivity startMain(Intent intent) {
        UiMainActivity main = Robolectric.buildActivity(UiMainActivity.class, intent).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** The app from its launcher to the main screen, opened on the home menu. */
    public static UiMainActivity start() {
        return startMain(launch());
    }

    /** The network stand-in's data folder (README, stubs/netstub). */
    public static File dataFolder() {
        return new File(System.getProperty("netstub.data", "target/netstub-data"));
    }

    /** Empties the data folder, so that a test sees only what it serves. */
    public static void resetData() {
        delete(dataFolder());
        dataFolder().mkdirs();
    }

    /** Makes the network stand-in answer url (with its query) with body. */
    public static void serve(String url, String body) {
        URI uri = URI.create(url.replace(" ", "%20"));
        String path = uri.getPath() + (uri.getQuery() == null ? "" : "?" + uri.getQuery());
        write(new File(new File(dataFolder(), uri.getHost().toLowerCase()), path), body);
    }

    public static void write(File file, String body) {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until condition holds (network answers come back through it), at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 30 s");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The activity's fragment of that page type, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return page.cast(fragment);
            }
        }
        return null;
    }

    /** Waits until the page is shown with its view, and returns it. */
    public static <T extends Fragment> T waitForPage(FragmentActivity activity, Class<T> page) {
        waitFor(() -> find(activity, page) != null && find(activity, page).getView() != null);
        return find(activity, page);
    }

    /** Keeps a favourite as the app does, through MyFavouriteManager's realm. */
    public static void saveFavourite(MyFavourite favourite) {
        MyFavouriteManager manager = MyFavouriteManager.getInstance(RuntimeEnvironment.getApplication());
        manager.beginMyFavouriteTransaction();
        manager.getRealmMyFavouriteInstance().copyToRealm(favourite);
        manager.commitMyFavouriteTransaction();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
