/*
 * requestLocation checks permissions, then either takes a fix the system already holds or
 * registers a single-use listener. resolve names the fix off the main thread, and deliver posts
 * the outcome to the main thread, where the cache is written and the callback runs. The listener
 * and waiting fields hold at most one pending update request and the callback it will answer. A
 * request made while one is pending merges both callbacks rather than dropping the first. Results
 * reach callbacks asynchronously on the main thread, and a pending request cancelled by stop
 * reports nothing.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.Locale;

/**
 * The device's place for the lists that filter by city: the system location service's newest fix
 * (the last known one at once, else the next update), named by the platform geocoder. Each fix is
 * also kept in LocationCache. Without a location permission or provider the answer is "not
 * located".
 */
public final class LocationManager {

    /** located is false, and info null, when no fix could be had. */
    public interface Callback {
        void onResult(boolean located, LocationInfo info);
    }

    public static final class LocationInfo {
        private final String city;
        private final String province;
        private final double latitude;
        private final double longitude;

        public LocationInfo(String city, String province, double latitude, double longitude) {
            this.city = city;
            this.province = province;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly built instance.
     */
    private static volatile LocationManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The one pending update listener and the callback it will answer; both are null when nothing
     * is pending, and stop clears them together.
     */
    private LocationListener listener;
    private Callback waiting;

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void requestLocation() {
        requestLocation(null);
    }

    public void requestLocation(Callback callback) {
        Context context = Utils.getApp();
        android.location.LocationManager system =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either permission is enough here; GPS is later reserved for the fine one.
        if (system == null || (!fine && !coarse)) {
            deliver(callback, false, null);
            return;
        }
        try {
            Location newest = null;
            // Picks the newest fix across enabled providers by time: network at 1000 and GPS at
            // 2000 gives GPS, and with equal times the provider listed first wins because the test
            // is strictly greater.
            for (String provider : system.getProviders(true)) {
                Location last = system.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                resolve(context, newest, callback);
                return;
            }
            // Network is preferred; GPS is used only with fine permission, so a coarse-only app
            // with network off ends as not located.
            String provider = system.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
                    ? android.location.LocationManager.NETWORK_PROVIDER
                    : fine && system.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                    ? android.location.LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                deliver(callback, false, null);
                return;
            }
            // Keeps a still-waiting caller's callback: two requests made before any fix both
            // receive the one result, the earlier one first.
            Callback earlier = listener != null ? waiting : null;
            // Removes the previous listener before registering another, so two listeners never
            // both resolve; stop also clears waiting, hence the assignment after it.
            stop();
            Callback both = earlier == null ? callback : (located, info) -> {
                earlier.onResult(located, info);
                if (callback != null) {
                    callback.onResult(located, info);
                }
            };
            waiting = both;
            listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Stopping first removes the registration, so later fixes from the provider do
                    // not trigger a second resolve.
                    stop();
                    resolve(context, location, both);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // Zero interval and zero distance ask for the first fix as soon as one comes; updates
            // arrive on the main looper.
            system.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(callback, false, null);
        }
    }

    /** Stops waiting for an update; a fix already handed out stays in LocationCache. */
    public void stop() {
        // Reading and clearing before removal makes a second stop a no-op; the dropped callback is
        // never called.
        LocationListener current = listener;
        listener = null;
        waiting = null;
        if (current == null) return;
        android.location.LocationManager system =
                (android.location.LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        if (system != null) {
            system.removeUpdates(current);
        }
    }

    /** The geocoder may block on the network, so it runs off the main thread. */
    private void resolve(Context context, Location location, Callback callback) {
        ThreadExecutors.execute(() -> {
            // Names default to empty: without a geocoder, or when it fails, the result still
            // counts as located, with coordinates only.
            String city = "";
            String province = "";
            try {
                if (Geocoder.isPresent()) {
                    // Asks for at most one address, named in the Chinese locale.
                    List<Address> found = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        city = address.getLocality() == null ? "" : address.getLocality();
                        province = address.getAdminArea() == null ? "" : address.getAdminArea();
                    }
                }
            } catch (Exception ignored) {
                // No name for this place: the coordinates still count.
            }
            LocationInfo info = new LocationInfo(city, province, location.getLatitude(), location.getLongitude());
            deliver(callback, true, info);
        });
    }

    private void deliver(Callback callback, boolean located, LocationInfo info) {
        main.post(() -> {
            // On failure the cache is left as it was.
            if (located) {
                // A fix with no city name keeps the cached city while still replacing both
                // coordinates.
                if (!info.getCity().isEmpty()) {
                    LocationCache.setCity(info.getCity());
                }
                LocationCache.setLatitude(info.getLatitude());
                LocationCache.setLongitude(info.getLongitude());
            }
            if (callback != null) {
                callback.onResult(located, info);
            }
        });
    }
}
