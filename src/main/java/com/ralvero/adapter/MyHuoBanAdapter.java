/*
 * Lists partner users in a ListView. Each row shows the user name with its middle masked, an
 * earnings amount, the avatar, a type icon and the creation time. getView reuses a row's
 * ViewHolder through the view tag and rebinds every field and the click listener for the current
 * position. Taps on the earnings label go to a FensiListAdapter.FensiListCallback set by the
 * owner, carrying the row's User.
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
import com.ralvero.bean.User;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.TimeUtil;
import com.ralvero.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class MyHuoBanAdapter extends BaseAdapter {
    private List<User> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Typed as FensiListAdapter's callback interface, the same type setFensiListCallback accepts.
     */
    private FensiListAdapter.FensiListCallback fensiListCallback;

    public MyHuoBanAdapter(Context context) {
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
        // Inflates only when no recycled row is passed in; the holder is kept as the view's tag
        // and read back when the row is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.myhuoban_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reattached on each call so a recycled row reports the current user rather than an
        // earlier one.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fensiListCallback != null) {
                    fensiListCallback.item_cancel(bean);
                }
            }
        });
        holder.tv_shopname.setText(MyHuoBanAdapter.jMPhone(bean.getUserName()));
        // The earnings label is also the tap target that triggers item_cancel.
        holder.tv_cancel.setText("收益：￥"+bean.getAmount());
        GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_icon, UrlUtils.getInstance().getUrl(bean
                .getAvatar()), R.mipmap.bg_default_zhengfangxing);
        // The switch has only a default branch, so every row gets icon_huoban_weixin whatever
        // getRegType() returns.
        switch (bean.getRegType()) {
            default:
                holder.iv_right.setImageResource(R.mipmap.icon_huoban_weixin);
                break;
        }
        holder.tv_time.setText(TimeUtil.getInstance().getTimeHSM(bean.getCreateTime()));
        return view;
    }

    //手机号中间四位打码
    private static String jMPhone(String phone) {
        // Replaces characters 4 to 7 with asterisks: "12345678901" becomes "123****8901", and a
        // 7-character string becomes its first three characters plus "****"; null or shorter
        // strings come back unchanged.
        if (phone != null && phone.length() >= 7) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7,
                    phone.length());
        }
        return phone;
    }

    public void setFensiListCallback(FensiListAdapter.FensiListCallback fensiListCallback) {
        this.fensiListCallback = fensiListCallback;
    }

    public interface FensiListCallback {
        void item_cancel(Object bean);
    }

    class ViewHolder {
        public TextView tv_shopname;
        public ImageView iv_icon;
        public TextView tv_cancel;
        public ImageView iv_right;
        public TextView tv_time;

        public ViewHolder(View view) {
            tv_shopname = (TextView) view.findViewById(R.id.item_tv_shopname);
            iv_icon = (ImageView) view.findViewById(R.id.item_iv_icon);
            tv_cancel = (TextView) view.findViewById(R.id.item_tv_cancel);
            iv_right = (ImageView) view.findViewById(R.id.item_iv_icon_type);
            tv_time = (TextView) view.findViewById(R.id.item_tv_createtime);
        }


    }
}
