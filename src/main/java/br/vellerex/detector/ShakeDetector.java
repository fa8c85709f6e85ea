package br.vellerex.detector;

import br.vellerex.listner.ShakeEventListener;

/**
 * The same shake detection as ShakeEventListener, with its listener given at construction.
 */
public class ShakeDetector extends ShakeEventListener {

	public ShakeDetector(OnShakeListener listener) {
		setOnShakeListener(listener);
	}
}
