/*
 * Extends the GSY standard player with a double-tap that posts a MessageEvent on the default
 * EventBus, a cover image loaded by Glide, and a stored red packet id. Touches go through a
 * GestureDetector first and reach the player's own handling only when the detector does not
 * consume them.
 */
package com.ralvero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvero.bean.MessageEvent;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表里的视频播放器: 带封面, 记下所属红包; 双击视频点赞 (事件 12, 带播放器的 tag)
 */
public class VideoPlayer extends StandardGSYVideoPlayer {
    private String redpacketId;
    private GestureDetector gestureDetector;

    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                MessageEvent event = new MessageEvent();
                event.setWhat(12);
                event.setMessage(getPlayTag());
                EventBus.getDefault().post(event);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The player's own touch handling runs only for events the detector leaves unconsumed.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * 封面: 视频地址取首帧, 加载前和失败时显示 res
     */
    public void loadCoverImage(String url, int res) {
        ImageView coverImageView = new ImageView(getContext());
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame(1000000) asks Glide for the frame at one second, since the value is in
        // microseconds; res serves as both placeholder and error image.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop().error(res).placeholder(res))
                .load(url)
                .into(coverImageView);
        setThumbImageView(coverImageView);
    }

    public void setRedpacketId(String redpacketId) {
        this.redpacketId = redpacketId;
    }
}
