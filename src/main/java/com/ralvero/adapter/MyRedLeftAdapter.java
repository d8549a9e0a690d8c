/*
 * Lists users who received red-packet amounts in a ListView, showing each one's nickname, received
 * amount and avatar. Rows reuse a ViewHolder kept in the view tag, and getView rewrites all three
 * fields for every position, so recycled rows show no stale values.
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

public class MyRedLeftAdapter extends BaseAdapter {
    private List<User> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private FensiListAdapter.FensiListCallback fensiListCallback;

    public MyRedLeftAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list reference without notifying the ListView; call notifyDataSetChanged
     * afterwards.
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final User bean = datas.get(position);
        ViewHolder holder = null;
        // Inflates only when no recycled row is given; otherwise the holder comes back from the
        // view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.myredleft_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_shopname.setText(bean.getNickName());
        // Appending "" turns the amount into a String, so it is shown as text; if it were an int,
        // setText(int) would treat it as a string resource id.
        holder.tv_money.setText(bean.getReceiveAmount()+"");
        // The avatar path is resolved by UrlUtils, and bg_default_zhengfangxing is the fallback
        // image.
        GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon, UrlUtils.getInstance().getUrl(bean
                .getAvatar()), R.mipmap.bg_default_zhengfangxing);
        return view;
    }

    public void setFensiListCallback(FensiListAdapter.FensiListCallback fensiListCallback) {
        this.fensiListCallback = fensiListCallback;
    }

    public interface FensiListCallback {
        void item_cancel(Object bean);
    }

    class ViewHolder {
        public TextView tv_shopname;
        public CircleImageView iv_icon;
        public TextView tv_money;

        public ViewHolder(View view) {
            tv_shopname = (TextView) view.findViewById(R.id.item_tv_shopname);
            iv_icon = (CircleImageView) view.findViewById(R.id.item_iv_icon);
            tv_money = (TextView) view.findViewById(R.id.item_tv_money);
        }


    }
}
