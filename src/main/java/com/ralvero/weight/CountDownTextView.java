/*
 * Shows an ad countdown in seconds on this TextView, and when the countdown runs out it either
 * posts an event carrying the view's tag or opens a red packet dialog. countDownStart reads the
 * seconds from one of two beans, chosen by type, and stores the beans and the type in fields. It
 * then starts an inner CountDownTimer, which rewrites the text on each tick and acts in onFinish.
 * The stored fields let EventBus event 14 repeat the same countdown, while event 3 and detaching
 * from the window cancel it. Only one timer is kept in mc.
 */
package com.ralvero.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvero.MainActivity;
import com.ralvero.bean.IndexBean;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.RedPacketBean;
import com.ralvero.reanim.RedPacketDialog;
import com.ralvero.ui.activity.UserInfoActivity;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告倒计时，结束后弹出红包或通知进店红包
 */
@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView {

    private Context context;
    /**
     * Becomes true once the red packet dialog's callback reports code 1.
     */
    private boolean isGetRed = false;

    /**
     * Data from the last countDownStart, kept so reStartCount can repeat it; type 0 reads from
     * bean, any other value from redPacketBean, and -1 means no countdown has started yet.
     */
    private IndexBean bean;
    private RedPacketBean redPacketBean;
    private int type = -1;
    /**
     * Whole seconds parsed from the chosen bean; the timer always runs one second longer than this
     * value.
     */
    private int countDown = 0;

    public CountDownTextView(Context context) {
        super(context);
        this.context = context;
        // The class never calls EventBus.register itself, so onMessageEvent only receives events
        // if this shared attach-state listener registers the view.
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addOnAttachStateChangeListener(ViewUtils.EVENT_BUS_WHILE_ATTACHED);
    }

    /**
     * The current timer, null until the first start; it is kept after cancel, so a later
     * countDownEnd just cancels an already stopped timer.
     */
    private MyCount mc = null;

    /**
     * Ends the running timer first, so only the newest countdown ticks on the text.
     */
    public void countDownStart(IndexBean bean, RedPacketBean redPacketBean, int type) {
        countDownEnd();
        this.bean = bean;
        this.redPacketBean = redPacketBean;
        this.type = type;
        if (type == 0) {
            // parseInt throws NumberFormatException if the string is not an integer, and a null
            // bean or DTO for the chosen type throws NullPointerException.
            countDown = Integer.parseInt(bean.getRedpacketInfoDto().getCountDown());
        } else {
            countDown = Integer.parseInt(redPacketBean.getCountDown());
        }
        // Example: a countdown of "5" shows 6 seconds and builds a 6000 ms timer that ticks every
        // 1000 ms.
        setText("广告倒计时:(" + (countDown + 1) + ")秒");
        DevLog.e("倒计时开始播放了：" + (countDown + 1));
        mc = new MyCount(bean, redPacketBean, type, (countDown + 1) * 1000, 1000);
        mc.start();
    }

    public void countDownEnd() {
        if (null != mc) {
            //可以取消的倒计时
            mc.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getWhat()) {
            case 3://停止倒计时
                countDownEnd();
                break;
            // Event 14 (the feed shown again) cancels the running timer; only the view on screen
            // starts again from the full duration with the last stored data.
            case 14:
                countDownEnd();
                if (isShown()) reStartCount();
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DevLog.e("View添加View");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The running timer ends, so a closed screen gets no dialog; the feed starts the
        // countdown again when the page is selected.
        countDownEnd();
        DevLog.e("View删除View");
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    private void reStartCount() {
        // Returns without starting when nothing was started before (type is still -1) or both
        // beans are null; otherwise the stored beans and type run the full duration again.
        if (type == -1 || (null == bean && null == redPacketBean)) return;
        countDownStart(bean, redPacketBean, type);
    }


    //倒计时
    class MyCount extends CountDownTimer {

        /**
         * Each timer keeps its own copy of the beans and type given at construction, so its
         * onFinish uses the data it was started with even if countDownStart has since stored new
         * data.
         */
        private IndexBean bean;
        private RedPacketBean redPacketBean;
        private int type = 0;

        public MyCount(IndexBean bean, RedPacketBean redPacketBean, int type, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.bean = bean;
            this.redPacketBean = redPacketBean;
            this.type = type;
        }

        @Override
        public void onFinish() {
            // The packet type comes from the bean the countdown was started with, as the dialog's.
            String redpacketType = type == 0 ? bean.getRedpacketInfoDto().getRedpacketType() : redPacketBean.getRedpacketType();
            DevLog.e("倒计时已经执行完了:" + redpacketType);

            if ("1".equals(redpacketType)) {


                DevLog.e("这是一个进店红包");
                // Type "1" shows no dialog and instead posts event 7 with this view's tag as the
                // message; the tag must be a String, or this cast throws ClassCastException.
                String tag = (String) getTag();
                DevLog.e("tag get到了" + tag);

                MessageEvent event = new MessageEvent();
                event.setWhat(7);
                event.setMessage(tag);
                EventBus.getDefault().post(event);

            } else {
                RedPacketDialog redPacketDialog;

                // Type 0 passes the DTO held inside the IndexBean, and any other type passes the
                // RedPacketBean itself.
                if (type == 0) {
                    redPacketDialog = new RedPacketDialog(context, bean.getRedpacketInfoDto());

                } else {
                    redPacketDialog = new RedPacketDialog(context, redPacketBean);
                }

                redPacketDialog.setRedPacketDialogListener(new RedPacketDialog.RedPacketDialogListener() {
                    @Override
                    public void redPacketCallBack(int code) {
                        if (code == 1) {
                            isGetRed = true;
                        }
                    }

                    @Override
                    public void toEditInfo() {
                        // The context must be an Activity for this cast and for the decor view
                        // used by the ball animation.
                        ActivityUtil.getInstance().leftToRightActivity((Activity) context, UserInfoActivity.class);
                    }

                    @Override
                    public void toShare() {

                    }

                    @Override
                    public void ballAnimation(View view) {
                        DevLog.e("进入了回调函数");
                        try {
                            DevLog.e("进入了回调函数");
                            BallView ballView = new BallView(context);
                            DevLog.e("开始装载小球");
                            int[] location = new int[2];
                            view.getLocationInWindow(location);
                            DevLog.e("获取小球所在屏幕中的位置");
                            ballView.setStartPosition(new Point(530, 550));
                            DevLog.e("小球的开始位置：" + location[0] + "|" + location[1]);
                            // The ball is added to the activity's decor view so it can fly over
                            // every other view toward the window position of MainActivity's
                            // rb_service.
                            ViewGroup vg = ((ViewGroup) ((Activity) context).getWindow().getDecorView());
                            vg.addView(ballView);
                            int[] endLoaction = new int[2];
                            MainActivity.getInstance().rb_service.getLocationInWindow(endLoaction);
                            ballView.setEndPosition(new Point(endLoaction[0], endLoaction[1]));
                            DevLog.e("小球的结束位置：" + location[0] + "|" + location[1]);
                            ballView.startBeizerAnimation();
                            DevLog.e("小球动画开始");
                        } catch (Exception e) {
                            // Any failure here, such as a context that is not an Activity, is
                            // caught and logged, so the dialog keeps working without the
                            // animation.
                            e.printStackTrace();
                            DevLog.e(e.getMessage());
                        }
                    }
                });
                if (!redPacketDialog.isShowing()) {
                    redPacketDialog.show();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // yuanShi is only logged; the label comes from the time left.
            int yuanShi = countDown - 1;
            // Integer division truncates, so 5400 ms left shows 5.
            long miao = millisUntilFinished / 1000;
            DevLog.e("看一下时间刻度：" + yuanShi + "|" + miao);
            setText("广告倒计时:(" + miao + ")秒");
        }
    }


    private boolean isShade() {
        // Returns true when getGlobalVisibleRect finds no part of the view visible on screen.
        Rect rect = new Rect();
        boolean visible = this.getGlobalVisibleRect(rect);
        return !visible;
    }

    private boolean isVisible() {

        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        int window_width = point.x;
        int window_height = point.y;
        Rect window = new Rect(0, 0, window_width, window_height);
        int[] location = new int[2];
        this.getLocationInWindow(location);
        // getLocalVisibleRect fills window with the visible area in local coordinates, so the
        // result is only whether any part of the view is visible.
        if (this.getLocalVisibleRect(window)) {
            return true;
        }
        return false;
    }
}
