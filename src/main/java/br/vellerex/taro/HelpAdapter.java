/*
 * Adapts a list of Baralho objects to list rows that show each deck's name in a typeface loaded
 * from assets. Rows are recycled: a newly inflated row gets a ViewHolder stored as its tag, and a
 * recycled convertView hands that holder back so its title view need not be looked up again.
 */
package br.vellerex.taro;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.vellerex.parse.Baralho;

import java.util.List;

public class HelpAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		private List<Baralho> listaTaros;
		/**
		 * Holds the row currently being bound; reassigned on every getView, so it carries no state
		 * from one row to the next.
		 */
		private ViewHolder holder;
		
	    public HelpAdapter(Context context, List<Baralho> listaTaros) {
	        this.context = context;	    
	        this.listaTaros = listaTaros;	        
	    }
	 
	    @Override
	    public int getCount() {
	        // The list given to the constructor must not be null, since every count and lookup
	        // reads it directly.
	        return listaTaros.size();
	    }
	 
	    @Override
	    public Baralho getItem(int position) {     
	        return listaTaros.get(position);
	    }
	 
	    @Override
	    public long getItemId(int position) {
	    	Baralho baralho = listaTaros.get(position);
	    	// Row ids come from the deck itself rather than from the position.
	    	return baralho.getIdBaralho();
	    }	

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	Baralho baralho = listaTaros.get(position);
	        
	    	// Fetched on every call, though it is used only when no view is recycled.
	    	inflater = (LayoutInflater)context.getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);	        
	        
	        View view = convertView;
	        if (view == null) {
	            // Inflated without a parent, so the row layout's own layout params are not
	            // resolved against the list.
	            view = inflater.inflate(R.layout.help, null);
	         
	            holder = new ViewHolder();
	        	holder.titulo = (TextView) view.findViewById(R.id.titulobaralho);	        	
	        	view.setTag(holder);
	        } else {
	            holder = (ViewHolder) view.getTag();
	        }		
						    	   		        	      
	        // The typeface is loaded from assets again for every row bound.
	        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/CronosPro-BoldIt.otf");
	        holder.titulo.setTypeface(tf);
	        holder.titulo.setText(baralho.getNome());
	        
	        return view;
	    }
	 
	    static class ViewHolder {	        
	        TextView titulo;
	    }
	}
