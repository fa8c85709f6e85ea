package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import br.vellerex.parse.Carta;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListaEscolhaCartaActivityTest {

	private static List<View> shownCards(ViewGroup container) {
		List<View> shown = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown.add(container.getChildAt(i));
			}
		}
		return shown;
	}

	/**
	 * Robolectric runs a whole animation as soon as the main looper idles, so this runs the tasks
	 * that the scroll timer posts one at a time, until all three cards are in their scroll.
	 */
	private static void waitUntilScrolling(ViewGroup container) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < deadline && shownCards(container).size() < 3
				|| shownCards(container).stream().anyMatch(card -> card.getAnimation() == null)) {
			Thread.sleep(20);
			if (!looper.isIdle()) {
				looper.runOneTask();
			}
		}
	}

	@Test
	public void aTapFlipsOneCardToTheDrawnCardWhoseMeaningItAndTheHelpButtonOpen() throws Exception {
		ListaEscolhaCartaActivity escolha = Robolectric.buildActivity(ListaEscolhaCartaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ListaEscolhaCartaActivity.class)
						.putExtra("baralho", Decks.shipped().get(0))).setup().get();
		ViewGroup container = escolha.findViewById(R.id.container);
		assertEquals(3, container.getChildCount());

		waitUntilScrolling(container);
		container.performClick();
		ShadowLooper.idleMainLooper();

		List<View> shown = shownCards(container);
		assertEquals(1, shown.size());
		ImageButton card = (ImageButton) shown.get(0);
		card.performClick();
		Intent meaning = shadowOf(escolha).getNextStartedActivity();
		assertEquals(DescricaoCartaActivity.class.getName(), meaning.getComponent().getClassName());
		Carta carta = (Carta) meaning.getSerializableExtra("carta");
		assertTrue(((BitmapDrawable) card.getDrawable()).getBitmap().sameAs(carta.getCarta(escolha.getAssets())));

		Thread.sleep(5100);
		ShadowLooper.idleMainLooper();
		container.getChildAt(3).performClick();
		Intent help = shadowOf(escolha).getNextStartedActivity();
		assertEquals(DescricaoCartaActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(carta.getNome(), ((Carta) help.getSerializableExtra("carta")).getNome());
	}
}
