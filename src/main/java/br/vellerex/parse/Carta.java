/*
 * A serializable card model that holds an id, its owning deck, a name, an HTML description and an
 * image file name. getCarta loads that image from the deck's asset folder, and getDescricaoHtml
 * turns the description into styled text.
 */
package br.vellerex.parse;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class Carta implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long idCarta;
	/**
	 * A back-reference to the deck that lists this card, so serializing a card also carries its
	 * deck and the deck's cards.
	 */
	private Baralho baralho;
	private String nome = "";
	private String descricao = "";
	private String imagem = "";

	public Baralho getBaralho() {
		return baralho;
	}

	public void setBaralho(Baralho baralho) {
		this.baralho = baralho;
	}

	public Long getIdCarta() {
		return idCarta;
	}

	public void setIdCarta(Long idCarta) {
		this.idCarta = idCarta;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getImagem() {
		return imagem;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}

	/**
	 * Needs baralho and its id set: with deck id 2 and imagem "c5.png" it opens
	 * "baralhos/b2/c5.png". A null baralho throws NullPointerException, which the catch does not
	 * handle.
	 */
	public Bitmap getCarta(AssetManager assetManager) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = assetManager.open("baralhos/b"
					+ this.getBaralho().getIdBaralho() + "/" + this.getImagem());

			byte buf[] = new byte[1024 * 16];
			int len;
			while ((len = in.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, len);
			}

			out.flush();
			out.close();
			in.close();

			return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out
					.toByteArray().length);
		} catch (IOException e) {
			throw new Exception();
		}
	}

	public Spanned getDescricaoHtml() {
		// Parses the HTML markup in the description into a Spanned that a TextView can show with
		// its styling.
		return Html.fromHtml(descricao);
	}
}
