/*
 * Feeds a list of manual articles to a list view, inflating one row layout and reusing convertView
 * when one is given. setList swaps in the given list and ignores null, keeping the old data. It
 * does not call notifyDataSetChanged, so the view refreshes only when that is called elsewhere.
 * Clicking a row passes the article's title and content as extras to UseBookDetailActivity.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.SohuCeBean;
import com.ralvero.ui.activity.UseBookDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用手册一个分类下的文章列表，点一篇打开 UseBookDetailActivity
 */
public class UseBook_Item_Adapter extends BaseAdapter {

    private List<SohuCeBean> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public UseBook_Item_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<SohuCeBean> list) {
        if (list != null) {
            // The given list is kept as the same object, so later changes to it show up here.
            datas = list;
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SohuCeBean bean = datas.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.usebook_item_item, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.item_tv_title);
        tv_title.setText(bean.getTitle());
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a recycled row opens the article it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UseBookDetailActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("content", bean.getContent());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
