/*
 * Wraps a DianZanTextView in a RelativeLayout background inflated from dianzan_layout and colours
 * that background by like state. setData passes the beans, type and tag on to the text view. It
 * then picks the red drawable when the item is already liked, or the plain drawable at alpha 100
 * when it is not. After a successful like on type 0 data, the text view calls back through
 * BgCallBack, and the background turns red.
 */
package com.ralvero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralvero.R;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.utils.DevLog;

public class DianZanRelativeLayout extends FrameLayout implements DianZanTextView.BgCallBack {

    private Context context;
    private View view;
    private RelativeLayout rel_bg;
    private DianZanTextView tv_dianzan;

    private String dianZanRelativeLayoutTag;
    /**
     * Tag received in setData and forwarded to the text view, so event 12 can target this item's
     * like.
     */
    private String relTag;

    /**
     * Type from setData: 0 reads from the IndexBean, and other values read from the RedPacketBean.
     */
    private int ctype;

    public String getRelTag() {
        return relTag;
    }

    public void setRelTag(String relTag) {
        this.relTag = relTag;
    }

    public String getDianZanRelativeLayoutTag() {
        return dianZanRelativeLayoutTag;
    }

    public void setDianZanRelativeLayoutTag(String dianZanRelativeLayoutTag) {
        this.dianZanRelativeLayoutTag = dianZanRelativeLayoutTag;
    }

    public DianZanRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DianZanRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setData(IndexBean bean, RedPacketBean redPacketBean, int type, String tag) {
        relTag = tag;
        tv_dianzan.setDianZanTextViewTag(relTag);
        tv_dianzan.setData(bean, redPacketBean, type);
        this.ctype = type;
        // Type 0 follows the IndexBean's own type (1 reads the video DTO, 2 the red packet DTO),
        // and any other type is treated as 2; other viewType values leave the background
        // unchanged.
        int viewType = type == 0 ? bean.getType() : 2;

        switch (viewType) {
            case 1:
                if (bean.getPlatformVideoDto().isLike()) {
                    rel_bg.setBackgroundResource(R.drawable.index_dianzan_red);
                } else {
                    rel_bg.setBackgroundResource(R.drawable.index_dianzan);
                    // Alpha 100 of 255 dims only the unliked background.
                    rel_bg.getBackground().setAlpha(100);
                }
                break;
            case 2:
                if (type == 0) {
                    if (bean.getRedpacketInfoDto().isLike()) {
                        rel_bg.setBackgroundResource(R.drawable.index_dianzan_red);
                    } else {
                        rel_bg.setBackgroundResource(R.drawable.index_dianzan);
                        rel_bg.getBackground().setAlpha(100);
                    }
                } else {
                    if (redPacketBean.isLike()) {
                        rel_bg.setBackgroundResource(R.drawable.index_dianzan_red);
                    } else {
                        rel_bg.setBackgroundResource(R.drawable.index_dianzan);
                        rel_bg.getBackground().setAlpha(100);
                    }
                }
                break;
        }


    }


    private void initViews() {
        // Inflated with a null parent and then added with addView, so the root of the layout gets
        // default FrameLayout parameters.
        view = LayoutInflater.from(context).inflate(R.layout.dianzan_layout, null);
        rel_bg = (RelativeLayout) view.findViewById(R.id.rel_zan);
        tv_dianzan = (DianZanTextView) view.findViewById(R.id.index_item_tv_zan);

        rel_bg.setBackgroundResource(R.drawable.index_dianzan);
        rel_bg.getBackground().setAlpha(100);
        DevLog.e("tag:" + dianZanRelativeLayoutTag);
        tv_dianzan.setDianZanTextViewTag(dianZanRelativeLayoutTag);
        // Registers this layout so that a successful like turns the background red.
        tv_dianzan.setBgCallBack(this);
        addView(view);
    }

    @Override
    public void callback() {
        // Sets only the red drawable and no alpha.
        rel_bg.setBackgroundResource(R.drawable.index_dianzan_red);
    }
}
