/*
 * Lets the user edit an existing ad post. It loads the post named by the "id" intent extra, fills
 * in the title, content, link, link type, images and video, and then sends the edited values back.
 * Images picked into the grid are uploaded at once through upLoadMFiles, and only the URLs that
 * come back, held in imgs, are submitted. A picked video goes through getParams to a separate
 * video upload, and a MessageEvent closes its loading dialog. choiceType and fileType are set by
 * whichever control opened the picker, and they steer onActivityResult and the upload callbacks;
 * submit runs check() and then editWenan.
 */
package com.ralvero.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.ralvero.R;
import com.ralvero.adapter.LocalImageAdapter;
import com.ralvero.aliupload.UpLoadVideoUtils;
import com.ralvero.bean.AdsBean;
import com.ralvero.bean.BottomToUpBean;
import com.ralvero.bean.Img;
import com.ralvero.bean.LocalImage;
import com.ralvero.bean.MessageEvent;
import com.ralvero.bean.UpLoadBean;
import com.ralvero.dialog.BottomToUpDialog;
import com.ralvero.dialog.LoadingDialog;
import com.ralvero.http.ResponseListBeanUtils;
import com.ralvero.model.ALiUpLoadModel;
import com.ralvero.model.AdsModel;
import com.ralvero.model.UploadFileModel;
import com.ralvero.utils.ActivityUtil;
import com.ralvero.utils.DevLog;
import com.ralvero.utils.Screen;
import com.ralvero.utils.ToastUtil;
import com.ralvero.utils.UrlUtils;
import com.ralvero.view.IAdsDetailView;
import com.ralvero.view.IAdsOptionView;
import com.ralvero.view.IUpLoadFilesView;
import com.ralvero.view.IUpLoadParamsView;
import com.ralvero.weight.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Grid taps arrive in onItemClick, and picked media come back through onActivityResult. All form
 * state is held in fields shared between the UI handlers and the network callbacks.
 */
