/*
 * Image view that sends a follow request through GZModel when clicked. The item it follows comes
 * from the data passed to setData. When ctype is 0, the id comes from the IndexBean's video or red
 * packet DTO, chosen by the bean's type. Any other ctype follows the RedPacketBean's id. setData
 * has to run before the first click, because the click path reads those fields directly. A reply
 * code of "0" hides the view; any other code leaves it shown and toasts the server's message.
 */
package com.ralvero.weight;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvero.bean.IndexBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.model.GZModel;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.view.IShareView;

/***
 *  关注控件
 */
public class AttenImageView extends AppCompatImageView implements View.OnClickListener {
    private IndexBean indexBean;
    private RedPacketBean redPacketBean;
    private Context context;
    private int ctype;

    public AttenImageView(Context context) {
        super(context);
        this.context = context;
        setOnClickListener(this);
    }

    public AttenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOnClickListener(this);
    }

    /**
     * Stores what the click handler reads: with ctype 0 indexBean must be non-null, otherwise
     * redPacketBean must be, or the click dereferences null.
     */
    public void setData(IndexBean indexBean, RedPacketBean redPacketBean, int ctype) {
        this.indexBean = indexBean;
        this.redPacketBean = redPacketBean;
        this.ctype = ctype;
    }


    @Override
    public void onClick(View view) {
        plus(indexBean);
    }

    /**
     * Sends the follow request. On reply code "0" it hides this view and toasts a fixed success
     * text; any other code toasts the server message. resType only picks between cases that both
     * hide.
     */
    private void atten(String id, String type, String sourceType, int resType) {
        new GZModel().gZ(context, id, type, sourceType, new IShareView() {
            @Override
            public void success(String type, String msg) {
                if ("0".equals(type)) {
                    //刷新
                    if (ctype == 0) {
                        switch (resType) {
                            case 1://视频
                                setVisibility(View.GONE);
                                break;
                            case 2://广告
                                setVisibility(View.GONE);
                                break;
                        }
                    } else {//红包详情
                        setVisibility(View.GONE);
                    }
                    ToastUtil.getInstance().show(context, "关注成功");
                } else {
                    ToastUtil.getInstance().show(context, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }

        });


    }


    private void plus(IndexBean indexBean) {
        DevLog.e("您点击了关注按钮");
        if (ctype == 0) {
            // Type 1 follows the video DTO's id with source type "2", type 2 follows the red
            // packet DTO's id with source type "1", and any other type sends nothing.
            int type = indexBean.getType();//1视频、2广告
            switch (type) {
                case 1:
                    atten(indexBean.getPlatformVideoDto().getId(), "1", "2", type);
                    break;
                case 2:
                    atten(indexBean.getRedpacketInfoDto().getId(), "1", "1", type);
                    break;
            }
        } else {
            // Outside ctype 0 the red packet's id is followed with source type "1" and resType 2,
            // so success always hides the view.
            atten(redPacketBean.getId(), "1", "1", 2);
        }
    }

}
