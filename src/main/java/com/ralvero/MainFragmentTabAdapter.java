/*
 * Keeps one fragment visible in a container in step with a RadioGroup. The constructor adds only
 * the default fragment and registers itself as the group's listener. Each check change finds the
 * checked child's index, swaps fragments by hiding and showing, and then notifies an optional
 * extra listener. currentTab is the only state kept between calls and names the fragment last
 * shown.
 */
package com.ralvero;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部 RadioGroup 与 Fragment 的切换: 选中第 i 个按钮时在容器中显示第 i 个 Fragment, 其余隐藏
 */
public class MainFragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private int currentTab;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public MainFragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs, int defaultIndex) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // Must match the fragment added just below, because the first switch hides
        // fragments.get(currentTab).
        this.currentTab = defaultIndex;
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContentId, fragments.get(defaultIndex));
        // Allowing state loss lets the commit run even after the activity has saved its state, at
        // the cost of the change possibly not being restored.
        ft.commitAllowingStateLoss();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Matches by view id, so the index is the child's position among all children of the
        // group; a non-button child placed earlier would shift every index.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                // The extra listener is called even when the tab was already current, since
                // showTab's early return does not stop it.
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
            }
        }
    }

    /**
     * 显示第 idx 个页面, 第一次显示时才加入容器
     */
    private void showTab(int idx) {
        // Re-checking the current tab does nothing; without this the same fragment would be hidden
        // and then shown again in one transaction.
        if (idx == currentTab) {
            return;
        }
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(idx);
        // Fragments are added on first display and afterwards only hidden, so their views stay
        // alive across switches. For example, switching from 0 to 2 adds fragment 2 and hides 0;
        // switching back from 2 to 0 only hides 2 and shows 0.
        if (!fragment.isAdded()) {
            ft.add(fragmentContentId, fragment);
        }
        ft.hide(fragments.get(currentTab));
        ft.show(fragment);
        ft.commitAllowingStateLoss();
        currentTab = idx;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * Receives the group, the checked id and that button's child index.
     */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
