/*
 * Wraps another list adapter and inserts one ad row at a fixed position, with the ad loaded once
 * in the constructor from a placement id. Each position query first checks for the ad index and
 * returns the ad view or a placeholder there. Any other position is shifted down by one past the
 * ad before the wrapped adapter is asked. clean releases the ad view.
 */
package br.vellerex.taro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import tv.melsadex.sdk.android.AdFailedReason;
import tv.melsadex.sdk.android.InReadAdView;
import tv.melsadex.sdk.android.MelsadexListener;

public class MelsadexAdapter extends BaseAdapter {

	private int mAdIndex;
	private int mPid;
	final private ListAdapter mTrueAdapter;
	final private InReadAdView mAdView;
	private static final int TYPE_MELSADEX = 0;
	private static final int TYPE_TEXT = 1;

	public MelsadexAdapter(int adIndex, int pid, ListAdapter adapter, Context context) {
		mAdIndex = adIndex;
		this.mPid = pid;
		this.mTrueAdapter = adapter;

		mAdView = new InReadAdView(context);

		mAdView.setListener(new MelsadexListener() {

			@Override
			public void onAdFailedToLoad(AdFailedReason adFailedReason) {
				super.onAdFailedToLoad(adFailedReason);
				System.out.println("adFailedReason = "+adFailedReason.getErrorMessage());
			}

		});
		mAdView.setPid(mPid);
		mAdView.load();

	}

	@Override
	public int getCount() {

		// Adds one extra row for the ad, so 5 wrapped rows become 6.
		return mTrueAdapter.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (position == mAdIndex) {
			return null;
		} else {
			// Positions after the ad shift back by one. With the ad at 2, position 3 reads wrapped
			// item 2, while position 1 reads item 1.
			return mTrueAdapter.getItem(position >= mAdIndex ? position - 1
					: position);
		}
	}

	@Override
	public long getItemId(int position) {
		if (position == mAdIndex) {
			// TODO : retourner une valeur ?
			return 666;
		} else {
			return mTrueAdapter.getItemId(position >= mAdIndex ? position - 1
					: position);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == mAdIndex) {
			// The same ad view instance is returned every time, and convertView is ignored.
			return mAdView;
		} else {
			return mTrueAdapter.getView(position >= mAdIndex ? position - 1
					: position, convertView, parent);
		}
	}

	@Override
	public int getItemViewType(int position) {

		if (position == mAdIndex) {
			return TYPE_MELSADEX;
		} else {
			return TYPE_TEXT;
		}
	}

	/**
	 * The ad row and the wrapped rows, so the list never recycles one as the other.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public void clean() {
		mAdView.clean();
	}

}
