/*
 * Lets the user view and edit their profile: avatar, nickname, link and link type, industry,
 * position, birthday, gender, residence, travel mode and address. onCreate binds the views, wires
 * clicks, then asks UserModel for the profile and HYModel and ZWModel for the industry and
 * position option lists. Each picker dialog writes the chosen id into the shared User object and
 * shows the chosen name in its view. The avatar is picked with ImagePicker, uploaded through
 * UploadFileModel, and stored on User as a full URL. Submit copies the two text fields into User,
 * sends everything through EditUserInfoModel, and reloads the profile when the server answers with
 * code "0".
 */
package com.ralvero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.lljjcoder.citywheel.CityConfig;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.bellara.cascade.activity.dialog.BirthdayWheelDialog;
import com.ralvero.R;
import com.ralvero.bean.BottomToUpBean;
import com.ralvero.bean.Img;
import com.ralvero.bean.User;
import com.ralvero.dialog.BottomToUpDialog;
import com.ralvero.dialog.LoadingDialog;
import com.ralvero.dialog.TipsDialog;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.model.EditUserInfoModel;
import com.ralvero.model.HYModel;
import com.ralvero.model.UploadFileModel;
import com.ralvero.model.UserModel;
import com.ralvero.model.ZWModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.Dimension;
import com.ralvero.utils.GlideImgsUtils;
import com.ralvero.utils.TimeUtil;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.utils.ViewUtils;
import com.ralvero.view.IEditInfoView;
import com.ralvero.view.IHYView;
import com.ralvero.view.IUserInfoView;
import com.ralvero.view.IZWView;
import com.ralvero.weight.CitySelectorWeight;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Every clickable row and title button uses this activity as its click listener, and onClick picks
 * the action by view id. The User loaded from the server is the single object that every picker
 * and the submit step read and write.
 */
