package br.vellerex.taro;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.ParseXmlTaro;

/** The decks of the shipped taros.xml, read as the app reads them. */
final class Decks {

	private Decks() {
	}

	static List<Baralho> shipped() {
		return new ParseXmlTaro(RuntimeEnvironment.getApplication().getResources()
				.openRawResource(R.raw.taros)).getTaros();
	}
}
