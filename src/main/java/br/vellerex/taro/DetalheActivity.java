/*
 * Shows the image and plain description of the Carta in the "carta" extra and uses the card's name
 * as the title; Home returns to IndiceActivity with CLEAR_TOP.
 */
package br.vellerex.taro;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import br.vellerex.parse.Carta;

public class DetalheActivity extends BaseActivity {
	private Carta carta;
	private ImageView imagem;
	private TextView descricao;	
	private WebView web;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.detalhe);            
        // Replaced by the card name below whenever an intent is present.
        setTitle("Detalhe");
                
        Intent intent = getIntent();        
        // All view setup sits inside this block; a missing "carta" extra leaves carta null, and
        // getNome then throws.
        if(intent != null) {
        	carta = (Carta) intent.getSerializableExtra("carta");
        	setTitle(carta.getNome());
        
        imagem = (ImageView) findViewById(R.id.carta);
        // On a failed image load the stack trace is printed and the description is still set.
        try {
        	imagem.setImageBitmap(carta.getCarta(getAssets()));
        } catch (Exception e) {
        	e.printStackTrace();
        }  
        descricao = (TextView) findViewById(R.id.descricao);
        descricao.setText(carta.getDescricao());               
        }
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
