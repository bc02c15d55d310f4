/*
 * Reads the device's last known fix once, in the constructor, trying the GPS provider first and
 * then the network one, and keeps the coordinates for the getters. No updates are requested, so
 * later calls return the same numbers. canGetLocation only says whether a provider is enabled.
 * When it is false, a caller can call showSettingsAlert, which needs an Activity as its context.
 */
package com.Evromex.CeatPJP.App.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known location from the GPS or the network provider.
 */
public class GPSTracker {

    private final Context mContext;
    private boolean canGetLocation;
    private double latitude, longitude;

    public GPSTracker(Context context) {
        mContext = context;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either provider is on, even when neither has a stored fix; in that case both
        // coordinates stay 0.0.
        canGetLocation = gpsEnabled || networkEnabled;
        try {
            // If GPS is disabled or has no fix, location is null here, and the network provider is
            // asked below.
            Location location = gpsEnabled ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location == null && networkEnabled) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws SecurityException; both
            // coordinates then stay 0.0, while canGetLocation keeps the value from the provider
            // checks.
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Offers the location settings; the caller handles request 100 on its return.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    // mContext must be an Activity here, because only an Activity can start for a
                    // result; request code 100 comes back in its onActivityResult.
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) mContext).startActivityForResult(
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
