/*
 * A SurfaceView that also implements SurfaceHolder.Callback. Its constructors only pass through to
 * SurfaceView, and its callback and init bodies are empty, so it behaves as a plain SurfaceView.
 */
package com.ralvero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SurfaceVideoPlayer extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The shorter constructors chain to SurfaceView with a null attribute set or a zero default
     * style.
     */
    public SurfaceVideoPlayer(Context context) {
        super(context, null);
    }

    public SurfaceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SurfaceVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPlayer() {


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
