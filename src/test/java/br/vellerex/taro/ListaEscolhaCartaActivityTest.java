/*
 * Tests the card-pick screen for the first shipped deck. Its container holds three cards that a
 * timer reveals one by one, each already scrolling across. A tap on the container keeps only the
 * card nearest the middle and flips it to a drawn card. The drawn card, and a fourth child added
 * after the tap, both open that card's meaning, and the pick survives leaving and returning.
 * Destroying the screen before a tap must stop the timer revealing more cards.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import br.vellerex.parse.Carta;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListaEscolhaCartaActivityTest {

	/**
	 * Only visible children count; hidden ones are either not yet revealed or were dropped by the
	 * tap.
	 */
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
	 * Evaluates the card's running animation at the current animation time and reads its x
	 * translation; the smallest absolute value marks the card nearest the middle.
	 */
	private static float distanceFromTheMiddle(View card) {
		Transformation transformation = new Transformation();
		card.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		return Math.abs(values[Matrix.MTRANS_X]);
	}

	private static ActivityController<ListaEscolhaCartaActivity> open() {
		return Robolectric.buildActivity(ListaEscolhaCartaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ListaEscolhaCartaActivity.class)
						.putExtra("baralho", Decks.shipped().get(0))).setup();
	}

	@Test
	public void aTapFlipsOneCardToTheDrawnCardWhoseMeaningItAndTheHelpButtonOpen() throws Exception {
		ActivityController<ListaEscolhaCartaActivity> controller = open();
		ListaEscolhaCartaActivity escolha = controller.get();
		ViewGroup container = escolha.findViewById(R.id.container);
		assertEquals(3, container.getChildCount());

		// The timer shows the cards 0, 1.5 and 3 s after the start, each already scrolling.
		long deadline = System.currentTimeMillis() + 10000;
		// Polls in 50 ms steps, running looper work each time, until all three cards show or 10 s
		// have passed.
		while (shownCards(container).size() < 3 && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// Chosen before the tap, so it predicts which card the tap should keep.
		View middle = Collections.min(shownCards(container),
				Comparator.comparing(ListaEscolhaCartaActivityTest::distanceFromTheMiddle));
		// The tap goes to the container, not to a card.
		container.performClick();
		ShadowLooper.idleMainLooper();

		List<View> shown = shownCards(container);
		// Exactly the predicted card stays visible.
		assertEquals(List.of(middle), shown);
		ImageButton card = (ImageButton) shown.get(0);
		card.performClick();
		Intent meaning = shadowOf(escolha).getNextStartedActivity();
		assertEquals(DescricaoCartaActivity.class.getName(), meaning.getComponent().getClassName());
		Carta carta = (Carta) meaning.getSerializableExtra("carta");
		// The flipped card shows the same image as the card passed on.
		assertTrue(((BitmapDrawable) card.getDrawable()).getBitmap().sameAs(carta.getCarta(escolha.getAssets())));

		// Waits 5.1 s of real time and runs pending looper work before clicking child 3, the view
		// added after the tap.
		Thread.sleep(5100);
		ShadowLooper.idleMainLooper();
		container.getChildAt(3).performClick();
		Intent help = shadowOf(escolha).getNextStartedActivity();
		assertEquals(DescricaoCartaActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(carta.getNome(), ((Carta) help.getSerializableExtra("carta")).getNome());

		// Coming back from the meaning keeps the card shown.
		for (int i = 0; i < 10; i++) {
			// Ten leave-and-return cycles; after each one the card still opens the same meaning.
			controller.pause().stop().restart().start().resume();
			card.performClick();
			assertEquals(carta.getNome(),
					((Carta) shadowOf(escolha).getNextStartedActivity().getSerializableExtra("carta")).getNome());
		}
	}

	@Test
	public void leavingBeforeATapStopsTheScroll() throws Exception {
		ActivityController<ListaEscolhaCartaActivity> controller = open();
		ViewGroup container = controller.get().findViewById(R.id.container);
		// Destroyed before any tap; waiting 1.6 s passes the 1.5 s point at which the second card
		// would appear.
		controller.pause().stop().destroy();
		Thread.sleep(1600);
		ShadowLooper.idleMainLooper();
		// The second card stays hidden, so the timer stopped with the screen.
		assertEquals(View.INVISIBLE, container.getChildAt(1).getVisibility());
	}
}