public class EditGuanggaowenanActivity extends IBaseActivity implements AdapterView.OnItemClickListener {
    private LoadingDialog loadingDialog;
    /**
     * Items shown in the image grid. An entry whose local URL is "camera" is kept as the last
     * item, so size() is one more than the number of images, and new images are inserted at size()
     * - 1, just before it.
     */
    private List<LocalImage> localImages = new ArrayList<>();
    private String headurl = "";
    StringBuffer sb_romateImgs = new StringBuffer();
    private List<String> romateImgs = new ArrayList<>();
    /**
     * Comma-joined image URLs, each followed by a comma, e.g. "a,b,"; editWenan rebuilds it from
     * imgs before each submit.
     */
    private StringBuffer res = new StringBuffer();
    /**
     * Server URLs of the grid's images in grid order: first those loaded with the post, then the
     * small-image URLs returned by upLoadMFiles. check() and editWenan look only at this list, so
     * an image whose upload has not come back is not submitted.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * 0 while picking images, 1 while picking a video. onItemClick or the video button sets it,
     * and it is read again when the picker result and the upload response arrive.
     */
    private int choiceType = 0;
    /**
     * Type string passed to the upload call: "PNG" for images, "MP4" for a video.
     */
    private String fileType = "PNG";
    private List<MediaDataBean> resultList;
    private List<BottomToUpBean> linkTypes = new ArrayList<>();
    private BottomToUpDialog bottomToUpDialog = null;
    private String cachePath = null;
    private LocalImageAdapter adapter;
    /**
     * Id of the post being edited, taken from the "id" extra. It is sent with both the detail
     * request and the edit request and forwarded to the next screen.
     */
    private String id = null;
    private int screenWidth = 0;
    @BindView(R.id.item_iv_del)
    ImageView iv_del;
    @BindView(R.id.add_rel_vedio)
    RelativeLayout rel_video;
    @BindView(R.id.titleba_global)
    RelativeLayout rel_global;
    /**
     * Id of the post's video; null means no video. It is set from the loaded post and from the
     * upload params in getParams, and the delete button over the video clears it.
     */
    private String videoId = null;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (romateImgs.size() == localImages.size() - 1) {
                    StringBuffer sb = new StringBuffer();
                    for (String r : romateImgs) {
                        sb.append(r).append(",");
                    }
                    editWenan();
                }
            }

        }
    };
    @BindView(R.id.hlisview)
    NoScrollGridView hListView;
    @BindView(R.id.title_back)
    TextView tv_back;
    @BindView(R.id.title_title)
    TextView tv_title;
    @BindView(R.id.add_tv_type)
    TextView tv_type;
    @BindView(R.id.add_et_title)
    EditText et_title;
    @BindView(R.id.add_et_networkurl)
    EditText et_url;
    @BindView(R.id.add_et_content)
    EditText et_content;

    @BindView(R.id.add_iv_shipin)
    ImageView iv_shipin;

    @BindView(R.id.add_linear_submit)
    LinearLayout linear_submit;

    @BindView(R.id.add_linear_reset)
    LinearLayout linear_reset;

    /**
     * One of "1" to "6", matching linkTypes, set from the loaded post or from the type dialog;
     * check() rejects null or empty.
     */
    private String linkType;
    private String title;
    private String link;
    private String desp;
    private String video;
    /**
     * Both codes are handed to the image picker when it starts; onActivityResult matches only the
     * result code.
     */
    private static final int REQUEST_CODE = 101;
    private static final int RESULT_CODE = 202;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addguanggaowenan_layout);
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // 接收视频上传成功的事件（onMessageEvent），onDestroy 中注销
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initViews();
        id = getIntent().getStringExtra("id");
        // getAdsDetail needs id, so the extra is read first. initViews must already have run,
        // because the detail callback inserts images into the adapter and in front of the
        // placeholder set up there.
        getAdsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // Cache directory handed to the image picker in addImages.
        cachePath = Environment.getExternalStorageDirectory() + "/com.ralvero/file/";
        loadingDialog = new LoadingDialog(this, "");
        tv_title.setText("编辑模板");
        hListView.setOnItemClickListener(this);

        LocalImage image = new LocalImage();
        // The "camera" entry is the add cell; onItemClick opens the picker only when this entry is
        // tapped.
        image.setLocalUrl("camera");
        localImages.add(image);

        screenWidth = Screen.getWidthPixels(EditGuanggaowenanActivity.this);
        //图片的宽度

        adapter = new LocalImageAdapter(EditGuanggaowenanActivity.this, screenWidth);
        adapter.setDelCallback(new LocalImageAdapter.DelCallback() {
            @Override
            public void callback(int position) {
                // The same position indexes both imgs and localImages: the server's images and the
                // uploaded ones are in grid order, before the placeholder, and an image whose
                // upload has not returned has no URL yet.
                if (position < imgs.size()) {
                    imgs.remove(position);
                }
                localImages.remove(position);
                adapter.setList(localImages);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setList(localImages);
        hListView.setAdapter(adapter);

        // The ids here match the switch in getAdsDetail, which maps a loaded linkType back to the
        // same label.
        linkTypes.add(new BottomToUpBean("1", "网店"));
        linkTypes.add(new BottomToUpBean("2", "APP"));
        linkTypes.add(new BottomToUpBean("3", "公众号"));
        linkTypes.add(new BottomToUpBean("4", "个人微信"));
        linkTypes.add(new BottomToUpBean("5", "手机号"));
        linkTypes.add(new BottomToUpBean("6", "其他"));
        bottomToUpDialog = new BottomToUpDialog(this, linkTypes);
        bottomToUpDialog.setBottomToUpListener(new BottomToUpDialog.BottomToUpListener() {
            @Override
            public void selected(BottomToUpBean bean) {
                // Choosing a type stores its id for check() and editWenan and changes the link
                // field's hint to suit it, e.g. picking id "5" asks for a phone number.
                linkType = bean.getId();
                tv_type.setText(bean.getName());
                switch (linkType) {
                    case "1":
                        et_url.setHint("请输入商品链接");
                        break;
                    case "2":
                        et_url.setHint("请输入APP下载链接");
                        break;
                    case "3":
                        et_url.setHint("请输入公众号名称");
                        break;
                    case "4":
                        et_url.setHint("请输入微信号");
                        break;
                    case "5":
                        et_url.setHint("请输入手机号");
                        break;
                    case "6":
                        et_url.setHint("请输入要推广的网址链接");
                        break;
                }


            }
        });
    }

    @OnClick({R.id.item_iv_del, R.id.add_iv_shipin, R.id.add_linear_reset, R.id.add_linear_submit, R.id.add_tv_type, R.id.title_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.add_iv_shipin:
                // Both values are switched before the picker opens, so onActivityResult and the
                // upload callbacks treat the result as a video.
                fileType = "MP4";
                choiceType = 1;
                //点击选择视频
                addVideo();
                break;
            case R.id.add_linear_reset:
                reset();
                break;
            case R.id.add_linear_submit:
                submit();
                break;
            case R.id.add_tv_type:
                // Shows the dialog only when it is not already up, so repeated taps don't open it
                // again.
                if (bottomToUpDialog != null && !bottomToUpDialog.isShowing()) {
                    bottomToUpDialog.show();
                }
                break;
            case R.id.item_iv_del:
                // Only local state changes here: check() and editWenan stop seeing a video, and
                // the icon goes back to the add sign.
                videoId = null;
                iv_shipin.setImageResource(R.drawable.icon_add_wenan_plus);
                break;
        }
    }

    private void submit() {
        // The edit goes out only when every check passes, and it uses whatever image URLs have
        // come back by this time.
        if (check()) {
            editWenan();
        }
    }

    /**
     * Empties the form: text fields, grid (back to the lone placeholder), video, link type and the
     * cached values. imgs and res get new objects, and later uploads and deletes reach them
     * through the fields. id is kept, so a later submit still edits the same post.
     */
    private void reset() {
        et_content.setText("");
        et_title.setText("");
        et_url.setText("");
        localImages.clear();
        LocalImage image = new LocalImage();
        image.setLocalUrl("camera");
        localImages.add(image);
        adapter.setList(localImages);
        hListView.setAdapter(adapter);
        iv_shipin.setImageResource(R.drawable.icon_add_wenan_plus);
        tv_type.setText("链接类型");
        title = "";
        linkType = "";
        link = "";
        res = new StringBuffer();
        imgs = new ArrayList<>();
        video = "";
        desp = "";
        videoId = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请权限
     */
    private void pickAfterPermission(int choiceType) {
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1000
            );
        } else {
            if (choiceType == 1) {
                //点击选择视频
                addVideo();
            } else if (choiceType == 0) {
                addImages();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE is the result code the image picker is started with. choiceType, set
        // just before the picker opened, decides whether the result is treated as images (0) or a
        // video (1).
        if (resultCode == RESULT_CODE && data != null) {
            resultList = data.getParcelableArrayListExtra("ImageBeans");

            List<String> paths = new ArrayList<>();
            if (choiceType == 0) {
                if (resultList != null && resultList.size() > 0) {
                    for (MediaDataBean bean : resultList) {
                        // Caps the grid at nine images. With the placeholder plus 7 images (size
                        // 8) and 4 picked, the first two are inserted (size 9, then 10) and the
                        // other two are dropped, from paths as well, so they are never uploaded.
                        if (localImages.size() < 10) {
                            localImages.add(localImages.size() - 1, new LocalImage(bean.getMediaPath()));
                            paths.add(bean.getMediaPath());
                        }
                    }
                }
                adapter.setList(localImages);
                // Setting the adapter again redraws the grid with the inserted items.
                hListView.setAdapter(adapter);
            } else if (choiceType == 1) {

                if (resultList != null && resultList.size() > 0) {
                    for (MediaDataBean bean : resultList) {
                        paths.add(bean.getMediaPath());
                    }
                }
                // frame(1000000) asks Glide for the frame one second into the video (the value is
                // in microseconds) as the thumbnail; the default picture shows while it loads or
                // if it fails.
                RequestOptions options = new RequestOptions().frame(1000000).centerCrop().error(R.mipmap.bg_default_changfangxing)
                        .placeholder(R.mipmap.bg_default_changfangxing);
                Glide.with(EditGuanggaowenanActivity.this).setDefaultRequestOptions(options).load(paths.get(0)).into(iv_shipin);

            }
            // The dialog stays open until upLoadMFiles gets an answer for images, or until
            // onMessageEvent runs for a video.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            if (choiceType == 1) {
                File file = new File(paths.get(0));
                // The video's file name is used both as the file name and as the title when asking
                // for upload params.
                getParams(file.getName(), file.getName(), file);
            } else {
                List<File> files = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    files.add(new File(paths.get(i)));
                }
                // All picked images go up in one request; upLoadMFiles pairs the returned entries
                // with these files by index.
                upLoadMFiles(files, fileType);

            }


        }
    }

    private void uploadFile(List<String> paths) {
        UploadFileModel uploadFileModel = new UploadFileModel();
        uploadFileModel.uploadPropertyFiles(this, fileType, paths, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    ResponseListBeanUtils<Img> uploadBean = gson.fromJson(response.toString(), new TypeToken<ResponseListBeanUtils<Img>>() {
                    }.getType());
                    DevLog.e(response.toString());
                    if (choiceType == 0) {
                        imgs.add(uploadBean.getData().get(0).getSmallImg());
                    } else if (choiceType == 1) {
                        video = uploadBean.getData().get(0).getOriginalImg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    private void getParams(String fileName, String title, File file) {
        // Asks the server for upload credentials, an upload address and a video id, then starts
        // the video upload with them.
        new ALiUpLoadModel().getParams(EditGuanggaowenanActivity.this, fileName, title, new IUpLoadParamsView() {
            @Override
            public void success(UpLoadBean upLoadBean, String uploadAuth, String uploadAddress, String videoId) {
                try {
                    // videoId is stored as soon as the params arrive, before the upload finishes,
                    // so from here on check() treats the video as chosen.
                    EditGuanggaowenanActivity.this.videoId = videoId;

                    DevLog.e("videoId:" + videoId);

                    if (upLoadBean != null) {
                        UpLoadVideoUtils.getInstance().init(EditGuanggaowenanActivity.this, upLoadBean.getAccessKeyId(), upLoadBean.getAccessKeySecret(), upLoadBean.getSecurityToken(), upLoadBean.getExpiration(), uploadAuth, uploadAddress, videoId);
                        UpLoadVideoUtils.getInstance().startUpLoad(file.getPath(), "oss-cn-hangzhou.aliyuncs.com", "BUCKET_NAME", file.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // what 0 is handled as a finished video upload: a toast, then the dialog opened in
        // onActivityResult is closed. Other values are ignored.
        if (messageEvent.getWhat() == 0) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "上传视频成功");
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }


    private void upLoadImages(String path) {
        UploadFileModel uploadFileModel = new UploadFileModel();
        uploadFileModel.uploadPropertyFiles(this, path, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response != null) {
                        if (response.getString("errorCode").equals("0")) {
                            String romateImg = response.getString("result");
                            romateImgs.add(romateImg);
                            handler.sendEmptyMessage(100);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DevLog.e("jsonobject" + response.toString());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                DevLog.e("stringfail" + response);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any grid tap switches back to image mode, even on an image cell; only the placeholder
        // opens the picker.
        fileType = "PNG";
        choiceType = 0;
        if (localImages.get(position).getLocalUrl().equals("camera")) {
            addImages();
        }
    }


    /**
     * 校验
     */
    private boolean check() {
        // The checks run in this order and stop at the first failure with a toast: title, media,
        // content, link, link type.
        if ("".equals(et_title.getText().toString()) || et_title.getText().toString() == null) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "文案标题不能为空！");
            return false;
        }
        // The media checks need images or a video but not both. imgs counts only images whose
        // upload has returned, and videoId is non-null once a video is loaded or its params have
        // arrived. E.g. 2 uploaded images with videoId null pass both checks, while adding a video
        // then fails the next one.
        if (imgs.size() <= 0 && videoId == null) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "图片或者视频至少选择一个！");
            return false;

        }
        if (imgs.size() > 0 && videoId != null) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "图片或者视频只能二选一！");
            return false;
        }
        if ("".equals(et_content.getText().toString()) || et_content.getText().toString() == null) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "文案内容不能为空！");
            return false;
        }
        if ("".equals(et_url.getText().toString()) || et_url.getText().toString() == null) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "推广链接不能为空！");
            return false;
        }
        if (linkType == null || "".equals(linkType)) {
            ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, "链接类型不能为空！");
            return false;
        }

        return true;
    }

    /**
     * size() includes the camera placeholder, so 10 means nine images already.
     */
    private void addImages() {
        if (localImages.size() >= 10) {
            ToastUtil.getInstance().show(this, "您最多只能上传9张图片");
            return;
        }
        // The picker allows 9 per pick no matter how many images are already in the grid;
        // onActivityResult drops whatever would go past nine.
        new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .needCamera(false)
                .cachePath(cachePath)
                .displayer(new GlideImagePickerDisplayer())
                .needVideo(false)
                .build()
                .start(EditGuanggaowenanActivity.this, REQUEST_CODE,
                        RESULT_CODE);


    }

    private void addVideo() {
        // Single pick with videos shown; no cache path is set for this picker.
        new ImagePicker.Builder()
                .pickType(ImagePickType.SINGLE)
                .needCamera(false)
                .needVideo(true)
                .build()
                .start(EditGuanggaowenanActivity.this, REQUEST_CODE,
                        RESULT_CODE);
    }

    private void editWenan() {
        // The form's current text is sent, not the values cached from the loaded post.
        title = et_title.getText().toString();
        link = et_url.getText().toString();
        desp = et_content.getText().toString();
        // res is rebuilt from imgs on each call, e.g. imgs [a, b] gives "a,b,". videoId is passed
        // as it is, so it is null when there is no video.
        res = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            res.append(imgs.get(i)).append(",");
        }
        new AdsModel().editAds(EditGuanggaowenanActivity.this, id, title, link, linkType, res.toString(), desp, videoId, new IAdsOptionView() {
            @Override
            public void success(String code, String mes, String result) {
                // On code "0" the next screen opens with the same id and link type, and this
                // activity is not finished. Any other code shows the server's message.
                if ("0".equals(code)) {
                    Intent intent = new Intent();
                    intent.setClass(EditGuanggaowenanActivity.this, RedPackageSettingActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("linkType", linkType);
                    startActivity(intent);
                } else {
                    ToastUtil.getInstance().show(EditGuanggaowenanActivity.this, mes);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    private void getAdsDetail() {
        new AdsModel().adsDetails(EditGuanggaowenanActivity.this, id, new IAdsDetailView() {
            @Override
            public void success(AdsBean adsBean) {
                // Fills the form and the cached fields from the loaded post; a null bean leaves
                // the form empty.
                if (adsBean != null) {
                    et_title.setText(adsBean.getTitle());
                    et_content.setText(adsBean.getDesp());
                    et_url.setText(adsBean.getLink());
                    title = adsBean.getTitle();
                    desp = adsBean.getDesp();
                    link = adsBean.getLink();
                    linkType = adsBean.getLinkType();
                    // Maps the stored id back to the label the type dialog uses; an id outside "1"
                    // to "6" leaves the label unchanged.
                    switch (linkType) {
                        case "1":
                            tv_type.setText("网店");
                            break;
                        case "2":
                            tv_type.setText("APP");
                            break;
                        case "3":
                            tv_type.setText("公众号");
                            break;
                        case "4":
                            tv_type.setText("个人微信");
                            break;
                        case "5":
                            tv_type.setText("手机号");
                            break;
                        case "6":
                            tv_type.setText("其他");
                            break;
                    }
                    String res_str = adsBean.getRes();
                    if (res_str != null && !"".equals(res_str)) {
                        // The stored string is comma-separated, and split drops the trailing empty
                        // piece, so "a,b," gives two URLs.
                        String[] urls = res_str.split(",");
                        for (int i = 0; i < urls.length; i++) {
                            imgs.add(urls[i]);
                            res.append(urls[i]).append(",");
                            LocalImage image = new LocalImage();
                            // Server images are marked with type 1 and keep their URL in localUrl.
                            image.setType(1);
                            image.setLocalUrl(urls[i]);
                            // Server images go in before the placeholder, in the same order as
                            // imgs. The delete callback in initViews relies on this, because it
                            // removes the same position from both lists.
                            localImages.add(localImages.size() - 1, image);
                        }
                        adapter.setList(localImages);
                        hListView.setAdapter(adapter);
                    }
                    videoId = adsBean.getVideo();
                    // An empty video id counts as no video, so check() sees null.
                    if (videoId == null || "".equals(videoId)) {
                        videoId = null;
                    }
                    RequestOptions options = new RequestOptions().frame(1000000).centerCrop().error(R.mipmap.bg_default_changfangxing)
                            .placeholder(R.mipmap.bg_default_changfangxing);
                    // The thumbnail comes from the stored video's address as built by UrlUtils,
                    // with the same frame and placeholder options as a picked video.
                    Glide.with(EditGuanggaowenanActivity.this).setDefaultRequestOptions(options).load(UrlUtils.getInstance().getUrl(adsBean.getVideo())).into(iv_shipin);
                }
            }

            @Override
            public void showToast(String msg) {

            }
        });
    }

    public void upLoadMFiles(List<File> files, String fileType) {
        // All files go up in one request. The success handler closes the loading dialog and parses
        // the reply as a list of Img entries. choiceType is read when the reply arrives, not when
        // the upload started.
        new UploadFileModel().uploadFiles(this, files, fileType, new IUpLoadFilesView() {
            @Override
            public void success(String response) {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Gson gson = new Gson();
                    ResponseListBeanUtils<Img> uploadBean = gson.fromJson(response, new TypeToken<ResponseListBeanUtils<Img>>() {
                    }.getType());

                    DevLog.e(response);
                    // For images, every returned small-image URL is appended to imgs, but for an
                    // image deleted from the grid before its upload returned. For a video, only
                    // the first entry's original URL is kept.
                    if (choiceType == 0) {
                        if (uploadBean.getData() != null) {
                            for (int i = 0; i < uploadBean.getData().size(); i++) {
                                // Entry i is paired with files.get(i), so the reply is taken to be
                                // in request order. An entry is kept only while its file is still
                                // a grid item, e.g. files [a, b, c] with b deleted in the meantime
                                // add the URLs of a and c to imgs.
                                for (LocalImage image : localImages) {
                                    if (image.getLocalUrl().equals(files.get(i).getPath())) {
                                        imgs.add(uploadBean.getData().get(i).getSmallImg());
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (choiceType == 1) {
                        video = uploadBean.getData().get(0).getOriginalImg();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showToast(String msg) {
                // A failed upload closes the loading dialog too.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

        });
    }
}
