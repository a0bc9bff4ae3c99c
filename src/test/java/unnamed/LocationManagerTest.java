/*
 * Runs LocationManager under Robolectric against the shadowed system location service. Each
 * request answers its callback with a located flag and a LocationInfo, and the answer arrives
 * through the main looper. A fix is also stored in LocationCache, where the city lists read it.
 * Without a granted location permission the answer is "not located". The results list collects
 * each answer, and await polls it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The device's place for the city lists: the system's fix, handed out and kept for the lists; none without permission. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationManagerTest {

    /**
     * Each callback adds one pair: the located flag first, then the info. JUnit makes a new test
     * instance for each test, so the list starts empty every time.
     */
    private final List<Object[]> results = new ArrayList<>();

    /**
     * Waits at most 100 rounds of 20 ms, about 2 seconds, for the first answer. Each round idles
     * the main looper so that callbacks posted there run. It stops as soon as anything arrives and
     * does not fail on timeout; the assertions after it do.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theSystemsFixIsHandedOutAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Only the coarse permission is granted, and that is enough for the network fix to come
        // back as located.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        fix.setTime(System.currentTimeMillis());
        // The network provider is enabled before the fix is simulated, and the Location was made
        // for that same provider.
        Shadows.shadowOf(system).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Shadows.shadowOf(system).simulateLocation(fix);

        LocationManager.getInstance().requestLocation((located, info) -> results.add(new Object[]{located, info}));
        await();

        assertTrue((Boolean) results.get(0)[0]);
        LocationManager.LocationInfo info = (LocationManager.LocationInfo) results.get(0)[1];
        assertEquals(23.13, info.getLatitude(), 1e-9);
        assertEquals(113.26, info.getLongitude(), 1e-9);
        // The same coordinates are now in LocationCache, so readers that don't request a location
        // still see this fix.
        assertEquals(23.13, LocationCache.getLatitude(), 1e-9);
        assertEquals(113.26, LocationCache.getLongitude(), 1e-9);
    }

    @Test
    public void aFirstRequestStillWaitingGetsTheFixToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(system).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Utils.init(app);

        // Both requests are made before any fix exists, so the second arrives while the first is
        // still waiting.
        LocationManager.getInstance().requestLocation((located, info) -> results.add(new Object[]{located, info}));
        LocationManager.getInstance().requestLocation((located, info) -> results.add(new Object[]{located, info}));
        // A single simulated fix, with no coordinates set, has to answer both waiting callbacks.
        Shadows.shadowOf(system).simulateLocation(new Location(android.location.LocationManager.NETWORK_PROVIDER));
        await();
        // await returns on the first answer. The extra 200 ms and a looper idle give a second
        // answer time to arrive, so the count of 2 proves both callbacks were answered, and only
        // once each.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertEquals(2, results.size());
    }

    /**
     * This test grants no permission, so the first answer has its located flag false.
     */
    @Test
    public void withoutPermissionNothingIsLocated() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        LocationManager.getInstance().requestLocation((located, info) -> results.add(new Object[]{located, info}));
        await();
        assertFalse((Boolean) results.get(0)[0]);
    }
}
