/*
 * Feeds a list of decks to a list view, one row per deck, showing the deck's index card image read
 * from the app's assets. Each row keeps a view holder in its tag, so recycled rows skip the
 * ImageView lookup.
 */
package br.vellerex.taro;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.vellerex.parse.Baralho;

import java.util.List;

public class TaroAdapter extends BaseAdapter {

	private Context context;
	private List<Baralho> listaTaros;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private AssetManager assetManager;

	public TaroAdapter(Context context, List<Baralho> listaTaros) {

		this.context = context;
		this.listaTaros = listaTaros;
		this.assetManager = context.getAssets();
	}

	@Override
	public int getCount() {
		return listaTaros.size();
	}

	@Override
	public Baralho getItem(int position) {
		return listaTaros.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the deck id rather than the position.
		return listaTaros.get(position).getIdBaralho();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final Baralho b = listaTaros.get(position);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.celtaro, null);
			holder = new ViewHolder();
			holder.abertura = (ImageView) convertView.findViewById(R.id.imagem);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		
		// A deck whose image fails to load shows the launcher icon instead, so a recycled row
		// never keeps the previous deck's picture.
		try{
			holder.abertura.setImageBitmap(b.getCartaIndice(assetManager));
		}catch(Exception e){
			holder.abertura.setImageResource(R.drawable.ic_launcher);
		}
		

		return convertView;
	}

	static class ViewHolder {
		ImageView abertura;

	}

}
