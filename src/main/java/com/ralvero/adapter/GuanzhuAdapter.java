/*
 * Shows followed users as rows with a nickname, a round avatar and a cancel view, and a tap on the
 * cancel view hands that row's User to the registered GuanzhuCallback. Data arrives through
 * setList, and getView recycles rows through a ViewHolder kept in the view tag, rebinding the
 * listener, the name and the avatar on each call.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.User;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.UrlUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuAdapter extends BaseAdapter {
	/**
	 * Kept beyond building the inflater because the image loader in getView takes it as an
	 * argument.
	 */
	private Context context;
	private LayoutInflater inflater;
	private List<User> datas = new ArrayList<>();

	public GuanzhuAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The list is held by reference, so notifyDataSetChanged is needed after replacing it; null
	 * makes getCount throw.
	 */
	public void setList(List<User> datas) {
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
		// The position serves as the id and shifts when the list changes.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final User bean = datas.get(i);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.guanzhulist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh listener per bind captures this row's User, so a recycled row never reports the
		// user it showed before.
		holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps before setGuanzhuCallback is called are dropped.
				if (guanzhuCallback != null) {
					guanzhuCallback.item_cancel(bean);
				}
			}
		});
		holder.tv_shopname.setText(bean.getNickName());
		// The stored avatar path is turned into a full URL by UrlUtils first, then passed to the
		// loader together with a default drawable resource id.
		GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon, UrlUtils.getInstance().getUrl(bean
				.getAvatar()), R.mipmap.bg_default_zhengfangxing);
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

	private GuanzhuCallback guanzhuCallback;

	public void setGuanzhuCallback(GuanzhuCallback guanzhuCallback) {
		this.guanzhuCallback = guanzhuCallback;
	}

	/**
	 * The User arrives typed as Object and has to be cast back by the implementation.
	 */
	public interface GuanzhuCallback {
		void item_cancel(Object bean);
	}
}
