/*
 * Shows the name and HTML description of the Carta in the "carta" extra, both in a typeface loaded
 * from the app's assets, with a button that returns to IndiceActivity.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import br.vellerex.parse.Carta;

public class DescricaoCartaActivity extends BaseActivity {
	private Carta carta;
	private TextView titulo;
	private TextView descricao;
	private ImageButton outraCarta;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carta_escolhida_descricao);
		setTitle("Carta Escolhida");
     
     Intent intent = getIntent();
     
     if(intent != null) {
    	 // The extra is required: the setText calls below dereference carta, so a missing one
    	 // throws NullPointerException.
    	 carta = (Carta) intent.getSerializableExtra("carta");
     }		
     titulo = (TextView) findViewById(R.id.titulo);
	 // Loaded from assets each time the screen is created and shared by both text views.
	 Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-BoldIt.otf");
     titulo.setTypeface(tf);
     titulo.setText(carta.getNome());
     
     descricao = (TextView) findViewById(R.id.descricao);
     descricao.setTypeface(tf);
     descricao.setText(carta.getDescricaoHtml());    
     
     outraCarta = (ImageButton) findViewById(R.id.botao_outra_carta);	    
     outraCarta.setOnClickListener(new View.OnClickListener() {
    		
		@Override
           public void onClick(View view) {
           	Intent intent = new Intent(getApplicationContext(), IndiceActivity.class);
           	// CLEAR_TOP closes the screens above an existing IndiceActivity in the task, and
           	// finish drops this one.
           	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
           	startActivity(intent);
           	finish();
           }
     });
}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like Back here, returning to whichever screen opened this one.
			onBackPressed();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
}
