/*
 * Holds a two-tab screen whose radio buttons switch between two red-packet fragments inside one
 * container. onCreate binds the views, builds the fragments and hands them with the radio group to
 * MainFragmentTabAdapter, which swaps the fragment shown in layout_contain when the checked button
 * changes. The back text closes the screen.
 */
package com.ralvero.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvero.MainFragmentTabAdapter;
import com.ralvero.R;
import com.ralvero.ui.fragment.MyRedLeftFragment;
import com.ralvero.ui.fragment.MyRedRightFragment;
import com.ralvero.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRedActivity extends IBaseFragmentActivity {
    @BindView(R.id.main_btn_find)
    RadioButton rb;
    @BindView(R.id.main_btn_destination)
    RadioButton rb_wenming;
    @BindView(R.id.title_back)
    TextView tv_back;
    private MyRedLeftFragment myRedLeftFragment;
    private MyRedRightFragment myRedRightFragment;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    private List<Fragment> fragments = new ArrayList<>();
    MainFragmentTabAdapter adapter = null;
    @BindView(R.id.main_tabs_container)
    RadioGroup rg;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myred_laoyut);
        // The activity is registered with ActivityUtil before binding, the same way MyInfoActivity
        // does it.
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        initFragment();
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initFragment() {
        // The first button is checked before the adapter is made, to match the starting index 0
        // passed to the adapter.
        rb.setChecked(true);
        myRedLeftFragment = new MyRedLeftFragment();
        myRedRightFragment = new MyRedRightFragment();


        // A fragment's index in this list must match the position of its radio button in the
        // group, because the adapter shows fragments by index.
        fragments.add(0, myRedLeftFragment);
        fragments.add(1, myRedRightFragment);

        adapter = new MainFragmentTabAdapter(this, fragments, R.id.layout_contain, rg, 0);

        // The extra listener does nothing; switching fragments is left to the adapter.
        adapter.setOnRgsExtraCheckedChangedListener(new MainFragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
            }
        });
    }


}
