/*
 * Lists AdsBean entries as rows with a title, an audit-status badge and edit, delete and status
 * views whose taps are forwarded to a WenAnCallback with the row's bean. The caller provides data
 * through setList and the listener through setWenAnCallback, and taps are ignored while no
 * callback is set. getView reuses rows through a ViewHolder in the view tag and rebinds the three
 * listeners and the status on every call.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.AdsBean;

import java.util.ArrayList;
import java.util.List;

public class GuangGaoWenAnAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<AdsBean> datas = new ArrayList<>();

	public GuangGaoWenAnAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Stored by reference, not copied; notifyDataSetChanged must follow for the list to redraw.
	 */
	public void setList(List<AdsBean> datas) {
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
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final AdsBean bean = datas.get(i);

		ViewHolder holder;
		// The ViewHolder is created once per inflated row and recovered from the tag for recycled
		// rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guanggaowenan_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//编辑
		holder.tv_edit.setOnClickListener(new View.OnClickListener() {
			// Listeners are rebuilt on each bind since each captures this row's bean; a recycled
			// row keeping an earlier listener would pass a different AdsBean to the callback.
			@Override
			public void onClick(View view) {
				// Without a registered callback the tap is ignored.
				if (wenAnCallback != null) {
					wenAnCallback.item_edit(bean);
				}
			}
		});
		//删除
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (wenAnCallback != null) {
					wenAnCallback.item_delete(bean);
				}
			}
		});
		//点击
		holder.tv_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (wenAnCallback != null) {
					wenAnCallback.item_click(bean);
				}
			}
		});
		//		信息填充
		holder.tv_type.setText(bean.getTitle());
		// Status is compared as a string. A null status or any value other than "1", "2" or "3"
		// clears the recycled row's text and background.
		switch (bean.getAuthStatus() == null ? "" : bean.getAuthStatus()){
			case "1":
				holder.tv_status.setText("审核通过");
				holder.tv_status.setBackgroundResource(R.drawable
						.wenan_status_blue);
				break;
			case "2":
				holder.tv_status.setText("审核中");
				holder.tv_status.setBackgroundResource(R.drawable
						.wenan_status_orange);
				break;
			case "3":
				holder.tv_status.setText("未通过");
				holder.tv_status.setBackgroundResource(R.drawable
						.wenan_status_red);
				break;
			default:
				holder.tv_status.setText("");
				// Resource id 0 removes the background entirely.
				holder.tv_status.setBackgroundResource(0);
				break;
		}
		return convertView;
	}

	/**
	 * Holds the four views found once per inflated row, so binding a recycled row avoids repeated
	 * findViewById calls.
	 */
	class ViewHolder {
		public TextView tv_type,
				tv_status,
				tv_edit;
		public ImageView iv_delete;

		public ViewHolder(View view) {
			tv_type = (TextView) view.findViewById(R.id.item_et_type);
			tv_edit = (TextView) view.findViewById(R.id.item_et_edit);
			tv_status = (TextView) view.findViewById(R.id.item_et_status);
			iv_delete = (ImageView) view.findViewById(R.id.item_et_delete);
		}
	}

	private WenAnCallback wenAnCallback;

	public void setWenAnCallback(WenAnCallback wenAnCallback) {
		this.wenAnCallback = wenAnCallback;
	}

	/**
	 * Each method receives the AdsBean typed as Object, so implementations cast it back before
	 * use.
	 */
	public interface WenAnCallback {
		void item_edit(Object bean);

		void item_click(Object bean);

		void item_delete(Object bean);
	}
}
