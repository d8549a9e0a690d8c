/*
 * Backs a ListView of AdsBean templates, showing each title and opening RedPackageSettingActivity
 * with the template's id and linkType when its tv_dian view is tapped. Rows are reused through a
 * ViewHolder stored as the view's tag, and setList only swaps the list reference without calling
 * notifyDataSetChanged.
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
import com.ralvero.bean.AdsBean;
import com.ralvero.bean.Message;
import com.ralvero.ui.activity.RedPackageSettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的模板适配器
 */


public class MyTemplateAdapter extends BaseAdapter {

    /**
     * Empty until setList is called; setList keeps the caller's list itself, and a null list would
     * make getCount throw.
     */
    private List<AdsBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    public MyTemplateAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<AdsBean> list){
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


        final AdsBean bean = datas.get(position);
        ViewHolder holder;
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied; the holder is kept in the tag so reused rows skip the findViewById calls.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.mytemplate_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every call, so a reused row opens the template it now shows
        // rather than the one it was first built for.
        holder.tv_dian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // The setting screen receives these two extras under the keys "id" and "linkType".
                intent.putExtra("id", bean.getId());

                intent.putExtra("linkType", bean.getLinkType());

                intent.setClass(context, RedPackageSettingActivity.class);
                context.startActivity(intent);
            }
        });

        holder.tv_title.setText(bean.getTitle());



        return convertView;
    }

    class ViewHolder{
        public TextView tv_title;
        public TextView tv_dian;
        public ViewHolder(View view){
            tv_title = (TextView) view.findViewById(R.id.msg_tv_title);
            tv_dian = (TextView) view.findViewById(R.id.item_tv_dian);

        }
    }


    public interface MessageCallBack {
        void selected(List<Message> list);
    }

    private MessageCallBack messageCallBack;

    public void setMessageCallBack(MessageCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }

}