public class UserInfoActivity extends IBaseActivity implements View.OnClickListener {
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.iv_icon)          /**头像*/
            CircleImageView iv_icon;
    @BindView(R.id.userinfo_tv_shopname)  /**店铺名称*/
            EditText et_shopname;
    @BindView(R.id.tv_chuxing)          /**出行*/
            TextView tv_chuxing;
    /**
     * Bound to the layout view with id tv_babayname. It shows the link type name, or the
     * placeholder 链接类型 when the stored type is not one of "1" to "6".
     */
    @BindView(R.id.tv_babayname)        /**链接类型*/
            TextView tv_linkType;
    @BindView(R.id.username_et_link)    /**链接*/
            EditText et_link;
    /**
     * Bound to the layout view with id tv_birthday. Despite that id, the code fills it with the
     * industry name, both from the picker and from the loaded profile.
     */
    @BindView(R.id.tv_birthday)         /*行业*/
            TextView tv_industry;
    @BindView(R.id.tv_babysex)          /*性别*/
            TextView tv_sex;
    @BindView(R.id.tv_shenfen)          /**职位*/
            TextView tv_shefen;
    @BindView(R.id.tv_address)          /* 生日*/
            TextView tv_birthday;
    @BindView(R.id.tv_juzhu)
    TextView tv_juzhu;
    @BindView(R.id.userinfo_tv_submit)
    TextView tv_submit;
    @BindView(R.id.userinfo_tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_address_address)
    TextView tv_address_address;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    @BindView(R.id.rel_juzhu)
    RelativeLayout rel_juzhu;
    @BindView(R.id.rel_birthday)
    RelativeLayout rel_birthday;
    @BindView(R.id.rel_babysex)
    RelativeLayout rel_sex;
    @BindView(R.id.title_fuction)
    TextView tv_fun;
    @BindView(R.id.rel_hangye)
    RelativeLayout rel_hangye;
    @BindView(R.id.rel_chuxing)
    RelativeLayout rel_chuxing;
    @BindView(R.id.rel_zhiwei)
    RelativeLayout rel_zhiwei;
    @BindView(R.id.rel_address)
    RelativeLayout rel_address;
    @BindView(R.id.rel_wangdian)
    RelativeLayout rel_wangdian;
    private String sex = "0";
    private String shenfen = "妈妈";
    private String birthday = "";
    private String city = "";
    /**
     * Null until the profile callback delivers a non-null User. Until then every picker only
     * updates its view, and submit does nothing.
     */
    private User user;
    /**
     * Set only when the user picks an industry in this screen. editUserInfo prefers its id over
     * the industry id that came from the server.
     */
    private BottomToUpBean hanyeBean;
    private BottomToUpBean chuxingTypes;
    private BottomToUpBean juzhuTypes;
    private BottomToUpBean sexBean;
    private String headurl = "";
    private String avatar = "";
    private String bothDate = "";
    private String gender = "";
    private String industry = "";
    private String link = "";
    private String linkType = "";
    private List<MediaDataBean> resultList;
    private String nickName = "";
    private String position = "";
    private String travelTools = "";
    private String typeOfResidence = "";
    private LoadingDialog loadingDialog;
    /**
     * Passed to ImagePicker.start together with RESULT_CODE. onActivityResult checks only
     * resultCode against RESULT_CODE and does not look at requestCode.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 202;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.CAMERA", "android.permission.WRITE_SETTINGS"};
    /**
     * Starts empty and is replaced only by a non-null list from getZW. Opening the position picker
     * before that list arrives shows an empty dialog, not a crash.
     */
    private List<BottomToUpBean> zwBeans = new ArrayList<BottomToUpBean>(); /*职位*/
    /**
     * Filled the same way as zwBeans, but by getHangYe, and used by choiceHY.
     */
    private List<BottomToUpBean> hyBeans = new ArrayList<BottomToUpBean>();
    /**
     * Same role as hanyeBean, but for position. editUserInfo sends its id when it is set,
     * otherwise user.getPositionId().
     */
    private BottomToUpBean zhiweiBean;
    /**
     * Folder the image picker uses for its cache, e.g. "<external storage
     * root>/com.ralvero/file/". It is set in init before any click can open the picker.
     */
    private String cachePath = null;

    /**
     * The order matters here. ButterKnife.bind must run before init, because init calls methods on
     * the bound views. The three data requests come last, so their callbacks find the views and
     * fields ready.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_layout);

        // Adds this activity to the list kept by ActivityUtil.
        ActivityUtil.getInstance().addSmaillActivitys(this);
        ButterKnife.bind(this);
        init();
        getUserInfo();
        getHangYe();
        getZW();
    }

    private void init() {
        tv_title.setText("用户信息");
        tv_back.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        rel_hangye.setOnClickListener(this);
        rel_chuxing.setOnClickListener(this);
        rel_birthday.setOnClickListener(this);
        rel_sex.setOnClickListener(this);
        rel_juzhu.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rel_zhiwei.setOnClickListener(this);
        rel_wangdian.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_fun.setOnClickListener(this);
        rel_address.setOnClickListener(this);
        // Created once here and reused for every avatar upload. onActivityResult shows it and the
        // upload callbacks dismiss it.
        loadingDialog = new LoadingDialog(this);
        // getExternalStorageDirectory returns a File, and string concatenation uses its path text,
        // so the result is that path followed by "/com.ralvero/file/".
        cachePath = Environment.getExternalStorageDirectory() + "/com.ralvero/file/";

        // The title's function button becomes a help icon with no text. It is sized to 20dp by
        // 20dp as a left drawable and opens the tips dialog in onClick.
        tv_fun.setVisibility(View.VISIBLE);
        tv_fun.setText("");
        ViewUtils.getInstance().setTextViewDrawableLeftSize(this, R.mipmap.icon_info_help,
                Dimension.dp2px(this, 20), Dimension.dp2px(this, 20), tv_fun);
    }

    /**
     * Routes each click by view id. Most rows open a bottom dialog whose selection updates both
     * User and the matching view, while reset only clears views and leaves User unchanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_icon:  /*头像*/
                addImages();  /*添加图像*/
                break;
            case R.id.rel_hangye:  /*行业*/
                choiceHY();
                break;
            case R.id.rel_chuxing:  /*出行*/
                choiceCuxingTypes();
                break;
            case R.id.rel_birthday:  /*生日*/
                setBirthday();
                break;
            case R.id.rel_babysex:  /*性别*/
                choiceGender();
                break;
            case R.id.rel_address:  /*所在地*/
                // A new city selector is built on every click. The chosen address string goes to
                // the address view and, if the profile has loaded, into user. editUserInfo later
                // sends user.getAddress().
                CitySelectorWeight citySelectorWeight = new CitySelectorWeight(UserInfoActivity.this);
                citySelectorWeight.setCityCallback(new CitySelectorWeight.CityCallback() {
                    @Override
                    public void selected(int wheelType, String address) {
                        tv_address_address.setText(address);
                        if (user != null) {
                            user.setAddress(address);
                        }
                        ToastUtil.getInstance().show(UserInfoActivity.this, address);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Shows a province-and-city wheel under the title 请选择地址. Cancelling leaves the
                // view and user unchanged.
                citySelectorWeight.showView("请选择地址", CityConfig.WheelType.PRO_CITY, true);
                break;
            case R.id.rel_zhiwei:     /*职位 身 份*/
                choiceZW();
                break;
            case R.id.rel_juzhu:    /*居住方式*/
                choiceJuzhuTypes();
                break;
            case R.id.userinfo_tv_reset: /*重置*/
                reset();
                break;
            case R.id.userinfo_tv_submit: /*提交 */
                editUserInfo();
                break;
            case R.id.rel_wangdian:  /*链接类型*/
                getLinkTypes();
                break;
            case R.id.title_fuction:
                TipsDialog tipsDialog = new TipsDialog(this,
                        "      完善资料有什么好处，应用内有大量的红包是专属红包，如商家发送的红包指定男性或女性接收，而您没有选择性别，则系统无法为您匹配红包",
                        "我知道了");
                tipsDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the on-screen fields. The User object keeps its values, and the address view and
     * avatar are not cleared, so a submit after reset sends the previous picker values. The
     * exceptions are nickname and link, which editUserInfo reads from the now-empty edit texts.
     */
    private void reset() {
        et_shopname.setText("");
        tv_chuxing.setText("");
        tv_linkType.setText("");
        tv_industry.setText("");
        tv_sex.setText("");
        tv_shefen.setText("");
        tv_birthday.setText("");
        tv_juzhu.setText("");
        et_link.setText("");
    }

    /*职位*/
    private void choiceZW() {
        if (zwBeans != null) {
            BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this, zwBeans);
            bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
                @Override
                public void selected(BottomToUpBean bottomToUpBean) {
                    if (user != null) {
                        user.setPosition(bottomToUpBean.getId());
                    }
                    zhiweiBean = bottomToUpBean;
                    tv_shefen.setText(zhiweiBean.getName());
                }
            });
            bottomToUpDialog.show();
        }
    }

    /**
     * Offers the industry list loaded by getHangYe. It works like choiceZW but stores the bean in
     * hanyeBean and the id through user.setIndustry.
     */
    private void choiceHY() {

        if (hyBeans != null) {
            BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this, hyBeans);
            bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
                @Override
                public void selected(BottomToUpBean bottomToUpBean) {
                    if (user != null) {
                        user.setIndustry(bottomToUpBean.getId());
                    }
                    hanyeBean = bottomToUpBean;
                    // The industry name goes into tv_industry, which is the field the layout uses
                    // for industry.
                    tv_industry.setText(hanyeBean.getName());
                }
            });
            bottomToUpDialog.show();
        }
    }

    /**
     * 居住选择
     */
    private void choiceJuzhuTypes() {
        List<BottomToUpBean> beanList = new ArrayList<>();
        BottomToUpBean bean1 = new BottomToUpBean();
        bean1.setId("1");
        bean1.setName("租房");
        BottomToUpBean bean2 = new BottomToUpBean();
        bean2.setId("2");
        bean2.setName("自有住房");
        BottomToUpBean bean3 = new BottomToUpBean();
        bean3.setId("3");
        bean3.setName("父母合住");
        BottomToUpBean bean4 = new BottomToUpBean();
        bean4.setId("4");
        bean4.setName("单位住房");
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(UserInfoActivity.this, beanList);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                if (user != null) {
                    user.setTypeOfResidence(bottomToUpBean.getId());
                }
                juzhuTypes = bottomToUpBean;
                tv_juzhu.setText(juzhuTypes.getName());
            }
        });
        bottomToUpDialog.show();
    }

    /**
     *出行
     */

    private void choiceCuxingTypes() {
        List<BottomToUpBean> beanList = new ArrayList<>();
        BottomToUpBean bean1 = new BottomToUpBean();
        bean1.setId("1");
        bean1.setName("自驾");
        BottomToUpBean bean2 = new BottomToUpBean();
        bean2.setId("2");
        bean2.setName("公共交通");
        BottomToUpBean bean3 = new BottomToUpBean();
        bean3.setId("3");
        bean3.setName("骑行");
        BottomToUpBean bean4 = new BottomToUpBean();
        bean4.setId("4");
        bean4.setName("步行");
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(UserInfoActivity.this, beanList);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                if (user != null) {
                    user.setTravelTools(bottomToUpBean.getId());
                }
                chuxingTypes = bottomToUpBean;
                tv_chuxing.setText(chuxingTypes.getName());
            }
        });
        bottomToUpDialog.show();
    }
    /**
     * Offers four gender options. The last one, 其他, uses id "-1" rather than "4", matching the ids
     * getUserInfo decodes.
     */
    private void choiceGender() {
        List<BottomToUpBean> beanList = new ArrayList<>();
        BottomToUpBean bean1 = new BottomToUpBean();
        bean1.setId("1");
        bean1.setName("男");
        BottomToUpBean bean2 = new BottomToUpBean();
        bean2.setId("2");
        bean2.setName("女");
        BottomToUpBean bean3 = new BottomToUpBean();
        bean3.setId("3");
        bean3.setName("保密");
        BottomToUpBean bean4 = new BottomToUpBean();
        bean4.setId("-1");
        bean4.setName("其他");
        beanList.add(bean1);
        beanList.add(bean2);
        beanList.add(bean3);
        beanList.add(bean4);
        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(UserInfoActivity.this, beanList);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                if (user != null) {
                    user.setGender(bottomToUpBean.getId());
                }
                sexBean = bottomToUpBean;
                tv_sex.setText(sexBean.getName());
            }
        });
        bottomToUpDialog.show();
    }

    /**
     * Opens a date wheel. The picked date string is shown as is, and it is converted to a number
     * only for User.
     */
    private void setBirthday() {

        BirthdayWheelDialog birthdayWheelDialog = new BirthdayWheelDialog(this);
        birthdayWheelDialog.setBirthdaySelectorCallback(new BirthdayWheelDialog.BirthdaySelectorCallback() {
            @Override
            public void selected(String date) {
                if (user != null) {
                    // The value from getLongDate is divided by 1000 before it is stored. For
                    // example, 946684800000 becomes 946684800, which is the unit getUserInfo later
                    // passes to TimeUtil.getTime for display.
                    long dateLong = TimeUtil.getInstance().getLongDate(date);
                    dateLong = dateLong / 1000;
                    DevLog.e("date:" + dateLong);
                    user.setBothDate(dateLong);
                }
                birthday = date;
                // The birthday is shown in tv_birthday, whose layout id is tv_address; the view
                // with the id tv_birthday holds the industry.
                tv_birthday.setText(birthday);
            }
        });
        birthdayWheelDialog.toShow();
    }


    /*链接类型*/
    private void getLinkTypes() {
        List<BottomToUpBean> beans = new ArrayList<BottomToUpBean>();
        beans.add(new BottomToUpBean("1", "网店"));

        beans.add(new BottomToUpBean("2", "APP"));
        beans.add(new BottomToUpBean("3", "公众号"));
        beans.add(new BottomToUpBean("4", "个人微信"));
        beans.add(new BottomToUpBean("5", "手机号"));
        beans.add(new BottomToUpBean("6", "其他"));
        BottomToUpDialog bottomToUpDialog = new BottomToUpDialog(this, beans);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bottomToUpBean) {
                linkType = bottomToUpBean.getId();
                tv_linkType.setText(bottomToUpBean.getName());
                if (user != null) {
                    user.setLinkType(bottomToUpBean.getId());
                }
            }
        });
        bottomToUpDialog.show();

    }


    /**
     * Only passes the result to the superclass. No permission request code is handled here.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles the image picker result. A result with RESULT_CODE and data is treated as a picked
     * image list under the key "ImageBeans", and the first item's path is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_CODE) {
            //列表回调
            if (intent != null) {
                resultList = intent.getParcelableArrayListExtra("ImageBeans");
                List<String> files = new ArrayList<>();
                // Only the first picked item is sent. The picker is built with SINGLE pick type,
                // so one image is expected.
                files.add(resultList.get(0).getMediaPath());
                // The loading dialog is shown before the upload starts and is dismissed when the
                // upload succeeds or fails.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                uploadFile(files);
            }
        }

    }

    /**
     * Uploads the given file paths as "PNG" through UploadFileModel. On success it rebuilds the
     * avatar URL from the response; on either failure overload it only closes the loading dialog.
     */
    private void uploadFile(List<String> list) {
        UploadFileModel imgsModel = new UploadFileModel();
        imgsModel.uploadPropertyFiles(this, "PNG", list, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                        super.onSuccess(statusCode, headers, jsonObject);
                        try {
                            // The dialog is dismissed before parsing, so a malformed response
                            // caught below still closes it.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic element type at run time, so Gson
                            // builds a ResponseListBeanUtils holding Img objects, not untyped
                            // maps.
                            ResponseListBeanUtils<Img> responseBeanUtils = gson.fromJson(jsonObject.toString(),
                                    new TypeToken<ResponseListBeanUtils<Img>>() {
                                    }.getType()
                            );
                            DevLog.e(jsonObject.toString());
                            // Takes the small-image path of the first uploaded file. An empty data
                            // list throws here and lands in the catch, which leaves the avatar
                            // unchanged.
                            headurl = responseBeanUtils.getData().get(0).getSmallImg();
                            if (user != null) {
                                // The stored avatar is a fixed host prefix plus the returned path.
                                // It is then passed through UrlUtils.getUrl for display, the same
                                // way the loaded profile's avatar is shown.
                                user.setAvatar("http://files.example:8081" + headurl);
                                GlideImgsUtils.getInstance().loadCoverImage(UserInfoActivity.this, iv_icon, UrlUtils.getInstance().getUrl(user.getAvatar()), R.mipmap.bg_default_zhengfangxing);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                        // Passes the JSON failure to the String overload with a null body, so both
                        // failure kinds share the dismissal logic below.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // A failed upload closes the loading dialog too, so it never stays up.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        UserModel model = new UserModel();
        model.getUserInfo(this, new IUserInfoView() {

            @Override
            public void showToast(String msg) {

            }

            @Override
            public void getUserInfo(User u) {
                if (u != null) {
                    // Keeping this reference is what lets the pickers and editUserInfo change and
                    // send the profile. A null result leaves user and all views as they were.
                    user = u;
                    tv_address_address.setText(u.getAddress());
                    et_shopname.setText(u.getNickName());
                    GlideImgsUtils.getInstance().loadCoverImage(UserInfoActivity.this, iv_icon, UrlUtils.getInstance().getUrl(u.getAvatar()), R.mipmap.bg_default_zhengfangxing);
                    // The raw id is shown first. When the type is not null, the switch below
                    // replaces it with a name, e.g. "2" becomes APP, and an unknown value becomes
                    // the placeholder 链接类型.
                    tv_linkType.setText(u.getLinkType());

//                    u.getLinkType()  链接类型 1:网店, 2:APP, 3:公众号, 4:个人微信, 5:手机号, 6:其他

                    if (u.getLinkType() != null) {
                        String lianjie = "链接类型";

                        // This reads user rather than u, but user was just set to u, so both give
                        // the same value.
                        switch (user.getLinkType()) {
                            case "1":
                                tv_linkType.setText("网店");
                                break;
                            case "2":
                                tv_linkType.setText("APP");
                                break;
                            case "3":
                                tv_linkType.setText("公众号");
                                break;
                            case "4":
                                tv_linkType.setText("个人微信");
                                break;
                            case "5":
                                tv_linkType.setText("手机号");
                                break;
                            case "6":
                                tv_linkType.setText("其他");
                                break;
                            default:
                                tv_linkType.setText(lianjie);
                                break;
                        }
                    }


                    et_link.setText(u.getLink());
                    if (u.getGender() != null) {
                        // There is no default branch, so an unknown gender value leaves tv_sex
                        // with its previous text.
                        switch (u.getGender()) {  //1:男, 2:女, 3:保密, -1:其他
                            case "1":
                                tv_sex.setText("男");
                                break;
                            case "2":
                                tv_sex.setText("女");
                                break;
                            case "3":
                                tv_sex.setText("保密");
                                break;
                            case "-1":
                                tv_sex.setText("其他");
                                break;

                        }
                    }
                    // bothDate is concatenated with "" to form a string for TimeUtil.getTime. It
                    // is the same value setBirthday stores after dividing by 1000.
                    tv_birthday.setText(TimeUtil.getInstance().getTime(u.getBothDate() + ""));

                    // Industry and position are shown as the server returns them, with no
                    // id-to-name mapping, unlike the fixed-option fields around them.
                    tv_industry.setText(u.getIndustry());
                    tv_shefen.setText(u.getPosition());
                    if (u.getTypeOfResidence() != null) {
                        // Only ids "1" to "4" are mapped, the same set choiceJuzhuTypes offers.
                        // Any other value, such as "5", leaves tv_juzhu unchanged.
                        switch (u.getTypeOfResidence()) {//居住方式：   1:租房, 2:自有住房, 3:父母合住, 4:单位住房, 5:其它
                            case "1":
                                tv_juzhu.setText("租房");
                                break;
                            case "2":
                                tv_juzhu.setText("自有住房");
                                break;
                            case "3":
                                tv_juzhu.setText("父母合住");
                                break;
                            case "4":
                                tv_juzhu.setText("单位住房");
                                break;

                        }
                    }

                    if (u.getTravelTools() != null) {
                        // Maps the same four ids that choiceCuxingTypes offers. Other values leave
                        // tv_chuxing unchanged.
                        switch (u.getTravelTools()) {//   1:自驾, 2:公共交通, 3:骑行, 4:步行
                            case "1":
                                tv_chuxing.setText("自驾");
                                break;
                            case "2":
                                tv_chuxing.setText("公共交通");
                                break;
                            case "3":
                                tv_chuxing.setText("骑行");
                                break;
                            case "4":
                                tv_chuxing.setText("步行");
                                break;

                        }
                    }

                }
            }
        });
    }

    /**
     * 获取行业数据
     */
    private void getHangYe() {
        HYModel model = new HYModel();
        model.getData(UserInfoActivity.this, new IHYView() {
            @Override
            public void showToast(String msg) {

            }

            @Override
            public void success(List<BottomToUpBean> list) {
                if (list != null) {
                    hyBeans = list;
                }
            }
        });
    }

    /**
     * 获取职位身份
     */
    private void getZW() {
        ZWModel zwModel = new ZWModel();
        zwModel.getData(UserInfoActivity.this, new IZWView() {
            @Override
            public void showToast(String msg) {

            }

            @Override
            public void success(List<BottomToUpBean> list) {
                if (list != null) {
                    zwBeans = list;
                }
            }
        });
    }

    /**
     * 编辑用户信息
     */
    private void editUserInfo() {
        if (user == null) {
            return;
        }
        // The nickname and link are copied from their edit texts only at submit time, unlike the
        // picker fields, which update user when they are chosen.
        user.setNickName(et_shopname.getText().toString());
        user.setLink(et_link.getText().toString());
        EditUserInfoModel model = new EditUserInfoModel();
        // Industry and position are sent as ids: the picked bean's id, else the id the server
        // gave (the pickers' setIndustry/setPosition only overwrite the shown names in user).
        model.editUserInfo(this, user.getAvatar(), user.getBothDate() + "", user.getGender(), hanyeBean != null ? hanyeBean.getId() : user.getIndustryId(), user.getLink(), user.getLinkType(), user.getNickName(),
                zhiweiBean != null ? zhiweiBean.getId() : user.getPositionId(), user.getTravelTools(), user.getTypeOfResidence(),user.getAddress(), new IEditInfoView() {
                    @Override
                    public void showToast(String msg) {

                    }

                    @Override
                    public void success(String code, String message) {
                        // Code "0" counts as success: the profile is fetched again and a success
                        // toast is shown. Any other code shows the server's message and keeps the
                        // local edits on screen.
                        if ("0".equals(code)) {
                            getUserInfo();
                            ToastUtil.getInstance().show(UserInfoActivity.this, "编辑用户信息成功");
                        } else {
                            ToastUtil.getInstance().show(UserInfoActivity.this, message);
                        }

                    }
                }
        );
    }


    /*选择头像*/
    private void addImages() {

        new ImagePicker.Builder()
                .pickType(ImagePickType.SINGLE)//设置选取类型
                .maxNum(9)//设置最大选择数量
                .needCamera(true)//是否在界面中显示相机入口
                .cachePath(cachePath)//自定义缓存路径
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(false)
                .build()
                .start(UserInfoActivity.this, REQUEST_CODE, RESULT_CODE);
    }

}
