/*
 * Opens the card-meaning screen with the second card of the first shipped deck as its "carta"
 * extra. It checks the title text and the font asset behind its typeface, and that the meaning
 * text has no markup left. It then checks that the other-card button starts IndiceActivity with
 * CLEAR_TOP and finishes this screen.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import br.vellerex.parse.Carta;

@RunWith(RobolectricTestRunner.class)
public class DescricaoCartaActivityTest {

	@Test
	public void showsTheCardsNameAndRenderedMeaningAndAnotherCardReturnsToTheIndex() {
		Carta carta = Decks.shipped().get(0).getCartas().get(1);
		DescricaoCartaActivity descricao = Robolectric.buildActivity(DescricaoCartaActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DescricaoCartaActivity.class)
						.putExtra("carta", carta)).setup().get();

		TextView titulo = descricao.findViewById(R.id.titulo);
		assertEquals(carta.getNome(), titulo.getText().toString());
		// The legacy typeface shadow records the asset path the font was created from, so the font
		// file can be compared.
		assertEquals("fonts/CronosPro-BoldIt.otf",
				((ShadowLegacyTypeface) Shadow.extract(titulo.getTypeface()))
						.getFontDescription().getFamilyName());
		String meaning = ((TextView) descricao.findViewById(R.id.descricao)).getText().toString();
		assertTrue(meaning.startsWith("Intuição e segredo."));
		// With no "<" left, the HTML in the description was rendered rather than shown as raw
		// tags.
		assertFalse(meaning.contains("<"));

		descricao.findViewById(R.id.botao_outra_carta).performClick();
		Intent indice = shadowOf(descricao).getNextStartedActivity();
		assertEquals(IndiceActivity.class.getName(), indice.getComponent().getClassName());
		assertTrue((indice.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(descricao.isFinishing());
	}
}
