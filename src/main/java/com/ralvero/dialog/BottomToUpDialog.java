/*
 * Shows a full-width list sheet anchored to the bottom of the screen, built from the names of the
 * given BottomToUpBean items. Tapping a row dismisses the sheet and then hands the bean at the
 * same position to the listener; the left text view only dismisses. The listener is optional and
 * may be set any time before a tap.
 */
package com.ralvero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvero.R;
import com.ralvero.bean.BottomToUpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选择列表：点一项把它交给监听并关闭
 */
public class BottomToUpDialog extends Dialog {
    /**
     * Row positions index straight into this list, so its order must match the names built in
     * onCreate; the names are copied once, so later list changes do not reach the adapter.
     */
    private List<BottomToUpBean> list;
    private BottomToUpListener listener;

    public BottomToUpDialog(Context context, List<BottomToUpBean> list) {
        super(context, R.style.SmartMarketTheme_Dialog);
        this.list = list;
    }

    public void setBottomToUpListener(BottomToUpListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomtoup_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomtotop_style);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is forced to match the parent; setAttributes is needed for the changed params to
        // take effect.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The adapter only sees names, so a click position maps back to list entries by index,
        // e.g. row 2 gives list.get(2).
        List<String> names = new ArrayList<>();
        for (BottomToUpBean bean : list) {
            names.add(bean.getName());
        }
        ListView listView = (ListView) findViewById(R.id.dialog_listview);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.bottomtoup_item, R.id.item_tv_name, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The sheet is dismissed before the callback runs, unlike CommonDialog, which
                // calls back first.
                dismiss();
                if (listener != null) {
                    listener.selected(list.get(position));
                }
            }
        });
        findViewById(R.id.dialog_tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface BottomToUpListener {
        void selected(BottomToUpBean bean);
    }
}
