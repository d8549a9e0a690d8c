/*
 * Shows a list of untyped objects as rows and forwards a tap on each row's cancel view to a
 * registered FensiListCallback, passing that row's object. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FensiListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Object> datas = new ArrayList<>();

	public FensiListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Kept by reference without copying; call notifyDataSetChanged after replacing it so the list
	 * redraws.
	 */
	public void setList(List<Object> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int i) {
		return datas.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Position doubles as the id, so ids are not stable across list changes.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final Object bean = datas.get(i);

		ViewHolder holder;
		// Only newly inflated rows build a ViewHolder; recycled rows fetch it from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.index_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind because it captures this position's bean; leaving an
		// older listener on a recycled row would report a different item.
		holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps made before setFensiListCallback is called do nothing.
				if (fensiListCallback != null) {
					fensiListCallback.item_cancel(bean);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		public TextView tv_shopname,
				tv_cancel;
		public CircleImageView iv_icon;

		public ViewHolder(View view) {
			tv_shopname = (TextView) view.findViewById(R.id.item_tv_shopname);
			iv_icon = (CircleImageView) view.findViewById(R.id.item_iv_icon);
			tv_cancel = (TextView) view.findViewById(R.id.item_tv_cancel);
		}
	}

	private FensiListCallback fensiListCallback;

	public void setFensiListCallback(FensiListCallback fensiListCallback) {
		this.fensiListCallback = fensiListCallback;
	}

	public interface FensiListCallback {
		void item_cancel(Object bean);
	}
}
