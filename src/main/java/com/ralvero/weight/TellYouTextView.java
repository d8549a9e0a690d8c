/*
 * A TextView that receives MessageEvents from EventBus while attached. When an event's message
 * equals its tag, it sets the index_tellyou background and enables itself. setBean supplies the
 * RedPacketBean that the handler reads.
 */
package com.ralvero.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * On the default EventBus while attached to a window, so a closed screen's view is let go.
 */
@SuppressLint("AppCompatCustomView")
public class TellYouTextView extends TextView {

    private Context context;
    private RedPacketBean redPacketBean;

    public TellYouTextView(Context context) {
        super(context);
        this.context = context;
        // Both constructors add the same listener, so views made in code and views inflated from
        // XML subscribe alike.
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
    }

    public TellYouTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
    }


    public void setBean(RedPacketBean bean) {
        this.redPacketBean = bean;
    }



    /**
     * EventBus 事件：消息与本视图的 tag 相同时重设背景并启用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // MAIN delivery keeps the background and enabled changes on the UI thread. Only events
        // whose what is 7 are handled.
        if (event.getWhat() == 7) {//按钮背景
            DevLog.e("收到了，开始改变颜色把");
            // The tag must be a non-null String or this cast and call throw. The comparison uses
            // equals, so case matters.
            if (((String) this.getTag()).equals(event.getMessage())) {


                // setBean must have been called before a matching event arrives, or this call
                // throws. Either type gives the same background and enabled state.
                if ("1".equals(redPacketBean.getRedpacketType())) {
                    setBackgroundResource(R.drawable.index_tellyou);
                    setEnabled(true);
                } else {
                    setBackgroundResource(R.drawable.index_tellyou);
                    setEnabled(true);
                }
            }
        }
    }

}
