/*
 * Shows ReportBean entries as a plain list, one TextView per row holding the report description,
 * with rows reused through a ViewHolder kept in the view tag. setList only swaps the list
 * reference. The adapter also keeps an IndexAdapter.IndexCallback set through setIndexCallback,
 * which is a different type from the IndexCallback declared inside this class.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.ReportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：举报投诉适配器
 */


public class ReportAdapter extends BaseAdapter {

    /**
     * Empty until setList is called; a null list passed to setList would make getCount throw.
     */
    private List<ReportBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    public ReportAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ReportBean> list){
        datas = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ReportBean bean = datas.get(position);
        ViewHolder holder;
        // The holder is created once per inflated row and read back from the tag on reuse, so
        // findViewById runs only for new rows.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.reportlist_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only the description is shown; the whole row is overwritten on each call, so reused rows
        // carry nothing over.
        holder.tv_title.setText(bean.getReportDesc());


        return convertView;
    }

    class ViewHolder{
        public TextView tv_title;

        public ViewHolder(View view){
            tv_title = (TextView) view.findViewById(R.id.item_tv_title);
        }
    }

    public interface IndexCallback{
        void item_zan(Object bean);
        void item_share(Object bean);
        void item_plus(Object bean);
    }

    private IndexAdapter.IndexCallback indexCallback;

    public void setIndexCallback(IndexAdapter.IndexCallback indexCallback) {
        this.indexCallback = indexCallback;
    }
}
