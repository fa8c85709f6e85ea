/*
 * Tests shake handling on InstrucoesPedidoActivity and on ShakeEventListener alone. Readings go
 * through the shadow sensor manager to whatever listeners the activity registered, so an
 * accelerometer must exist before the activity starts. The activity opens the card choice for its
 * deck on the first shake after each resume. It ignores later shakes until it is paused and
 * resumed again.
 */
package br.vellerex.taro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import br.vellerex.listner.ShakeEventListener;
import br.vellerex.parse.Baralho;

@RunWith(RobolectricTestRunner.class)
public class InstrucoesPedidoActivityTest {

	private static final float G = SensorManager.GRAVITY_EARTH;

	private final Context app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);

	/**
	 * Runs before each test builds its activity, so getDefaultSensor finds an accelerometer when
	 * the activity registers.
	 */
	@Before
	public void addAccelerometer() {
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	private SensorEvent reading(float x, float y, float z) {
		return SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).setTimestamp(System.nanoTime()).build();
	}

	private void accelerate(float x, float y, float z) {
		shadowOf(sensors).sendSensorEventToListeners(reading(x, y, z));
	}

	@Test
	public void aShakeOpensTheCardChoiceForTheDeckOncePerResume() {
		Baralho baralho = Decks.shipped().get(2);
		ActivityController<InstrucoesPedidoActivity> controller = Robolectric.buildActivity(
				InstrucoesPedidoActivity.class,
				new Intent(app, InstrucoesPedidoActivity.class).putExtra("baralho", baralho)).setup();
		InstrucoesPedidoActivity instrucoes = controller.get();

		// (0, 0, G) is a device at rest: 1 g, below the 2.7 g threshold, so nothing opens.
		accelerate(0, 0, G);
		assertNull(shadowOf(instrucoes).getNextStartedActivity());

		// (3G, 0, G) gives sqrt(9 + 1) ≈ 3.16 g, above 2.7 g, so it counts as a shake.
		accelerate(3 * G, 0, G);
		Intent choice = shadowOf(instrucoes).getNextStartedActivity();
		assertEquals(ListaEscolhaCartaActivity.class.getName(), choice.getComponent().getClassName());
		assertEquals(baralho.getNome(), ((Baralho) choice.getSerializableExtra("baralho")).getNome());
		// A second shake within the same resume opens nothing.
		accelerate(3 * G, 0, G);
		assertNull(shadowOf(instrucoes).getNextStartedActivity());

		// A full pause-to-resume cycle arms the shake again.
		controller.pause().stop().restart().start().resume();
		accelerate(3 * G, 0, G);
		assertEquals(ListaEscolhaCartaActivity.class.getName(),
				shadowOf(instrucoes).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aShakeIsATotalAccelerationAbove2Point7G() {
		int[] shakes = {0};
		ShakeEventListener listener = new ShakeEventListener();
		listener.setOnShakeListener(() -> shakes[0]++);

		// 2.6 g on one axis stays below the threshold.
		listener.onSensorChanged(reading(0, 2.6f * G, 0));
		// 1.5 g on each axis gives sqrt(3 × 2.25) ≈ 2.60 g, also below.
		listener.onSensorChanged(reading(-1.5f * G, 1.5f * G, 1.5f * G));
		assertEquals(0, shakes[0]);
		// -2.8 g still counts, since each component is squared before the sum.
		listener.onSensorChanged(reading(0, 0, -2.8f * G));
		assertEquals(1, shakes[0]);
	}
}
