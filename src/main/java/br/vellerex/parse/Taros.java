package br.vellerex.parse;

import java.io.Serializable;
import java.util.List;

/**
 * The whole deck list, to be passed as one Intent extra.
 */
public class Taros implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<Baralho> baralhos;

	public void setBaralhos(List<Baralho> baralhos) {
		this.baralhos = baralhos;
	}
}
