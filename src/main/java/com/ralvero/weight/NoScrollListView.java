/*
 * A ListView that measures itself tall enough to lay out every row at once, so it fits inside a
 * scrolling parent.
 */
package com.ralvero.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述:主要用于在ScrollView中嵌套ListView的情况下，导致ListView只显示一条数据的bug
 * 这里直接重写了onMeasure方法，让ListView的高度为最大值
 * 缺点：可复用空间用不了
 */
public class NoScrollListView extends ListView{

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can hold. AT_MOST with that size lets ListView add up all row heights.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
