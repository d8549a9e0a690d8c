/*
 * Shows a like count and sends a like when tapped, or when EventBus event 12 carries a tag equal
 * to its own. setData stores the beans and type and writes the count. tuZan picks the video or red
 * packet id from that same data and passes it to DZModel.dZ. On success, the dZ callback updates
 * the count and the background. The stored type decides which bean is read throughout, so setData
 * must run before any click or event.
 */
package com.ralvero.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvero.bean.IndexBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.model.DZModel;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.ViewUtils;
import com.ralvero.view.IDZView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("AppCompatCustomView")
public class DianZanTextView extends TextView implements View.OnClickListener {
    private Context context;
    /**
     * 0 means data comes from the IndexBean; any other value means it comes from the
     * RedPacketBean.
     */
    private int ctype;

    private IndexBean bean;
    private RedPacketBean redPacketBean;
    /**
     * Compared with the message of event 12; a null on either side never matches.
     */
    private String dianZanTextViewTag;

    public String getDianZanTextViewTag() {
        return dianZanTextViewTag;
    }

    public void setDianZanTextViewTag(String dianZanTextViewTag) {
        this.dianZanTextViewTag = dianZanTextViewTag;
    }

    public DianZanTextView(Context context) {
        super(context);
        this.context = context;
        // The class never calls EventBus.register itself, so onMessageEvent only receives events
        // if this shared attach-state listener registers the view.
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
        setOnClickListener(this);
    }

    public DianZanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
        this.context = context;
        setOnClickListener(this);
    }

    public void setData(IndexBean bean, RedPacketBean redPacketBean, int type) {
        this.bean = bean;
        this.redPacketBean = redPacketBean;
        this.ctype = type;
        // Type 0 follows the IndexBean's own type, and any other type is shown as a red packet
        // (2); viewType values other than 1 and 2 leave the text unchanged.
        int viewType = type == 0 ? bean.getType() : 2;

        switch (viewType) {
            case 1:
                setText("" + bean.getPlatformVideoDto().getLikeNum());
                break;
            case 2:
                if (type == 0) {
                    setText("" + bean.getRedpacketInfoDto().getLikeNum());
                } else {
                    setText("" + redPacketBean.getLikeNum());
                }
                break;
        }

    }

    public void tuZan() {
        int viewType = ctype == 0 ? bean.getType() : 2;

        switch (viewType) {
            case 1:

                // A video sends only its video id and a red packet only its red packet id; the
                // other id is null.
                zan(bean, bean.getPlatformVideoDto().getId(), null, viewType);
                break;
            case 2:
                if (ctype == 0) {
                    zan(bean, null, bean.getRedpacketInfoDto().getId(), viewType);
                } else {
                    zan(bean, null, redPacketBean.getId(), viewType);
                }
                break;
        }
    }

    private void zan(IndexBean bean, String videoId, String rpId, int type) {
        DZModel model = new DZModel();
        model.dZ(context, videoId, rpId, type, new IDZView() {
            @Override
            public void success(String code, String msg) {
                // Code "0" means success, and the count shown is the bean's stored count plus one;
                // for example, a stored 7 shows 8, and because the bean is not changed, a second
                // success still shows 8.
                if ("0".equals(code)) {
                    //点赞成功，刷新UI
                    if (ctype == 0) {
                        // Only type 0 data reaches the background callback; RedPacketBean data
                        // updates just the text.
                        if (bgCallBack != null) {
                            bgCallBack.callback();
                        }
                        switch (type) {
                            case 1:
                                setText("" + (bean.getPlatformVideoDto().getLikeNum() + 1));
                                break;
                            case 2:
                                setText("" + (bean.getRedpacketInfoDto().getLikeNum() + 1));
                                break;
                        }
                    } else {
                        setText("" + (redPacketBean.getLikeNum() + 1));
                    }
                    ToastUtil.getInstance().show(context, "点赞成功！");
                } else {
                    // Any other code shows the server's message as a toast.
                    ToastUtil.getInstance().show(context, msg);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        tuZan();

    }

    /**
     * Set by DianZanRelativeLayout; it may be null, which is checked before use.
     */
    private BgCallBack bgCallBack;

    public void setBgCallBack(BgCallBack bgCallBack) {
        this.bgCallBack = bgCallBack;
    }

    /**
     * Lets the parent layout react to a successful like.
     */
    public interface BgCallBack {
        void callback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 12:
                String tag = event.getMessage();
                DevLog.e("DianZanTextView   tag:"+tag+"|myTag:"+dianZanTextViewTag);
                if( null != tag && null != dianZanTextViewTag ){
                    if( tag.equals(dianZanTextViewTag) ){
                        //调用点赞接口
                        tuZan();
                    }
                }
                break;
        }
    }
}
