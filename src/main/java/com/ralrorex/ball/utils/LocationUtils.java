/*
 * Keeps one LocationManager and reads the newest last-known fix across the enabled providers. The
 * manager is taken from the application context, so the singleton holds no activity. Nothing is
 * requested from the providers, so a fresh position is never asked for.
 */
package com.ralrorex.ball.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.module.tools.util.Logger;

import java.util.List;

/**
 * The device's last known position.
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final LocationManager locationManager;

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The first caller's context creates the manager, and contexts passed later are ignored.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * The most recent fix any enabled provider holds, or null when there is none or the location
     * permission is not granted.
     */
    public Location showLocation() {
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            // Only enabled providers are listed. Reading a fix needs location permission, and
            // without it a SecurityException is thrown and caught below.
            List<String> providers = locationManager.getProviders(true);
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Fixes are compared by their timestamps, so a newer network fix wins over an
                // older GPS one.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Logger.e("showLocation==>" + e.getMessage());
            return null;
        }
        return best;
    }
}
