/*
 * Checks the splash screen: nothing starts at once, but after one second of looper time it opens
 * IndiceActivity and finishes. The started intent then builds the index, which lists three decks
 * and the ad row.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaroActivityTest {

	@Test
	public void splashOpensTheIndexAfterOneSecondAndFinishes() {
		TaroActivity splash = Robolectric.buildActivity(TaroActivity.class).setup().get();

		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advances the main looper's clock one second, running the delayed start.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IndiceActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		IndiceActivity indice = Robolectric.buildActivity(IndiceActivity.class, next).setup().get();
		ListView list = indice.findViewById(android.R.id.list);
		// The three decks of taros.xml and the ad row.
		assertEquals(4, list.getAdapter().getCount());
	}
}
