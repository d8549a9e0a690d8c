/*
 * Builds a two-level list: each ShouCeObjBean row shows its name above a NoScrollListView filled
 * by a UseBook_Item_Adapter with that bean's getArtcleDtos list. Outer rows are reused through a
 * ViewHolder kept in the view tag, and setList only swaps the list reference. The messageCallBack
 * field holds MessageAdapter's callback type, not the MessageCallBack declared inside this class.
 */
package com.ralvero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.Message;
import com.ralvero.bean.ShouCeObjBean;
import com.ralvero.weight.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class UseBookAdapter extends BaseAdapter {

    /**
     * Empty until setList is called; a null list passed to setList would make getCount throw.
     */
    private List<ShouCeObjBean> datas = new ArrayList<>();
    private Context context;

    private LayoutInflater inflater;

    public UseBookAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ShouCeObjBean> list){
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


        final ShouCeObjBean bean = datas.get(position);
        ViewHolder holder;
        if (convertView == null){
            // A null parent means the root's layout_ attributes from the XML are not applied; the
            // holder goes into the tag so reused rows skip the lookups.
            convertView = inflater.inflate(R.layout.usebook_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_type.setText(bean.getName());

        // A new child adapter is made on every getView, so a reused outer row always lists the
        // current bean's entries and never the previous bean's.
        UseBook_Item_Adapter adapter = new UseBook_Item_Adapter(context);
        adapter.setList(bean.getArtcleDtos());
        holder.noScrollListView.setAdapter(adapter);

        return convertView;
    }

    class ViewHolder{
        public TextView tv_type;
        public NoScrollListView noScrollListView;


        public ViewHolder(View view){

            tv_type = (TextView) view.findViewById(R.id.item_tv_type);
            noScrollListView = (NoScrollListView) view.findViewById(R.id.item_listvew);

        }
    }




    public interface MessageCallBack {
        void selected(List<Message> list);
    }

    private MessageAdapter.MessageCallBack messageCallBack;

    public void setMessageCallBack(MessageAdapter.MessageCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }
}
