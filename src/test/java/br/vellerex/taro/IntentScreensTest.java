/*
 * Exercises several screens that read a serialized extra from their Intent: the drawn-card screen,
 * the card detail, the two-button choice, the shake-driven request screen and the card list. Most
 * tests use the first shipped deck or its first card. Several screens return to IndiceActivity
 * with CLEAR_TOP, which a shared assertion checks. The request screen is checked to unregister its
 * sensor listener on pause and register again on resume.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.Carta;
import br.vellerex.parse.ListaCartasTaroActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntentScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final Baralho marselha = Decks.shipped().get(0);

	/**
	 * Returns the controller rather than the activity, so a test can drive later lifecycle steps.
	 */
	private <T extends Activity> ActivityController<T> open(Class<T> screen, String key, Serializable extra) {
		return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(key, extra)).setup();
	}

	private static void assertOpensTheIndexClearingTop(Activity screen) {
		// Reads the latest started intent, which must target the index and carry CLEAR_TOP so that
		// screens above an existing index are dropped.
		Intent indice = shadowOf(screen).getNextStartedActivity();
		assertEquals(IndiceActivity.class.getName(), indice.getComponent().getClassName());
		assertTrue((indice.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void chosenCardShowsADrawnCardWhoseMeaningButtonFadesInLater() throws Exception {
		CartaEscolhidaActivity escolhida = open(CartaEscolhidaActivity.class, "baralho", marselha).get();
		View significado = escolhida.findViewById(R.id.significado);
		// The meaning button starts hidden.
		assertEquals(View.INVISIBLE, significado.getVisibility());
		// The test waits just over 3 s of real time, then runs the main looper's pending work
		// before checking that the button shows.
		Thread.sleep(3100);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, significado.getVisibility());

		ImageView carta = escolhida.findViewById(R.id.carta_escolhida);
		carta.performClick();
		Intent meaning = shadowOf(escolhida).getNextStartedActivity();
		assertEquals(DescricaoCartaActivity.class.getName(), meaning.getComponent().getClassName());
		Carta shown = (Carta) meaning.getSerializableExtra("carta");
		// The drawn image and the card passed to the meaning screen are the same card.
		assertTrue(((BitmapDrawable) carta.getDrawable()).getBitmap().sameAs(shown.getCarta(escolhida.getAssets())));
		significado.performClick();
		assertEquals(shown.getNome(),
				((Carta) shadowOf(escolhida).getNextStartedActivity().getSerializableExtra("carta")).getNome());

		// Back from this screen goes to the index, not to the screen before it.
		escolhida.onBackPressed();
		assertOpensTheIndexClearingTop(escolhida);
	}

	@Test
	public void cardDetailShowsItsImageNameAndPlainDescriptionAndHomeGoesToTheIndex() throws Exception {
		Carta mago = marselha.getCartas().get(0);
		DetalheActivity detalhe = open(DetalheActivity.class, "carta", mago).get();
		assertEquals(mago.getNome(), detalhe.getTitle());
		assertTrue(((BitmapDrawable) ((ImageView) detalhe.findViewById(R.id.carta)).getDrawable()).getBitmap()
				.sameAs(mago.getCarta(detalhe.getAssets())));
		assertEquals(mago.getDescricao(), ((TextView) detalhe.findViewById(R.id.descricao)).getText().toString());

		// The home item in the action bar also goes to the index.
		detalhe.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertOpensTheIndexClearingTop(detalhe);
	}

	@Test
	public void bothButtonsLoopTheSlideInTheSecondHalfASecondLater() {
		EscolhaCartaActivity escolha = Robolectric.buildActivity(EscolhaCartaActivity.class).setup().get();
		Animation first = escolha.findViewById(R.id.escolhaCartaImageButton1).getAnimation();
		Animation second = escolha.findViewById(R.id.escolhaCartaImageButton2).getAnimation();
		assertEquals(Animation.INFINITE, first.getRepeatCount());
		assertEquals(Animation.INFINITE, second.getRepeatCount());
		// Both buttons repeat forever, and the second starts 500 ms after the first.
		assertEquals(second.getStartOffset(), first.getStartOffset() + 500);
	}

	@Test
	public void aShakeStartsTheLoadingAnimationTheNextStopsItAgainAfterAPause() {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the screen is built so the screen has a sensor to
		// register for.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<PedidoActivity> controller = open(PedidoActivity.class, "baralho", marselha);
		PedidoActivity pedido = controller.get();
		assertEquals(marselha.getNome(), pedido.getTitle());
		AnimationDrawable loading = (AnimationDrawable) pedido.findViewById(R.id.pedido).getBackground();

		float g = SensorManager.GRAVITY_EARTH;
		SensorEventBuilder reading = SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setTimestamp(1);
		shadowOf(sensors).sendSensorEventToListeners(reading.setValues(new float[] {0, 0, g}).build());
		assertFalse(loading.isRunning());
		// (3g, 0, g) is about 3.16 g, over the 2.7 g threshold, while the earlier (0, 0, g)
		// reading is 1 g.
		SensorEvent shake = reading.setValues(new float[] {3 * g, 0, g}).build();
		shadowOf(sensors).sendSensorEventToListeners(shake);
		// Each shake toggles the loading animation: the first starts it, the second stops it.
		assertTrue(loading.isRunning());
		shadowOf(sensors).sendSensorEventToListeners(shake);
		assertFalse(loading.isRunning());

		controller.pause();
		// Pausing leaves no sensor listener registered.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		controller.resume();
		shadowOf(sensors).sendSensorEventToListeners(shake);
		// After resume the listener is back, and a shake starts the stopped animation again.
		assertTrue(loading.isRunning());
	}

	@Test
	public void cardListScreenOpensTitledDetalhe() {
		ListaCartasTaroActivity lista = Robolectric.buildActivity(ListaCartasTaroActivity.class).setup().get();
		// Built with no extras, the screen still starts and takes the title Detalhe.
		assertEquals("Detalhe", lista.getTitle());
	}
}
