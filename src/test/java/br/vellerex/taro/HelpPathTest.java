/*
 * Follows the help path from the deck list to a deck's description and on to the images of all its
 * cards. Each screen gets the second shipped deck as a serialized "baralho" extra. The list holds
 * three deck rows plus an ad row at position 3, and tapping the ad row starts nothing. The image
 * test appends a card whose image file is absent, to check that the screen still adds a view for
 * it, with no drawable.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.Carta;
import tv.melsadex.sdk.android.InReadAdView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpPathTest {

	/**
	 * Decks.shipped parses anew on each call and JUnit builds a new instance per test, so the card
	 * added in one test does not reach the others.
	 */
	private final Baralho cigano = Decks.shipped().get(1);

	private static <T extends Activity> T open(Class<T> screen, Baralho baralho) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("baralho", baralho)).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheDeckNamesWithTheAdRowLastAndOpensTheTappedDeck() {
		HelpListaActivity help = Robolectric.buildActivity(HelpListaActivity.class).setup().get();
		ListView list = help.findViewById(android.R.id.list);
		// Three shipped decks plus the ad row.
		assertEquals(4, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(1, null, list);
		assertEquals(cigano.getNome(), row.getText().toString());
		assertTrue(list.getAdapter().getView(3, null, list) instanceof InReadAdView);

		shadowOf(list).performItemClick(3);
		// Position 3 is the ad row, so the click starts no activity.
		assertNull(shadowOf(help).getNextStartedActivity());
		shadowOf(list).performItemClick(1);
		Intent detalhe = shadowOf(help).getNextStartedActivity();
		assertEquals(DetalheHelpActivity.class.getName(), detalhe.getComponent().getClassName());
		assertEquals(cigano.getNome(), ((Baralho) detalhe.getSerializableExtra("baralho")).getNome());
	}

	@Test
	public void describesTheDeckAndOpensAllItsCards() {
		DetalheHelpActivity detalhe = open(DetalheHelpActivity.class, cigano);
		// The deck's name becomes the screen title as well as the heading text.
		assertEquals(cigano.getNome(), detalhe.getTitle());
		assertEquals(cigano.getNome(), text(detalhe, R.id.tituloBaralho));
		assertEquals(cigano.getDescricao(), text(detalhe, R.id.descricaoBaralho));

		detalhe.findViewById(R.id.botaoTaroCartas).performClick();
		Intent cartas = shadowOf(detalhe).getNextStartedActivity();
		assertEquals(ListaCartasActivity.class.getName(), cartas.getComponent().getClassName());
		assertEquals(cigano.getNome(), ((Baralho) cartas.getSerializableExtra("baralho")).getNome());
	}

	@Test
	public void showsEveryCardImageInTheDecksOrderAndKeepsAPlaceForOneThatFails() throws Exception {
		Carta semImagem = new Carta();
		semImagem.setBaralho(cigano);
		semImagem.setImagem("nenhuma.png");
		// Appended after the deck's own three cards, so it becomes child index 3.
		cigano.getCartas().add(semImagem);

		ListaCartasActivity lista = open(ListaCartasActivity.class, cigano);
		assertEquals(cigano.getNome(), text(lista, R.id.tituloBaralho));
		LinearLayout cartas = lista.findViewById(R.id.cartas);
		assertEquals(4, cartas.getChildCount());
		for (int i = 0; i < 3; i++) {
			ImageView imagem = (ImageView) cartas.getChildAt(i);
			// Each shown bitmap must equal the one its card loads from assets, in the deck's
			// order.
			assertTrue(((BitmapDrawable) imagem.getDrawable()).getBitmap()
					.sameAs(cigano.getCartas().get(i).getCarta(lista.getAssets())));
		}
		// The failed card keeps its place as an ImageView with no drawable rather than being
		// skipped.
		assertNull(((ImageView) cartas.getChildAt(3)).getDrawable());
	}
}
