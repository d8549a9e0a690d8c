/*
 * Shows a red packet from the given bean and, on the open button, asks RedPacketModel to claim it.
 * A reply code "0" shows the amount from params, reveals the share button, reports 1 to the
 * listener and then starts the ball animation from the amount text. Any other code shows the
 * server message and reports 0. Share and edit dismiss and hand off to the listener; close only
 * dismisses.
 */
package com.ralvero.reanim;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralvero.R;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.model.RedPacketModel;
import com.ralvero.view.IGetRedPacketView;

/**
 * 拆红包的对话框: 点"開"向服务器领取一份, 领到后显示金额并让小球飞向钱包
 */
public class RedPacketDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be non-null before the dialog is shown: onCreate reads its nick name and the open click
     * reads its id.
     */
    private RedPacketBean bean;
    private RedPacketDialogListener redPacketDialogListener;
    private TextView tv_msg;
    private TextView tv_open;
    private TextView tv_share;

    public RedPacketDialog(Context context, RedPacketBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.redpacket_dialog);
        // Transparent window background, so only the layout's own shape shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((TextView) findViewById(R.id.redpacket_tv_name)).setText(bean.getNickName() + "的红包");
        tv_msg = (TextView) findViewById(R.id.redpacket_tv_msg);
        tv_open = (TextView) findViewById(R.id.redpacket_tv_open);
        tv_share = (TextView) findViewById(R.id.redpacket_tv_share);
        tv_open.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        findViewById(R.id.redpacket_tv_edit).setOnClickListener(this);
        findViewById(R.id.redpacket_tv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redpacket_tv_open:
                // Disabled at once so repeated taps do not send more claims while the request
                // runs; a success reply then hides it, while showToast leaves it disabled.
                tv_open.setEnabled(false);
                new RedPacketModel().getRedPacket(getContext(), bean.getId(), new IGetRedPacketView() {
                    @Override
                    public void success(String code, String msg, String params) {
                        // Hidden for both success and failure codes, so a packet can be opened
                        // only once per dialog.
                        tv_open.setVisibility(View.GONE);
                        if ("0".equals(code)) {
                            tv_msg.setText("￥" + params);
                            tv_share.setVisibility(View.VISIBLE);
                            if (redPacketDialogListener != null) {
                                // The result code is reported first, then the ball starts from
                                // tv_msg, which now holds the amount.
                                redPacketDialogListener.redPacketCallBack(1);
                                redPacketDialogListener.ballAnimation(tv_msg);
                            }
                        } else {
                            tv_msg.setText(msg);
                            if (redPacketDialogListener != null) {
                                redPacketDialogListener.redPacketCallBack(0);
                            }
                        }
                    }

                    @Override
                    public void showToast(String msg) {
                        // The message goes into the dialog's own text rather than a toast, and the
                        // open button stays disabled.
                        tv_msg.setText(msg);
                    }
                });
                break;
            case R.id.redpacket_tv_share:
                // Share and edit both dismiss before handing off to the listener.
                dismiss();
                if (redPacketDialogListener != null) {
                    redPacketDialogListener.toShare();
                }
                break;
            case R.id.redpacket_tv_edit:
                dismiss();
                if (redPacketDialogListener != null) {
                    redPacketDialogListener.toEditInfo();
                }
                break;
            case R.id.redpacket_tv_close:
                dismiss();
                break;
        }
    }

    public void setRedPacketDialogListener(RedPacketDialogListener redPacketDialogListener) {
        this.redPacketDialogListener = redPacketDialogListener;
    }

    public interface RedPacketDialogListener {
        void redPacketCallBack(int code);

        void toShare();

        void ballAnimation(View view);

        void toEditInfo();
    }
}
