/*
 * Checks the deck index. The adapter puts the ad row at position 1 and shifts later decks down by
 * one, so positions 0, 2 and 3 are decks 0, 1 and 2. Rows show each deck's cover, or the launcher
 * icon when a cover cannot load. A deck tap logs an analytics event naming the deck and opens the
 * instructions for that deck, while the help button opens the deck help list.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import br.vellerex.parse.Baralho;
import tv.melsadex.sdk.android.InReadAdView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndiceActivityTest {

	/**
	 * Built once per test method, since JUnit makes a new instance for each.
	 */
	private final IndiceActivity indice = Robolectric.buildActivity(IndiceActivity.class).setup().get();
	private final ListView list = indice.findViewById(android.R.id.list);

	/**
	 * Asks the adapter for a row with no view to reuse, so every call builds a fresh row.
	 */
	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void listsEachDeckByItsCoverWithTheAdRowAtOne() throws Exception {
		assertTrue(row(1) instanceof InReadAdView);
		Baralho segundo = Decks.shipped().get(1);
		// Position 2 is the second deck, one past the ad row.
		ImageView cover = (ImageView) row(2);
		assertTrue(((BitmapDrawable) cover.getDrawable()).getBitmap()
				.sameAs(segundo.getCartaIndice(indice.getAssets())));
	}

	@Test
	public void aDeckWhoseCoverCannotLoadShowsTheLauncherIcon() {
		Baralho semCapa = new Baralho();
		// An id with no matching cover among the assets, so loading fails and the fallback icon
		// applies.
		semCapa.setIdBaralho(99L);
		ImageView row = (ImageView) new TaroAdapter(indice, Collections.singletonList(semCapa))
				.getView(0, null, list);
		assertTrue(((BitmapDrawable) row.getDrawable()).getBitmap()
				.sameAs(((BitmapDrawable) indice.getDrawable(R.drawable.ic_launcher)).getBitmap()));
	}

	@Test
	public void helpButtonOpensTheDeckHelpList() {
		indice.findViewById(R.id.botaoTaroEscolher).performClick();
		Intent next = shadowOf(indice).getNextStartedActivity();
		assertEquals(HelpListaActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void tapOnADeckLogsItAndOpensItsInstructions() {
		shadowOf(list).performItemClick(2);

		Intent next = shadowOf(indice).getNextStartedActivity();
		assertEquals(InstrucoesPedidoActivity.class.getName(), next.getComponent().getClassName());
		Baralho baralho = (Baralho) next.getSerializableExtra("baralho");
		assertEquals(Decks.shipped().get(1).getNome(), baralho.getNome());
		// The analytics library logs each event under its own tag; the message carries the deck
		// name.
		assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream()
				.anyMatch(log -> log.msg.equals("Event: BARALHO: " + baralho.getNome())));

		InstrucoesPedidoActivity instrucoes = Robolectric.buildActivity(InstrucoesPedidoActivity.class, next)
				.setup().get();
		assertEquals(baralho.getNome(), instrucoes.getTitle());
	}

	@Test
	public void positionsAroundTheAdRowMapToTheDecksAndTheAdRowIgnoresTaps() {
		shadowOf(list).performItemClick(1);
		assertNull(shadowOf(indice).getNextStartedActivity());

		shadowOf(list).performItemClick(0);
		Baralho first = (Baralho) shadowOf(indice).getNextStartedActivity().getSerializableExtra("baralho");
		assertEquals(Decks.shipped().get(0).getNome(), first.getNome());
		// Position 3 maps to deck 2, because the ad row at 1 shifts later positions down by one.
		shadowOf(list).performItemClick(3);
		Baralho last = (Baralho) shadowOf(indice).getNextStartedActivity().getSerializableExtra("baralho");
		assertEquals(Decks.shipped().get(2).getNome(), last.getNome());
	}

	@Test
	@Config(qualifiers = "land")
	public void scrollingRecyclesRowsWithoutMixingTheAdRowIn() {
		// Scrolling down and back lets the list recycle rows; child 1 must still be the ad view,
		// so the adapter must not reuse the ad row for a deck or a deck row for the ad.
		list.scrollListBy(200);
		list.scrollListBy(-200);
		assertTrue(list.getChildAt(1) instanceof InReadAdView);
	}
}
