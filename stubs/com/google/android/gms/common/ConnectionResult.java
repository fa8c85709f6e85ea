// Stand-in for Google Play services' ConnectionResult: Play services is a service of the device,
// which Robolectric does not have. The stand-in client never fails, so this only names the type.
package com.google.android.gms.common;

public class ConnectionResult {
}
