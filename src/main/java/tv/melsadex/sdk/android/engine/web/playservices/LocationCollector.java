/*
 * Looks up the device's last known location through Google Play Services and reports it to a
 * listener as "latitude,longitude". requestLocation answers at once from the static cache, or with
 * a failure when neither location permission is granted. Otherwise it connects a GoogleApiClient,
 * and the answer arrives in one of the connection callbacks. Each of those callbacks then
 * disconnects the client.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationCollector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    private GoogleApiClient googleApiClient;
    private LocationListener locationListener;
    /**
     * Static, so a successful fix is shared by every instance. Failures store an empty string,
     * which the isEmpty check treats as uncached, so the next request tries again.
     */
    private static String cachedLocation;

    public LocationCollector(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    void requestLocation(Context context) {
        if (!TextUtils.isEmpty(cachedLocation)) {
            locationListener.onLocation(true, cachedLocation);
            return;
        }
        // Gives up only when both the fine and the coarse permission are missing; either one is
        // enough to continue.
        if ((context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) &&
                (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
            cachedLocation = "";
            locationListener.onLocation(false, "No permission");
        } else {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
        }
    }

    /**
     * Unregisters this object before disconnecting so that no further callback reaches a listener
     * that already got its answer.
     */
    private void disconnectClient() {
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            googleApiClient.unregisterConnectionFailedListener(this);
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Catches any error from the location query, so the listener is still called and the
        // client is still disconnected below.
        try {
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                // For example, latitude 48.85 and longitude 2.35 give "48.85,2.35".
                cachedLocation = location.getLatitude() + "," + location.getLongitude();
                locationListener.onLocation(true, cachedLocation);
            } else {
                cachedLocation = "";
                locationListener.onLocation(false, "Null location");
            }
        } catch (Throwable t) {
            cachedLocation = "";
            locationListener.onLocation(false, "Exception " + t.toString());
        }
        disconnectClient();
    }

    @Override
    public void onConnectionSuspended(int i) {
        cachedLocation = "";
        locationListener.onLocation(false, "Connection suspended");
        disconnectClient();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        cachedLocation = "";
        locationListener.onLocation(false, "Connection failed");
        disconnectClient();
    }
}
