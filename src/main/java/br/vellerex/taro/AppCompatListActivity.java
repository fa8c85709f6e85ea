package br.vellerex.taro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list screen on AppCompat: the subclass layout holds a ListView with the id
 * {@code @android:id/list}, whose item clicks reach onListItemClick.
 */
public abstract class AppCompatListActivity extends BaseActivity {

    private ListView mList;

    /**
     * Looked up on first use, after the subclass has set its layout.
     */
    private ListView getListView() {
        if (mList == null) {
            mList = (ListView) findViewById(android.R.id.list);
            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onListItemClick(mList, view, position, id);
                }
            });
        }
        return mList;
    }

    public void setListAdapter(ListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return getListView().getAdapter();
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
    }
}
