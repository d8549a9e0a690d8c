/*
 * Builds a province and city wheel dialog from a string array resource and reports the choice
 * through CityCallback. The constructor splits the array once into provinces and per-province city
 * arrays. showView inflates the layout and fills the wheels; in two-wheel mode it also listens to
 * the province wheel, so that onChanged can swap the city list. The confirm button reads both
 * wheels' positions at the moment it is clicked.
 */
package com.ralvero.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lljjcoder.citywheel.CityConfig;
import com.ralvero.R;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 省市选择框：省、市两个滚轮（只选省时只有省的滚轮），确定后回调 selected(类型, 文字)。
 * 类型 0 = 省，文字如 "广东省"；类型 1 = 省市，文字如 "广东省 深圳市"。
 */
public class CitySelectorWeight implements OnWheelChangedListener {
    private Context context;
    private CityCallback callback;
    // 省名及每个省的市，来自 R.array.city_wheel（每项：省 市 市 ...）
    private String[] provinces;
    /**
     * cities[i] lines up with provinces[i]; an item holding only a province name gets an empty
     * array.
     */
    private String[][] cities;
    private WheelView wv_province;
    private WheelView wv_city;

    public CitySelectorWeight(Context context) {
        this.context = context;
        String[] items = context.getResources().getStringArray(R.array.city_wheel);
        provinces = new String[items.length];
        cities = new String[items.length][];
        for (int i = 0; i < items.length; i++) {
            // Splits on single spaces, so "广东省 广州市 深圳市" gives the province plus two cities.
            String[] parts = items[i].split(" ");
            provinces[i] = parts[0];
            cities[i] = new String[parts.length - 1];
            // Copies every part after the first, in order.
            System.arraycopy(parts, 1, cities[i], 0, parts.length - 1);
        }
    }

    public void setCityCallback(CityCallback callback) {
        this.callback = callback;
    }

    /**
     * @param title          标题
     * @param wheelType      PRO 只选省，PRO_CITY 选省和市
     * @param showBackground 弹框后面的页面是否变暗
     */
    public void showView(String title, final CityConfig.WheelType wheelType, boolean showBackground) {
        View view = LayoutInflater.from(context).inflate(R.layout.cityselectordialog_layout, null);
        // The wheel fields are replaced on each showView, so onChanged and the confirm button use
        // the wheels of the latest dialog.
        wv_province = (WheelView) view.findViewById(R.id.id_province);
        wv_city = (WheelView) view.findViewById(R.id.id_city);
        // The layout's district wheel is hidden in both modes.
        view.findViewById(R.id.id_district).setVisibility(View.GONE);
        wv_province.setViewAdapter(new ArrayWheelAdapter<String>(context, provinces));
        wv_province.setVisibleItems(5);
        if (wheelType == CityConfig.WheelType.PRO) {
            wv_city.setVisibility(View.GONE);
        } else {
            // The change listener is added only in two-wheel mode; in PRO mode the city wheel is
            // hidden and gets no adapter.
            wv_province.addChangingListener(this);
            // Filled with the first province's cities until the province wheel moves.
            wv_city.setViewAdapter(new ArrayWheelAdapter<String>(context, cities[0]));
            wv_city.setVisibleItems(5);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a callback, the confirm button only closes the dialog.
                        if (callback == null) {
                            return;
                        }
                        String province = provinces[wv_province.getCurrentItem()];
                        if (wheelType == CityConfig.WheelType.PRO) {
                            callback.selected(0, province);
                        } else {
                            // With the sample item above at province 0 and city 1, the text is
                            // "广东省 深圳市".
                            callback.selected(1, province + " " + cities[wv_province.getCurrentItem()][wv_city.getCurrentItem()]);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() triggers the cancel listener below, which calls
                        // callback.cancel(); closing the dialog with the back key goes the same
                        // way.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .create();
        if (!showBackground) {
            // Clearing FLAG_DIM_BEHIND before show leaves the screen behind at full brightness.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    /**
     * 换了省，市的滚轮换成这个省的市，从第一个开始
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes cities the same way it indexes provinces.
        wv_city.setViewAdapter(new ArrayWheelAdapter<String>(context, cities[newValue]));
    }

    public interface CityCallback {
        void cancel();

        void selected(int wheelType, String text);
    }
}
