package br.vellerex.parse;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parses the whole stream in the constructor. On a parser, SAX or IO error it only logs, and
 * getTaros then returns null.
 */
public class ParseXmlTaro {

	private List<Baralho> baralhos;
	private static final String CATEGORIA = "RECEITA";

	public ParseXmlTaro(final InputStream in) {
		try {
			/* Pegando referencias do processador de documentos XML */
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			// XMLTaroHandler matches localName, which only a namespace-aware parser fills in.
			spf.setNamespaceAware(true);
			final SAXParser sp = spf.newSAXParser();
			final XMLReader xr = sp.getXMLReader();

			/* Mapeando o manipulador */
			final XMLTaroHandler xmlHandler = new XMLTaroHandler();
			xr.setContentHandler(xmlHandler);

			/* Processando o XML */
			final InputSource is = new InputSource(in);
			xr.parse(is);
			// Closes the caller's stream, so it cannot be read again after construction.
			in.close();

			/* Populando a lista de baralhos */
			baralhos = xmlHandler.getTaros();

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			Log.e(CATEGORIA, e.getMessage());
		} catch (SAXException e) {
			e.printStackTrace();
			Log.e(CATEGORIA, e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(CATEGORIA, e.getMessage());
		}
	}

	public List<Baralho> getTaros() {
		return baralhos;
	}
}
