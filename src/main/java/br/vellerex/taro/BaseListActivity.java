package br.vellerex.taro;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List screen that wraps every adapter in a MelsadexAdapter, which adds one ad row at getAdIndex.
 */
public abstract class BaseListActivity extends AppCompatListActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Subclasses pass their own adapter, but the list always holds the wrapper. Rows from
     * getAdIndex on are shifted by one.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        int adIndex = getAdIndex();
        int pid = 88099; //Place your Placement Id here;
        MelsadexAdapter melsadexAdapter = new MelsadexAdapter(adIndex, pid, adapter, BaseListActivity.this);
        super.setListAdapter(melsadexAdapter);
    }

    @Override
    protected final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Taps on the ad row are dropped. Later positions drop by one so subclasses get indexes
        // into their own data. With getAdIndex 3, position 5 becomes 4.
        if (position != getAdIndex()) {
            int newPosition = position >= getAdIndex() ? --position : position;
            onAdapterItemClick(l, v, newPosition, id);
        }
    }

    /**
     * A tap on one of the subclass adapter's rows, with its position in that adapter.
     */
    protected abstract void onAdapterItemClick(ListView listView, View view,
                                               int position, long id);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a wrapper installed by setListAdapter is cleaned.
        ListAdapter listAdapter = super.getListAdapter();
        if (listAdapter != null && listAdapter instanceof MelsadexAdapter) {
            ((MelsadexAdapter) listAdapter).clean();
        }
    }

    /**
     * Default ad row position. Subclasses override it.
     */
    protected int getAdIndex() {
        return 3;
    }
}
