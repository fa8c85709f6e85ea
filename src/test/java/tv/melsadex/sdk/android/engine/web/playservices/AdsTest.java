/*
 * Tests the ad and targeting code. PlayServicesManager keeps the advertising id and a
 * "latitude,longitude" string in static fields, so each test clears them first. LocationCollector
 * reports each request through a LocationListener, and a failed or suspended connection drops its
 * cached fix. Other tests check that the index fills its banner once, that its ad views stop
 * loading after destroy, and that ComponentClickListener passes clicks only while its listener is
 * still reachable.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import br.vellerex.taro.IndiceActivity;
import br.vellerex.taro.R;
import tv.melsadex.sdk.android.CustomAdView;
import tv.melsadex.sdk.android.InReadAdView;
import tv.melsadex.sdk.android.MelsadexListener;
import tv.melsadex.sdk.android.engine.ui.view.weakListener.ComponentClickListener;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> reports = new ArrayList<>();
	private final LocationCollector collector =
			new LocationCollector((success, message) -> reports.add(success + " " + message));

	@Before
	public void forgetTheSharedTargeting() {
		// Static values would otherwise carry over from an earlier test.
		PlayServicesManager.advertisingId = null;
		PlayServicesManager.location = null;
		// A suspended connection drops any fix the collector cached, so each test starts without
		// one.
		collector.onConnectionSuspended(0);
		reports.clear();
	}

	private void grantLocation() {
		// Marks the coarse location permission as both requested and granted in the app's own
		// package info.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.requestedPermissions = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};
		info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
	}

	/**
	 * Sets the GPS provider's last known fix, which the collector reports as "latitude,longitude".
	 */
	private void lastKnown(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	@Test
	public void theIndexFillsItsBannerOnceAndLoadsItsAdsUntilDestroyed() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output, where the ad views print their load failures.
		System.setOut(new PrintStream(printed, true));
		try {
			ActivityController<IndiceActivity> controller = Robolectric.buildActivity(IndiceActivity.class).setup();
			controller.stop().restart();
			IndiceActivity indice = controller.get();
			ViewGroup banner = indice.findViewById(R.id.admobIndice);
			// Still one child after a stop and restart, so the banner is not added twice.
			assertEquals(1, banner.getChildCount());
			assertTrue(banner.getChildAt(0) instanceof AdView);
			// The slot loads on each start, the list's ad row once.
			assertEquals(3, printed.toString().split("adFailedReason = No ad server for placement 88099").length - 1);

			CustomAdView slot = indice.findViewById(R.id.melsadex_ad_view);
			ListView list = indice.findViewById(android.R.id.list);
			InReadAdView row = (InReadAdView) list.getAdapter().getView(1, null, list);
			// After destroy, explicit load calls on both views must print nothing.
			controller.stop().destroy();
			printed.reset();
			slot.load();
			row.load();
			assertEquals("", printed.toString());
		} finally {
			System.setOut(console);
		}
	}

	@Test
	public void refreshKeepsTheAdvertisingIdAndTheDevicesLocation() throws Exception {
		grantLocation();
		lastKnown(48.85, 2.35);
		List<String> ids = new ArrayList<>();
		PlayServicesManager manager = new PlayServicesManager(app);
		// Records each advertising id delivered, together with its limited flag.
		manager.setOnAdvertisingIdAvailableListener((id, limited) -> ids.add(id + " " + limited));

		// The id arrives asynchronously, so the loop runs the main looper in 10 ms steps until it
		// comes or 5 s pass.
		manager.refresh(false);
		for (int i = 0; i < 500 && ids.isEmpty(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		// Latitude and longitude joined by a comma, the same form as LocationListener's success
		// message.
		assertEquals("48.85,2.35", PlayServicesManager.location);
		assertFalse(PlayServicesManager.advertisingId.isEmpty());
		assertEquals(Arrays.asList(PlayServicesManager.advertisingId + " false"), ids);

		// A second refresh delivers the kept id at once, with no waiting, and it matches the
		// first.
		manager.refresh(false);
		assertEquals(2, ids.size());
		assertEquals(ids.get(0), ids.get(1));
	}

	@Test
	public void mutedClearsTheLocationAndAsksForNone() {
		grantLocation();
		lastKnown(48.85, 2.35);
		PlayServicesManager.advertisingId = "kept";
		PlayServicesManager.location = "1.0,2.0";
		// refresh(true) is the muted case; even with a permission and a fix, it leaves the
		// location empty.
		new PlayServicesManager(app).refresh(true);
		ShadowLooper.idleMainLooper();
		assertEquals("", PlayServicesManager.location);
	}

	@Test
	public void aFoundLocationIsCachedWhileEveryFailureMakesTheNextRequestAskAgain() {
		// Permission not yet granted: reports "No permission".
		collector.requestLocation(app);
		grantLocation();
		// Permission but no fix: reports "Null location".
		collector.requestLocation(app);
		ShadowLooper.idleMainLooper();
		lastKnown(10, 20);
		// The first fix is reported and cached.
		collector.requestLocation(app);
		ShadowLooper.idleMainLooper();
		lastKnown(30, 40);
		// The fix changed to 30,40, but the cached 10,20 is reported.
		collector.requestLocation(app);
		// A failed connection reports itself and drops the cache.
		collector.onConnectionFailed(new ConnectionResult());
		// With the cache gone, the fix is read again: 30,40.
		collector.requestLocation(app);
		ShadowLooper.idleMainLooper();
		lastKnown(50, 60);
		// Suspension also reports itself and drops the cache, so the new 50,60 fix is read next.
		collector.onConnectionSuspended(1);
		collector.requestLocation(app);
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList("false No permission", "false Null location", "true 10.0,20.0",
				"true 10.0,20.0", "false Connection failed", "true 30.0,40.0", "false Connection suspended",
				"true 50.0,60.0"), reports);
	}

	@Test
	public void clicksReachTheAdListenerOnlyWhileItLives() throws Exception {
		List<Object> reached = new ArrayList<>();
		MelsadexListener listener = new MelsadexListener();
		View view = new View(app);
		// An anonymous subclass records which listener each click is handed.
		view.setOnClickListener(new ComponentClickListener(listener) {
			@Override
			public void onComponentClick(View v, tv.melsadex.sdk.android.engine.ui.view.AdView.Listener l) {
				reached.add(l);
			}
		});
		view.performClick();
		assertSame(listener, reached.remove(0));

		// Only a weak reference remains once the local is cleared, so garbage collection can
		// reclaim the listener.
		WeakReference<Object> gone = new WeakReference<>(listener);
		listener = null;
		// Requests collection up to 50 times, until the reference clears.
		for (int i = 0; i < 50 && gone.get() != null; i++) {
			System.gc();
			Thread.sleep(10);
		}
		view.performClick();
		// With the listener gone, the click reaches no handler.
		assertTrue(reached.isEmpty());
	}
}
