/*
 * Tests deck XML parsing two ways: through ParseXmlTaro on whole documents, and by calling
 * XMLTaroHandler's SAX callbacks directly so text can arrive in several pieces. The whole-document
 * test checks deck and card fields and that each card points back to the deck it was read inside.
 * The direct test checks that split text is joined and trimmed and that a hexadecimal id is
 * decoded. A truncated document yields null instead of a partial list.
 */
package br.vellerex.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

@RunWith(RobolectricTestRunner.class)
public class XMLTaroHandlerTest {

	/**
	 * Feeds the string as UTF-8 bytes, the encoding an XML parser assumes when a document has no
	 * declaration, so accented text arrives intact.
	 */
	private static List<Baralho> parse(String xml) {
		return new ParseXmlTaro(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getTaros();
	}

	/**
	 * Emits one complete element as a parser would: start, then each piece as its own characters
	 * call, then end. Attributes are passed as null.
	 */
	private static void element(XMLTaroHandler handler, String name, String... pieces) throws SAXException {
		handler.startElement("", name, name, null);
		for (String piece : pieces) {
			handler.characters(piece.toCharArray(), 0, piece.length());
		}
		handler.endElement("", name, name);
	}

	@Test
	public void eachCardJoinsTheDeckItIsIn() {
		List<Baralho> baralhos = parse("<taros><taro><id>1</id><nometaro>A</nometaro>"
				+ "<carta><nome>A1</nome></carta></taro>"
				+ "<taro><id>2</id><nometaro>B</nometaro><descricaoTaro>Deck B</descricaoTaro>"
				+ "<carta><nome>B1</nome><imagem>c1.png</imagem></carta><carta><nome>B2</nome></carta>"
				+ "</taro></taros>");

		assertEquals(2, baralhos.size());
		Baralho b = baralhos.get(1);
		assertEquals("B", b.getNome());
		assertEquals("Deck B", b.getDescricao());
		assertEquals(2, b.getCartas().size());
		assertEquals("B1", b.getCartas().get(0).getNome());
		assertEquals("c1.png", b.getCartas().get(0).getImagem());
		// assertSame, not equals: the card holds the very deck object it was parsed into.
		assertSame(b, b.getCartas().get(1).getBaralho());
		// The first deck keeps only its own card, so cards do not carry over from one taro element
		// to the next.
		assertEquals(1, baralhos.get(0).getCartas().size());
	}

	@Test
	public void textSplitAcrossCallsIsJoinedAndTrimmedIdsAreDecoded() throws SAXException {
		XMLTaroHandler handler = new XMLTaroHandler();
		// startDocument comes first, as a real parser calls it before any element.
		handler.startDocument();
		handler.startElement("", "taro", "taro", null);
		// " 0x" and "1F\n" join to " 0x1F\n"; trimmed and read as hexadecimal this gives 31,
		// checked below.
		element(handler, "id", " 0x", "1F\n");
		element(handler, "nometaro", "Tarô ", "Cigano");
		handler.startElement("", "carta", "carta", null);
		element(handler, "nome", "O Na", "vio");
		element(handler, "descricao", "<b>Via", "gem</b>");
		element(handler, "imagem", "o_na", "vio.png");
		handler.endElement("", "carta", "carta");
		handler.endElement("", "taro", "taro");

		Baralho baralho = handler.getTaros().get(0);
		assertEquals(Long.valueOf(31), baralho.getIdBaralho());
		assertEquals("Tarô Cigano", baralho.getNome());
		assertEquals("O Navio", baralho.getCartas().get(0).getNome());
		assertEquals("<b>Viagem</b>", baralho.getCartas().get(0).getDescricao());
		assertEquals("o_navio.png", baralho.getCartas().get(0).getImagem());
	}

	@Test
	public void malformedXmlGivesNoDeckList() {
		// The stream ends inside taro, so parsing fails and getTaros returns null.
		assertNull(parse("<taros><taro>"));
	}
}
