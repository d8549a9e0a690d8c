/*
 * Renders wallet records as list rows, each showing a signed amount, a label picked from the
 * record type and a formatted creation time. The caller supplies the records through setList, and
 * getView reuses recycled row views through a ViewHolder kept in the view tag.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.WalletBean;
import com.ralvero.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FenLeiAccountDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<WalletBean> datas = new ArrayList<>();

	public FenLeiAccountDetailAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The list is kept by reference, not copied, so the caller has to call notifyDataSetChanged
	 * afterwards for the list to redraw; a null list makes getCount throw.
	 */
	public void setList(List<WalletBean> datas) {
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
		// The id is simply the position, so it changes whenever the list order changes.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		final WalletBean bean = datas.get(i);

		ViewHolder holder;
		// A new row is inflated and its ViewHolder is stored as the tag once; a recycled row reads
		// that tag back and skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fenleiaccountdetail_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Money type 1 gets a "+" prefix and type 2 a "-" prefix, e.g. amount 5 with type 2 shows
		// "-5元"; any other type leaves whatever text the recycled row already had.
		switch (bean.getMoneyType()) {
			case 1:
				holder.tv_money.setText("+" + bean.getAmount() + "元");
				break;
			case 2:
				holder.tv_money.setText("-" + bean.getAmount() + "元");
				break;
		}

		// The record-type label is written into tv_time while the formatted time goes into tv_type
		// below; types outside 1 to 5 leave the previous text in place.
		switch (bean.getRecordType()){
			case 1:
				holder.tv_time.setText("领取红包");
				break;
			case 2:
				holder.tv_time.setText("邀请伙伴");
				break;
			case 3:
				holder.tv_time.setText("伙伴领取红包");
				break;
			case 4:
				holder.tv_time.setText("发放红包");
				break;
			case 5:
				holder.tv_time.setText("提现金额");
				break;
		}
		holder.tv_type.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));
		return convertView;
	}

	class ViewHolder {
		public TextView tv_time,
				tv_money,
				tv_type;
		public ViewHolder(View view) {
			tv_time = (TextView) view.findViewById(R.id.item_tv_time);
			tv_money = (TextView) view.findViewById(R.id.item_tv_money);
			tv_type = (TextView) view.findViewById(R.id.item_tv_type);
		}
	}

	private FensiListAdapter.FensiListCallback fensiListCallback;

	public void setFensiListCallback(FensiListAdapter.FensiListCallback fensiListCallback) {
		this.fensiListCallback = fensiListCallback;
	}

	public interface FensiListCallback {
		void item_cancel(Object bean);
	}
}
