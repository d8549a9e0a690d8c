/*
 * Feeds a list widget with message rows, inflating the message_item layout only when no recycled
 * view is offered and caching its child views in a ViewHolder kept in the view's tag. Each row
 * shows the title, the creation time formatted by TimeUtil, a cover image only for message type
 * 16, and a marker while the message is unread. setList only swaps the list reference, so the
 * caller decides when the widget redraws.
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
import com.ralvero.bean.Message;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.TimeUtil;
import com.ralvero.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before setList is called; setList must not receive null,
     * or getCount throws a NullPointerException.
     */
    private List<Message> datas = new ArrayList<>();
    private MessageCallBack messageCallBack;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MessageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param datas 数据
     */
    public void setList(List<Message> datas) {
        // The caller's list object itself is kept, so later edits to it appear on the next redraw.
        this.datas = datas;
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
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility because a recycled row keeps whatever the previous message
        // left; the placeholder shows until the image loads.
        if (message.getMsgType() != 16) {
            holder.iv_bg.setVisibility(View.GONE);
        } else {
            holder.iv_bg.setVisibility(View.VISIBLE);
            GlideImgsUtils.getInstance().loadCoverImage(context, holder.iv_bg, UrlUtils.getInstance().getUrl(message.getImage()),
                    R.mipmap.bg_default_changfangxing);
        }
        holder.tv_time.setText(TimeUtil.getInstance().getTime(message.getCreateTime()));
        holder.tv_title.setText(message.getTitle());
        // Set on every bind for the same reason, so a read message never shows a stale marker.
        if (message.isRead()) {
            holder.tv_dian.setVisibility(View.GONE);
        } else {
            holder.tv_dian.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_title;
        public TextView tv_time;
        public TextView tv_dian;
        public TextView tv_click;
        public ImageView iv_bg;

        public ViewHolder(View view) {
            tv_title = (TextView) view.findViewById(R.id.msg_tv_title);
            tv_time = (TextView) view.findViewById(R.id.item_tv_time);
            tv_dian = (TextView) view.findViewById(R.id.item_tv_dian);
            tv_click = (TextView) view.findViewById(R.id.item_tv_click);
            iv_bg = (ImageView) view.findViewById(R.id.item_iv_bg);
        }
    }

    public interface MessageCallBack {
        void selected(List<Message> datas);
    }

    public void setMessageCallBack(MessageCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }
}
