package br.vellerex.parse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds the deck list. Each flag marks which element's text is currently being
 * read.
 */
public class XMLTaroHandler extends DefaultHandler {

	// Lista de baralhos
	private List<Baralho> baralhos;

	// Objetos temporarios que armazenam os dados do baralho e da carta atuais
	private Baralho baralho;
	private Carta carta;
	private List<Carta> cartas;
	// Controle sobre os processamentos
	private boolean in_id = false;
	private boolean in_taro = false;
	private boolean in_nometaro = false;
	private boolean in_carta = false;
	private boolean in_nome = false;
	private boolean in_descricao = false;
	private boolean in_imagem = false;
	private boolean in_descricaoTaro = false;
	// Texto do id, juntado ate o fim do elemento
	private String idTexto = "";

	@Override
	public void startDocument() throws SAXException {
		/* Iniciando a lista de baralhos */
		baralhos = new ArrayList<Baralho>();
	}

	public List<Baralho> getTaros() {
		return this.baralhos;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes att) throws SAXException {
		if (localName.equals("taro")) {
			/* Objeto do tipo baralho */
			in_taro = true;
			// Cards that follow attach to this deck until the next taro tag starts.
			baralho = new Baralho();
		} else if (localName.equals("carta")) {
			/* Objeto do tipo carta */
			in_carta = true;
			carta = new Carta();
		} else if (localName.equals("id")) {
			/* #id do baralho */
			in_id = true;
		} else if (localName.equals("nometaro")) {
			/* Nome do taro */
			in_nometaro = true;
		} else if (localName.equals("nome")) {
			/* Nome da carta */
			in_nome = true;
		} else if (localName.equals("descricao")) {
			/* Descrição da carta */
			in_descricao = true;
		} else if (localName.equals("imagem")) {
			/* Imagem */
			in_imagem = true;
		} else if (localName.equals("descricaoTaro")) {
			/* Descrição do Taro */
			in_descricaoTaro = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("taro")) {
			/* Finalizando um baralho */
			in_taro = false;
			baralhos.add(baralho);
		} else if (localName.equals("carta")) {
			/* Finalizando uma carta */
			in_carta = false;
			// A carta must sit inside a taro, since it is attached to the latest deck.
			carta.setBaralho(baralho);
			baralho.getCartas().add(carta);
		} else if (localName.equals("id")) {
			/* Finalizando o id do baralho */
			in_id = false;
			// Long.decode reads "0x1F" or "#1F" as hex and "010" as octal 8.
			baralho.setIdBaralho(Long.decode(idTexto.trim()));
			idTexto = "";
		} else if (localName.equals("nometaro")) {
			/* Finalizando o nome do taro */
			in_nometaro = false;
		} else if (localName.equals("nome")) {
			/* Finalizando o nome da carta */
			in_nome = false;
		} else if (localName.equals("descricao")) {
			/* Finalizando a descrição da carta */
			in_descricao = false;
		} else if (localName.equals("imagem")) {
			/* Finalizando a imagem */
			in_imagem = false;
		} else if (localName.equals("descricaoTaro")) {
			/* Finalizando a descrição do taro */
			in_descricaoTaro = false;
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {

		/* Obtendo os caracteres dos dados */
		if (in_id) {
			// SAX may split the id too, so it is decoded only when the element ends.
			idTexto += new String(ch, start, length);
		}

		if (in_nometaro) {
			// SAX may split text across several calls, so the pieces are appended.
			baralho.setNome(baralho.getNome() + new String(ch, start, length));
		}

		if (in_imagem) {
			carta.setImagem(carta.getImagem() + new String(ch, start, length));
		}

		// "nome" is the card name; the deck name comes from "nometaro".
		if (in_nome) {
			carta.setNome(carta.getNome() + new String(ch, start, length));
		}

		if (in_descricao) {
			carta.setDescricao(carta.getDescricao()
					+ new String(ch, start, length));
		}
		if (in_descricaoTaro) {
			baralho.setDescricao(baralho.getDescricao()
					+ new String(ch, start, length));
		}
	}

}
