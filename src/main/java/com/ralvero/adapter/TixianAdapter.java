/*
 * Shows TiXianItemBean amounts as a list of selectable chips: a selected bean gets white text on
 * the selected background, any other gets dark gray text on the plain background. Selection state
 * is read from each bean on every getView, and rows are reused through a ViewHolder kept in the
 * view tag. setList only swaps the list reference.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.TiXianItemBean;

import java.util.ArrayList;
import java.util.List;

public class TixianAdapter extends BaseAdapter {

    /**
     * Empty until setList is called; setList keeps the caller's list itself, so changing isSelect
     * on its beans shows up the next time rows are drawn.
     */
    private List<TiXianItemBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    public TixianAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<TiXianItemBean> list){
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


        final TiXianItemBean bean = datas.get(position);
        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.tixian_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the text color and the background, so a reused view never keeps the
        // previous item's selected look.
        if (bean.isSelect()){
            holder.tv_name.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_name.setBackgroundResource(R.drawable.tv_circle_bg_selected);
        }else {
            holder.tv_name.setTextColor(Color.parseColor("#424242"));
            holder.tv_name.setBackgroundResource(R.drawable.tv_circle_bg);
        }
        // The recharge amount is shown as the chip text in both the selected and unselected
        // states.
        holder.tv_name.setText(bean.getRechargeMoney());
        return convertView;
    }

    class ViewHolder{
        public TextView tv_name;
        public ViewHolder(View view){
            tv_name = (TextView) view.findViewById(R.id.balance_item_tv_price);
        }
    }
}
