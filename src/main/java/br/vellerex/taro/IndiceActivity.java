/*
 * Main deck list: decks parsed from the raw taros XML are shown through TaroAdapter, with the ad
 * row moved to index 1 by overriding getAdIndex. Tapping a deck logs a Flurry event with its name
 * and opens InstrucoesPedidoActivity for it. The botaoTaroEscolher button opens HelpListaActivity
 * and hands it a Taros object wrapping the same list. Other screens come back here with CLEAR_TOP.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.ParseXmlTaro;
import br.vellerex.parse.Taros;

import com.flurry.android.FlurryAgent;

import java.io.InputStream;
import java.util.List;

public class IndiceActivity extends BaseListActivity {

    private List<Baralho> baralhos;
	private TaroAdapter adapter;
    private ImageButton botaoTaroEscolher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indice);

        //Parse XML on raw folder                      
        InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.taros);
        ParseXmlTaro parseXmlTaro = new ParseXmlTaro(inputStream); 
        baralhos = parseXmlTaro.getTaros();

        botaoTaroEscolher = (ImageButton) findViewById(R.id.botaoTaroEscolher);
        botaoTaroEscolher.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built on each click from the list loaded in onCreate.
				Taros taros = new Taros(); 
				taros.setBaralhos(baralhos);
				
				Intent intent = new Intent(getApplicationContext(),HelpListaActivity.class);
        	   	intent.putExtra("taros", taros);
        	   	startActivity(intent);
				
			}
		});

        adapter =  new TaroAdapter(getApplicationContext(),baralhos);
        setListAdapter(adapter);
    }
    
    @Override
    protected void onAdapterItemClick(ListView l, View v, int position, long id) {         
        
        // With the ad at index 1, a tap on list row 2 arrives here as position 1, while row 0
        // stays 0.
        Baralho baralho = baralhos.get(position);  
        
        // The event name carries the deck name, so each deck is counted separately.
        FlurryAgent.logEvent("BARALHO: "+baralho.getNome());
        Intent intent = new Intent(getApplicationContext(),InstrucoesPedidoActivity.class);
        intent.putExtra("baralho", baralho);
        startActivity(intent);            	

    }

    @Override
    protected int getAdIndex() {
        // Puts the ad row second, directly under the first deck.
        return 1;
    }
}
