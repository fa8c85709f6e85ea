/*
 * Shows the name and description of the Baralho in the "baralho" extra, in a typeface loaded from
 * assets, and offers a button that opens ListaCartasActivity for that same deck.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.vellerex.parse.Baralho;

public class DetalheHelpActivity extends BaseActivity {
	private Baralho baralho;
	private TextView titulo;
	private EditText descricao;
	private ImageButton botaoTaroCartas;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.detalhe_help);            
        // Replaced by the deck name below whenever an intent is present.
        setTitle("Detalhe");
                
        Intent intent = getIntent();        
        if(intent != null) {
        	// Unlike the title, the view setup below runs outside this check and dereferences
        	// baralho, so the extra is required.
        	baralho = (Baralho) intent.getSerializableExtra("baralho");
        	setTitle(baralho.getNome());
        }
        
        	titulo = (TextView) findViewById(R.id.tituloBaralho);
        	// The descricaoBaralho view must be an EditText in the layout, or this cast throws
        	// ClassCastException.
        	descricao = (EditText) findViewById(R.id.descricaoBaralho); 
        	botaoTaroCartas = (ImageButton) findViewById(R.id.botaoTaroCartas);
        	// Reads baralho when tapped, so it always sends the deck loaded in onCreate.
        	botaoTaroCartas.setOnClickListener(new View.OnClickListener() {
        		
				@Override
				public void onClick(View v) {										
					Intent intent = new Intent(getApplicationContext(),ListaCartasActivity.class);
				   	intent.putExtra("baralho", baralho);
				   	startActivity(intent);										
				}
			});
        	
        	Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/CronosPro-BoldIt.otf");
        	titulo.setTypeface(tf);
            titulo.setText(baralho.getNome());
            descricao.setTypeface(tf);
            descricao.setText(baralho.getDescricao());        	
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like Back, returning to the screen that opened this one.
			onBackPressed();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}		
		
	}

}
