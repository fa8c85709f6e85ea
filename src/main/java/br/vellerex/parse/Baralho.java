/*
 * A serializable deck model that holds an id, a name, a description and its cards, and loads the
 * deck's images from the app assets. Each image method builds a path under "baralhos/b" plus the
 * deck id, copies the asset into memory in 16 KiB chunks and decodes the bytes into a Bitmap. The
 * id must be set before any image call, because a null id is written into the path as the text
 * "null". An IOException while opening or reading is rethrown as a plain Exception.
 */
package br.vellerex.parse;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Baralho implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long idBaralho;
	private String nome = "";
	private String descricao = "";
	/**
	 * Starts as an empty list, so cards can be added through getCartas() as soon as the deck is
	 * built.
	 */
	private List<Carta> cartas = new ArrayList<Carta>();
	
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public Long getIdBaralho() {
		return idBaralho;
	}
	public void setIdBaralho(Long idBaralho) {
		this.idBaralho = idBaralho;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	/**
	 * Returns the live list, not a copy, so adding to it changes this deck.
	 */
	public List<Carta> getCartas() {
		return cartas;
	}
	public void setCartas(List<Carta> cartas) {
		this.cartas = cartas;
	}
	
	/**
	 * With id 3 this opens "baralhos/b3/abertura3.png".
	 */
	public Bitmap getCartaIndice(AssetManager assetManager) throws Exception{
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = assetManager.open("baralhos/b"+this.getIdBaralho()+"/abertura"+this.getIdBaralho()+".png");
			byte buf[]=new byte[1024*16];
			int len;
			// read returns -1 only at end of stream, and a chunk may fill the buffer only partly,
			// so just len bytes are written.
			while((len=in.read(buf, 0, buf.length))!=-1){
				out.write(buf, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			// BitmapFactory returns null if the bytes are not a decodable image, so callers can
			// get null without an exception.
			return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
		} catch (IOException e) {
			throw new Exception();
		}
	}
	
	public Bitmap getCartaHelp(AssetManager assetManager) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = assetManager.open("baralhos/b"+this.getIdBaralho()+"/help"+this.getIdBaralho()+".png");
			byte buf[]=new byte[1024*16];
			int len;
			while((len=in.read(buf, 0, buf.length))!=-1){
				out.write(buf, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
		} catch (IOException e) {
			throw new Exception();
		}
	}	
	
	public Bitmap getVerso(AssetManager assetManager) throws Exception {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Unlike the other two images, the back image's file name has no id in it; only the
			// folder uses the id.
			InputStream in = assetManager.open("baralhos/b"+this.getIdBaralho()+"/verso.jpg");
			byte buf[]=new byte[1024*16];
			int len;
			while((len=in.read(buf, 0, buf.length))!=-1){
				out.write(buf, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length);
		}catch (IOException e) {
			throw new Exception();
		}
	}
}
