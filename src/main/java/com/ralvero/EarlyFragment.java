/*
 * Shows a wallet screen: a banner pager of ads with one dot indicator per ad, plus the profit and
 * balance amounts. onCreateView binds the views, wires the click and page listeners, then requests
 * the ads and the wallet amounts through WalletModel. When the fragment is shown again after being
 * hidden, both requests are repeated, but only after onResume has cleared isFirst. An ads answer
 * replaces homeDatas and rebuilds the adapter list, the pager and the dots together, because the
 * page listener indexes the dot array by the size of homeDatas. The two buttons open the
 * withdrawal and account-detail screens.
 */
package com.ralvero;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.ralvero.adapter.IndexSplendidAdapter;
import com.ralvero.bean.WalletAdsBean;
import com.ralvero.bean.WalletBean;
import com.ralvero.model.WalletModel;
import com.ralvero.presenter.IBasePresenter;
import com.ralvero.presenter.IBasePresneterImpl;
import com.ralvero.ui.activity.FenLeiAccountDetailActivity;
import com.ralvero.ui.activity.TiXianActivity;
import com.ralvero.ui.fragment.BaseFragment;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.view.IWalletLinkiew;
import com.ralvero.view.IWalletMoneyView;

import java.util.ArrayList;
import java.util.List;

public class EarlyFragment extends BaseFragment<IBasePresenter> implements View.OnClickListener {
    @BindView(R.id.trip_index_viewpager)
    AutoScrollViewPager pager;
    @BindView(R.id.tripindex_linear_circle)
    LinearLayout lienar_circle;
    @BindView(R.id.center_tv_guanzhu_count)
    TextView tv_shouyi;
    @BindView(R.id.center_tv_fensi_count)
    TextView tv_yue;
    @BindView(R.id.header_rel_bg)
    RelativeLayout rel_bg;
    @BindView(R.id.title_fuction)
    TextView tv_function;
    @BindView(R.id.mymoney_tv_tixian)
    TextView tv_tixian;



    private IndexSplendidAdapter topAdapter = null;
    /**
     * One dot per ad, rebuilt in addView from the same homeDatas size that onPageSelected loops
     * over.
     */
    private ImageView[] tips=null;
    private List<WalletAdsBean> homeDatas=new ArrayList<WalletAdsBean>();


    private TextView item_tv_title;

    /**
     * True until the first onResume, so a show event before then does not repeat the requests made
     * in onCreateView.
     */
    private boolean isFirst=true;

    private WalletBean walletBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v= inflater.inflate(R.layout.early_fragment, container, false);
        ButterKnife.bind(this, v);
        initViews();
        initData();

        getLinks();
        getWalletMoney();

        return v;
    }



    @Override
    public void onResume() {
        super.onResume();
        // From here on, onHiddenChanged(false) reloads the ads and amounts.
        isFirst=false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden)
        {
            DevLog.e("用户不可见");
        }else
        {
           // Each show after the first resume sends both requests again; their answers replace the
           // banner and the amounts.
           if(!isFirst)
           {
               getLinks();
               getWalletMoney();
           }

        }
    }


    private void initViews() {

        tv_tixian.setOnClickListener(this);
        tv_function.setOnClickListener(this);

        topAdapter = new IndexSplendidAdapter(getActivity());

        initData();

        setOnPageChange();

    }

    private void initData() {


    }


    @Override
    protected IBasePresenter createPresenter() {
        return new IBasePresneterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.mymoney_tv_tixian:
                ActivityUtil.getInstance().leftToRightActivity(getActivity(), TiXianActivity.class);
                break;
            case R.id.title_fuction:
                ActivityUtil.getInstance().leftToRightActivity(getActivity(), FenLeiAccountDetailActivity.class);
                break;

        }
    }


    //开始刷新广告
    private void refreshBanner()
    {
        // A null or empty ad list leaves the current banner and dots unchanged.
        if(homeDatas!=null&&homeDatas.size()>0)
        {
            addView(homeDatas.size());
            topAdapter.setList(homeDatas);
            pager.setAdapter(topAdapter);
            // Auto-scroll runs only with two or more ads, moving every 5000 ms; a single ad stops
            // any scrolling that is running.
            if(homeDatas.size()>1)
            {
                pager.setInterval(5*1000);
                pager.startAutoScroll();
            }else {
                pager.stopAutoScroll();
            }

        }


    }
    //创建指示器点
    private void addView(int size) {
        // Old dots are removed first, so each rebuild shows exactly size dots, with the first one
        // highlighted.
        lienar_circle.removeAllViews();
        tips = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            // LayoutParams sizes are pixels: each dot is 20 by 20 px, with 15 px on both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(15, 0, 15, 0);
            imageView.setLayoutParams(params);
            tips[i] = imageView;

            if (i == 0) {
                tips[i].setImageResource(R.drawable.bg_btn_login);
            } else {
                tips[i].setImageResource(R.drawable.btn_gray);
            }
            lienar_circle.addView(tips[i]);
        }

    }

    //监听viewpager滑动端
    private void setOnPageChange() {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Without ads there are no dots, so nothing is recoloured.
                if(homeDatas.size()==0)
                {
                    return;
                }
                // The adapter converts the pager position into the ad index whose dot is
                // highlighted; every other dot is greyed.
                int showPosition=topAdapter.getPosition(position);
                for (int i = 0; i < homeDatas.size(); i++) {
                    if (i == showPosition) {
                        tips[i].setImageResource(R.drawable.bg_btn_login);
                    } else {
                        tips[i].setImageResource(R.drawable.btn_gray);
                    }
                }
            }
        });
    }

    //获取广告
    private void getLinks()
    {
        WalletModel model=new WalletModel();
        model.getAdsLinks(getActivity(), new IWalletLinkiew() {
            @Override
            public void success(List<WalletAdsBean> datas) {
                // A null answer keeps the previous ads; a non-null one, even empty, replaces
                // homeDatas.
                if(datas!=null)
                {
                    homeDatas=datas;
                    refreshBanner();
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    //获取钱包金额
    private void getWalletMoney()
    {
        WalletModel model=new WalletModel();
        model.getWalletMoney(getActivity(), new IWalletMoneyView() {
            @Override
            public void success(WalletBean bean) {

                // The bean is stored even when null, but the texts change only for a non-null
                // bean.
                walletBean=bean;

                if(walletBean!=null)
                {
                    tv_shouyi.setText(walletBean.getProfitAmount());
                    tv_yue.setText(walletBean.getAmount());
                }


            }

            @Override
            public void showToast(String msg) {

            }
        });
    }



}
