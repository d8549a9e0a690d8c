/*
 * Shows a bottom-anchored dialog with a single wheel listing the names of a list of Key objects,
 * and returns the chosen Key through a callback. setList must be called before the dialog is first
 * shown, because onCreate builds the wheel's labels from keys at that point. The wheel position
 * maps straight to an index in datas. selectedResult starts at the first entry, so confirming
 * without turning the wheel returns that entry.
 */
package com.bellara.cascade.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellara.cascade.R;
import com.bellara.cascade.model.Key;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CommWheelDialog extends Dialog implements OnWheelChangedListener{
    private Context context;
    private WheelView wheelView;
    private TextView mBtnConfirm;

    private List<Key> datas = new ArrayList();
    private List<String> keys = new ArrayList();
    private Key selectedResult;

    public CommWheelDialog(Context context) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.context = context;

    }

    public void setList(List<Key> datas){
        // Reading the first entry makes an empty list throw here.
        selectedResult = datas.get(0);
        this.datas = datas;
        keys.clear();
        for (Key key : datas) {
            keys.add(key.getName());
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commwheeldialog_layout);
        init();
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, keys.toArray(new String[0])));
        // Seven rows stay visible, and unlike the date wheels this wheel is not set cyclic.
        wheelView.setVisibleItems(7);
    }

    private void init() {
        wheelView = (WheelView) findViewById(R.id.id_commwheel);
        wheelView.addChangingListener(this);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the button does nothing and the dialog stays open.
                if(callback != null){
                    dismiss();
                    callback.selected(selectedResult);
                }
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(wheel == wheelView){
            // newValue is the same position in datas as the label in keys, since setList fills
            // keys in the list's order.
            selectedResult = datas.get(newValue);
        }

    }

    public void toShow(){
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomtotop_style);
        show();
    }
    @Override
    public void show() {
        // Full width, wrapped height and zero decor padding are applied after the base show, as in
        // the date dialog.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;  //设置宽满屏
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 设置高度自适应
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    // 确认选择后的回调
    private CommonSelectorCallback callback;

    public void setCommonSelectorCallback(CommonSelectorCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the Key object itself, not just its name.
     */
    public interface CommonSelectorCallback {
        public void selected(Key key);
    }
}
