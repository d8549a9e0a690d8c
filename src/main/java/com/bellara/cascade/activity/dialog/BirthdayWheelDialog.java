/*
 * Shows a bottom-anchored dialog with three linked wheels for year, month and day that start at
 * today's date, and reports the chosen date as a string through a callback. onCreate fills the
 * shared label arrays, reads today into curYear, curMonth and curDay, then points each wheel at
 * those values. Every wheel turn goes through onChanged, which parses the selected label back into
 * the matching int field. A year or month change also rebuilds the day wheel to that month's
 * length. The confirm button dismisses the dialog and hands the three ints to the callback.
 */
package com.bellara.cascade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellara.cascade.R;
import com.bellara.cascade.model.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class BirthdayWheelDialog extends Dialog implements OnWheelChangedListener {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private TextView mBtnConfirm;
    // 设置最小年份和当前选择年月日
    private int minYear = 1970;
    /**
     * Plain numbers, month 1 to 12 and day 1 to 31. Wheel positions are derived from them: the
     * year index is curYear minus minYear (2024 gives index 54), and the month and day indexes are
     * the value minus one.
     */
    private int curYear, curMonth, curDay;
    /**
     * Static, so all instances share these label arrays; initContent rebuilds them on each
     * dialog's onCreate, and the wheels and onChanged index into them.
     */
    public static String[] yearContent;
    public static String[] monthContent;
    public static String[] dayContent;
    private List<Key> datas = new ArrayList();
    private List<String> keys = new ArrayList();
    private Key selectedResult;

    public BirthdayWheelDialog(Context context) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.context = context;
    }

    /**
     * Reading the first entry as the default makes an empty list throw here.
     */
    public void setList(List<Key> datas) {
        selectedResult = datas.get(0);
        this.datas = datas;
        keys.clear();
        for (Key key : datas) {
            keys.add(key.getName());
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywheeldialog_layout);
        initData();
        init();
    }

    private void initData() {
        initContent();
    }

    /**
     * initCurrTime runs first because the setCurrentItem calls below compute their indexes from
     * curYear, curMonth and curDay.
     */
    private void init() {
        initCurrTime();
        yearWheel = (WheelView) findViewById(R.id.id_year);
        yearWheel.addChangingListener(this);

        monthWheel = (WheelView) findViewById(R.id.id_month);
        monthWheel.addChangingListener(this);

        dayWheel = (WheelView) findViewById(R.id.id_day);
        dayWheel.addChangingListener(this);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StringBuilder sb = new StringBuilder();
                // The fields are ints, so the text carries no zero padding: March 5, 2024 is sent
                // as 2024-3-5 even though the wheels show 03 and 05.
                sb.append(curYear + "-" + curMonth + "-" + curDay);
                // Without a callback the button only dismisses the dialog.
                if (callback != null) {
                    callback.selected(sb.toString());
                }
            }
        });


        yearWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, yearContent));
        yearWheel.setCurrentItem(curYear - minYear);
        yearWheel.setCyclic(true);
        yearWheel.setInterpolator(new AnticipateOvershootInterpolator());
        yearWheel.setVisibleItems(7);

        monthWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, monthContent));
        // 设置当前月 是从0开始的
        monthWheel.setCurrentItem(curMonth - 1);
        monthWheel.setCyclic(true);
        monthWheel.setInterpolator(new AnticipateOvershootInterpolator());
        monthWheel.setVisibleItems(7);

        dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, monthDays()));
        // 设置当前日 是从0开始的
        dayWheel.setCurrentItem(curDay - 1);
        dayWheel.setCyclic(true);
        dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
        dayWheel.setVisibleItems(7);
    }

    // 记录时间选择器中选中的时间
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Labels such as 03 parse back to 3, so the fields stay plain numbers that monthDays and
        // the confirm text can use directly.
        if (wheel == yearWheel) {
            // 更新当前选择的年
            curYear = Integer.parseInt(yearContent[newValue]);

        } else if (wheel == monthWheel) {
            // 更新当前选择的月
            curMonth = Integer.parseInt(monthContent[newValue]);

        } else if (wheel == dayWheel) {
            // 更新当前选择的日
            curDay = Integer.parseInt(dayContent[newValue]);

        }
        // 年或月变了: 日只列到该月最后一天, 超出的日落到最后一天
        if (wheel != dayWheel) {
            dayWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, monthDays()));
            // From January 31, turning the month to February 2023 leaves 28 days, so curDay
            // becomes 28 and the day wheel moves to index 27.
            curDay = Math.min(curDay, monthDays().length);
            dayWheel.setCurrentItem(curDay - 1);
        }
    }

    // 所选年月的日
    private String[] monthDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the date set next counts. The month is
        // passed zero-based, and getActualMaximum gives 28 to 31, including 29 for a leap
        // February. copyOf keeps that many leading entries of dayContent.
        calendar.clear();
        calendar.set(curYear, curMonth - 1, 1);
        return Arrays.copyOf(dayContent, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sets bottom gravity and the slide-in window animation before showing; the overridden show
     * then widens the window.
     */
    public void toShow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomtotop_style);
        show();
    }

    @Override
    public void show() {
        // Layout attributes are applied after the base show. Clearing the decor view's padding
        // lets the MATCH_PARENT width reach both screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 设置宽满屏
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // 设置高度自适应
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Years run from minYear across 100 entries, 1970 to 2069. Months and days are padded to two
     * digits, 1 to 12 and 1 to 31. The day wheel shows only the chosen month's part of the list.
     */
    public void initContent() {
        yearContent = new String[100];
        for (int index = 0; index < yearContent.length; index++) {
            yearContent[index] = String.valueOf(minYear + index);
        }
        monthContent = new String[12];
        for (int index = 0; index < monthContent.length; index++) {
            monthContent[index] = String.valueOf(index + 1);
            if (monthContent[index].length() < 2) {
                monthContent[index] = "0" + monthContent[index];
            }
        }
        dayContent = new String[31];
        for (int index = 0; index < dayContent.length; index++) {
            dayContent[index] = String.valueOf(index + 1);
            if (dayContent[index].length() < 2) {
                dayContent[index] = "0" + dayContent[index];
            }
        }
    }

    // 初始化为当前日期
    private void initCurrTime() {
        // 获取系统的日期
        Calendar calendar = Calendar.getInstance();
        // 年
        curYear = calendar.get(Calendar.YEAR);
        // 月
        curMonth = calendar.get(Calendar.MONTH) + 1;
        // 日
        curDay = calendar.get(Calendar.DATE);
    }

    // 确认选择后的回调
    private BirthdaySelectorCallback callback;

    /**
     * Optional; it is stored until the confirm button reads it.
     */
    public void setBirthdaySelectorCallback(BirthdaySelectorCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the year-month-day text built from the int fields on confirm.
     */
    public interface BirthdaySelectorCallback {
        public void selected(String birthday);
    }
}
