package com.ralvero.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class TempView extends View {

    private float wide,high,t_wide,t_high,y0,y1,x0,x1,r;
    private int color_blue= Color.argb(255, 25, 25, 112);
    private int color_bule1=Color.argb(250, 65, 105, 225);
    private int color_white=Color.argb(30, 250, 250, 250);
    private int color_white1=Color.argb(60, 250, 250, 250);
    private int color_orange=Color.argb(250, 255, 255, 0);
    public TempView(Context context) {
        super(context);
        Paint paint=new Paint();
        paint.setColor(Color.YELLOW);
    }
    public TempView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TempView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry follows the view's own bounds, so the thermometer fits the space the layout gives.
        wide=getWidth();
        high=getHeight();
        t_wide=wide/20;
        t_high=high/20;
        // The bulb radius is one twentieth of the view height minus 10 px; at 2000 px high that
        // is 90.
        r=t_high-10;
        int p_weidth=4;
        x0=wide/2+t_wide*2;x1=wide/2+t_wide*4;y0=t_high*2;y1=t_high*10;
        //刻度尺
        float mheight=t_high*9;
        Paint longTickPaint=new Paint();
        longTickPaint.setColor(Color.BLUE);
        longTickPaint.setStrokeWidth(5);
        Paint halfTickPaint=new Paint();
        halfTickPaint.setColor(Color.YELLOW);
        halfTickPaint.setStrokeWidth(3);
        Paint tickPaint=new Paint();
        tickPaint.setColor(Color.GREEN);
        tickPaint.setStrokeWidth(1);
        Paint labelPaint=new Paint();
        labelPaint.setColor(Color.MAGENTA);
        labelPaint.setTextSize(30);
        int degree= 35;
        Paint tubePaint=new Paint();
        tubePaint.setStrokeWidth(p_weidth);
        Shader shader=null;
        shader=new LinearGradient(x0-10, y0, x1-10, y0, color_blue, color_bule1, Shader.TileMode.CLAMP);
        tubePaint.setShader(shader);
        canvas.drawRect(x0-10, y0, x1+10, y1, tubePaint);//整体加长
        canvas.drawCircle(x0+t_wide, y0, t_wide+10, tubePaint);
        canvas.drawCircle(x0+t_wide,y1,r+10, tubePaint);//整体加长
        Paint bulbPaint=new Paint();
        bulbPaint.setColor(Color.RED);
        canvas.drawCircle(x0+t_wide,y1,r-10, bulbPaint);//红球
        // This gradient applies only to the later bulb draw below; the red ball above is
        // already drawn without it.
        shader=new LinearGradient(x0+10, y1, x1-10, y0, Color.RED, color_orange, Shader.TileMode.CLAMP);
        bulbPaint.setShader(shader);
        Paint highlightPaint=new Paint();
        highlightPaint.setColor(color_white);
        RectF rect1=new RectF(x0-5, y0, x0+5, y1-t_high);
        canvas.drawCircle(x0+t_wide,y0-t_wide/2-t_wide/3,t_wide/3,highlightPaint);
        canvas.drawCircle(x0+t_wide, y0, t_wide-t_wide/8, tubePaint);
        canvas.drawCircle(x0 + t_wide-8, y1, r-10, highlightPaint);
        canvas.drawCircle(x0 + t_wide, y1, r-10, bulbPaint);
        highlightPaint.setColor(color_white1);
        RectF rectF=new RectF(x0,y1,x0+t_wide,y1+t_wide);
        canvas.drawArc(rectF, 0, 30, false, highlightPaint);
        // Tick marks step 2 px upward from t_high*9 and stop once within 30 px of the top; at
        // t_high=100 that covers 900 down to 232.
        for(;mheight>(y0+30);mheight-=2){
            canvas.drawLine(x1+10, mheight, x1 + 15, mheight, tickPaint);
            // A long blue tick and a label come only when mheight lands exactly on a multiple of
            // t_high. mheight starts at t_high*9, so this hits only when that value is even and
            // t_high is a whole number, e.g. view height 2000 gives t_high 100.
            if (mheight % (t_high) == 0) {
                canvas.drawLine(x1 + 10, mheight, x1 + 50, mheight, longTickPaint);
                // Labels count up from 35 while ticks move upward, so the lowest long tick reads
                // 35.
                canvas.drawText(degree+"",x1+55,mheight+5,labelPaint);
                degree++;
            }
            else if(mheight%(t_high/2)==0){
                canvas.drawLine(x1+10, mheight, x1+25, mheight, halfTickPaint);
            }
        }
    }
}
