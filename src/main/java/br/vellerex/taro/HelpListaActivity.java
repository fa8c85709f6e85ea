/*
 * Lists every deck parsed from the raw taros XML resource through HelpAdapter; because it extends
 * BaseListActivity without overriding getAdIndex, an ad row sits at index 3. A tap on a deck opens
 * DetalheHelpActivity for that deck, and Home returns to IndiceActivity.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.vellerex.parse.Baralho;
import br.vellerex.parse.ParseXmlTaro;

import java.io.InputStream;
import java.util.List;

public class HelpListaActivity extends BaseListActivity {
	
    private List<Baralho> baralhos;
	private HelpAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_help);
        
        //Parse XML on raw folder                      
        InputStream inputStream = getApplicationContext().getResources().openRawResource(R.raw.taros);
        ParseXmlTaro parseXmlTaro = new ParseXmlTaro(inputStream); 
        // The adapter shows this same list, so positions from onAdapterItemClick index it
        // directly.
        baralhos = parseXmlTaro.getTaros();
     
        setTitle("Qual tarô escolher");
                
        adapter = new HelpAdapter(getApplicationContext(),baralhos);
        // BaseListActivity's override wraps this adapter in a MelsadexAdapter before the list
        // receives it.
        setListAdapter(adapter);     
        
    }

    @Override
    protected void onAdapterItemClick(ListView l, View v, int position, long id) {
    	
    	// Position is already corrected for the ad row: with the ad at 3, a tap on list row 4
    	// arrives as 3, and taps on rows 0 to 2 arrive unchanged.
    	Baralho baralho = baralhos.get(position);
    	Intent intent = new Intent(getApplicationContext(),DetalheHelpActivity.class);
    	intent.putExtra("baralho", baralho);
    	startActivity(intent);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent i = new Intent(this, IndiceActivity.class);
			// CLEAR_TOP closes the screens above the existing IndiceActivity instead of stacking a
			// new one.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();	
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
}
