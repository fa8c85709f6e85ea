/*
 * Builds a screen for the deck passed in the "baralho" extra. The deck name is shown in a font
 * loaded from assets, and each card becomes an ImageView appended to the cartas layout in deck
 * order. The home button acts as back, and anyCarta draws a random card from the list that
 * onCreate fills.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.Carta;

import java.util.List;
import java.util.Random;

public class ListaCartasActivity extends BaseActivity {
	private TextView titulo;
	private Baralho baralho;
	private List<Carta> cartas;
	private LinearLayout listacartas;
	private Random randomGenerator;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listacartas);
		listacartas = (LinearLayout)findViewById(R.id.cartas);
		
		final Typeface myTypeFace = Typeface.createFromAsset(getAssets(),
				"fonts/CronosPro-BoldIt.otf");
		
		titulo = (TextView) findViewById(R.id.tituloBaralho);
		titulo.setTypeface(myTypeFace);

		final Intent intent = getIntent();

		if (intent != null) {
			baralho = (Baralho) intent.getSerializableExtra("baralho");
			setTitle("Lista de Cartas");
			titulo.setText(baralho.getNome());
			cartas = baralho.getCartas();
			
			// There is one view per card. A card whose bitmap fails to load is still added, left
			// empty, so the views keep matching the deck order.
			for(Carta c : cartas){
				final ImageView imageView = new ImageView(this.getApplicationContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// The width wraps the image while the height fills the parent, so CENTER_INSIDE
				// scales each card down to fit the row height.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
				try {
					imageView.setImageBitmap(c.getCarta(getAssets()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				listacartas.addView(imageView);
			}

		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public Carta anyCarta(){
		randomGenerator = new Random();
		// nextInt returns 0 to size-1, for example 0, 1 or 2 for three cards. The list must
		// already be set by onCreate and hold at least one card.
		int index = randomGenerator.nextInt(cartas.size());
		
		return cartas.get(index);
	}
}
