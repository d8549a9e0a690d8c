/*
 * Lists a user's red-packet records in a ListView, each row showing a formatted creation time and
 * a title. Rows are recycled through a ViewHolder kept in the view tag, and every getView call
 * rebinds the text and both listeners. Tapping the title forwards the User to a
 * FensiListAdapter.FensiListCallback. Tapping the left area opens BaoBiaoActivity with the
 * record's id as the "id" extra.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.User;
import com.ralvero.ui.activity.BaoBiaoActivity;
import com.ralvero.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRedAdapter extends BaseAdapter {
    private List<User> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private FensiListAdapter.FensiListCallback fensiListCallback;

    public MyRedAdapter(Context context) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final User bean = datas.get(position);
        ViewHolder holder = null;
        // Inflates only when no recycled row is given; otherwise the holder comes back from the
        // view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.myred_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reattached on each call so a recycled row reports its current user; nothing happens
        // while no callback is set.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fensiListCallback != null) {
                    fensiListCallback.item_cancel(bean);
                }
            }
        });
        // Reads datas at click time instead of using the captured bean, so the id comes from
        // whichever list the adapter holds when the row is tapped.
        holder.rel_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", datas.get(position).getId());
                intent.setClass(context, BaoBiaoActivity.class);
                context.startActivity(intent);
            }
        });
        // The tv_shopname label carries the formatted creation time here, and tv_cancel carries
        // the title.
        holder.tv_shopname.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()));
        holder.tv_cancel.setText(bean.getTitle());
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
        public TextView tv_cancel;
        private RelativeLayout rel_left;
        public TextView iv_icon;

        public ViewHolder(View view) {
            tv_shopname = (TextView) view.findViewById(R.id.item_tv_shopname);
            iv_icon = (TextView) view.findViewById(R.id.item_iv_icon);
            tv_cancel = (TextView) view.findViewById(R.id.item_tv_cancel);
            rel_left = (RelativeLayout) view.findViewById(R.id.rel_left);
        }


    }
}
