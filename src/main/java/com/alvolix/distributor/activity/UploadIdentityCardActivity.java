/*
 * Collects three photos for real-name verification and submits them with the name and ID number
 * taken from the launch extras. Tapping an image slot asks for storage and camera permission, then
 * opens ImageSelectorActivity with request code 10001, 10002 or 10003. onActivityResult shows the
 * chosen image, compresses and uploads it, and on success stores the returned server path in
 * photoOne, photoTwo or photoThree by tag 1 to 3. Submit proceeds only when all three paths are
 * non-empty, and a failed upload resets that slot's path and placeholder. A successful submit sets
 * the stored worker record to state 2, posts a refresh event and closes the screen.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.FileUpLoadResultBean;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.compresshelper.CompressHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传身份证照片
 */
public class UploadIdentityCardActivity extends FastTitleActivity {

    @BindView(R.id.iv_approveFront)
    ImageView mIvApproveFront;
    @BindView(R.id.iv_approveBack)
    ImageView mIvApproveBack;
    @BindView(R.id.iv_approvePeople)
    ImageView mIvApprovePeople;
    @BindView(R.id.sbt_submit)
    SuperButton mSbtSubmit;
    /**
     * Server file paths for slots 1, 2 and 3. An empty string means the slot has no successful
     * upload yet, which is exactly what the submit check tests.
     */
    private String photoOne = "";
    private String photoTwo = "";
    private String photoThree = "";
    /**
     * Passed unchanged to the verification request, since nothing in this class assigns another
     * value.
     */
    private int agentId = -2;
    private String mUserPhone;
    private String mName;
    private String mIdNumber;
    /**
     * Worker record loaded from the local database before the layout is set. approveMethod reads
     * the phone number from it and updates its state after success.
     */
    private WorkerInfoModle mWorkerInfoModle;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE1 = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 2;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE3 = 3;

    @Override
    public int getContentLayout() {
        return R.layout.activity_uploadidentitycard;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("实名认证");
    }

    /**
     * The launching intent must carry extras, because a null bundle throws here. If a key is
     * absent, name or idNumber is simply null and is sent as such.
     */
    @Override
    public void beforeSetContentView() {
        mWorkerInfoModle = NavUtils.getWorkerInfoModleFromDb();
        Bundle bundle = getIntent().getExtras();
        mName = bundle.getString("name");
        mIdNumber = bundle.getString("idNumber");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Each image slot maps to its own request code so onActivityResult knows which slot a picked
     * image belongs to, for example iv_approveBack → 10002 → tag 2 → photoTwo.
     */
    @OnClick({R.id.iv_approveFront, R.id.iv_approveBack, R.id.iv_approvePeople, R.id.sbt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_approveFront:
                requestPermission(10001);
                break;
            case R.id.iv_approveBack:
                requestPermission(10002);
                break;
            case R.id.iv_approvePeople:
                requestPermission(10003);
                break;
            case R.id.sbt_submit:
                if (EmptyUtils.isEmpty(photoOne) || EmptyUtils.isEmpty(photoTwo) || EmptyUtils.isEmpty(photoThree)) {
                    showPuddingWarnView("还有认证图片没有上传!");
                } else {
                    approveMethod();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交信息去服务器
     */
    private void approveMethod() {
        // The phone number is read from the stored worker record at submit time. With no record,
        // submission stops with an error and no request is made.
        if (EmptyUtils.isNotEmpty(mWorkerInfoModle)) {
            mUserPhone = mWorkerInfoModle.getWorkerPhone();
        } else {
            showPuddingErrorView("登录账号为空,暂时进行实名认证!");
            return;
        }
        LauEntityRequest request = ApiClient.realNameSystemAuthenticateRequest(mName, mIdNumber, photoOne, photoTwo, photoThree, agentId, mUserPhone);
        // The isFinishing check drops a response that arrives while the screen is closing, so no
        // error view or finish call runs on an activity that is going away.
        CallServer.getInstance().request(0, mContext, request, (what, result) -> {
            if (isFinishing()) {
                return;
            }
            if (result.isSucceed()) {
                // State 2 is written to the local record only after the server reports success.
                // The "PersonInfo" event is posted so subscribers can refresh before this screen
                // closes.
                if (mWorkerInfoModle != null) {
                    mWorkerInfoModle.setWorkerState(2);
                    NavUtils.saveOrUpdateWorkerInfoModle2Db(mWorkerInfoModle);
                    EventBus.getDefault().post(new CommonEvent("PersonInfo", "刷新我的页面"));
                    mContext.finish();
                }
            } else {
                showPuddingErrorView(result.error());
            }
        }, false, true, "正在提交资料,请稍等...");
    }

    /**
     * 请求权限
     */
    private void requestPermission(int requestCode) {
        // Storage and camera are requested together. requestCode is captured by the callback, so
        // the picker result returns carrying the slot's code, while a denial shows an error and
        // opens nothing.
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_storage), R.mipmap.permission_ic_store));
        permissions.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.permission_camera), R.mipmap.permission_ic_takephote));

        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("我们需要你授予APP的获取文件权限及拍照权限,来提供上传图片功能！")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissions)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {
                        startActivityForResult(new Intent(mContext, ImageSelectorActivity.class), requestCode);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了相关权限，无法提供相关功能！");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        startActivityForResult(new Intent(mContext, ImageSelectorActivity.class), requestCode);
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled, so a cancel leaves the slot
        // unchanged. The picker must return a "select_result" list with at least one path, and
        // only its first entry is used.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    ArrayList<String> imgs = data.getStringArrayListExtra("select_result");
                    GlideManager.loadImg(imgs.get(0), mIvApproveFront);
                    upLoading(imgs.get(0), 1);
                    Log.e("tag","onActivityResult1="+photoOne);
                    break;
                case 10002:
                    ArrayList<String> imgs2 = data.getStringArrayListExtra("select_result");
                    GlideManager.loadImg(imgs2.get(0), mIvApproveBack);
                    upLoading(imgs2.get(0), 2);
                    Log.e("tag","onActivityResult2="+photoTwo);
                    break;
                case 10003:
                    ArrayList<String> imgs3 = data.getStringArrayListExtra("select_result");
                    GlideManager.loadImg(imgs3.get(0), mIvApprovePeople);
                    upLoading(imgs3.get(0), 3);
                    Log.e("tag","onActivityResult3="+photoThree);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传图片到服务器
     */
    private void upLoading(String imgStr, int tag) {
        // The chosen file is compressed first, and it is the compressed copy that gets uploaded,
        // not the original.
        File compressedImage = CompressHelper.getDefault(this).compressToFile(new File(imgStr));
        try {
            LauEntityRequest<HttpEntity> request = ApiClient.uploadImageRequest(compressedImage);
            CallServer.getInstance().request(10001, mContext, request, (what, result) -> {
                if (result.isSucceed()) {
                    String resultStr = result.get().getData();
                    KLog.json("上传图片返回结果" + resultStr);
                    // The response's data string is parsed as JSON, and only the first list
                    // entry's file path is kept. An empty or missing list counts as a failed
                    // upload.
                    FileUpLoadResultBean resultBean = new Gson().fromJson(resultStr, FileUpLoadResultBean.class);
                    List<FileUpLoadResultBean.ListBean> imageList = resultBean.getList();
                    if (ObjectUtils.isNotEmpty(imageList)) {
                        showPuddingSuccessView("上传成功");
                        String imgPath = imageList.get(0).getFilePath();
                        showPuddingSuccessView("上传成功");
                        // tag selects the slot, so for tag 2 the path goes to photoTwo. Any tag
                        // outside 1 to 3 stores nothing.
                        switch (tag) {
                            case 1:
                                photoOne = imgPath;
                                break;
                            case 2:
                                photoTwo = imgPath;
                                break;
                            case 3:
                                photoThree = imgPath;
                                break;
                            default:
                                break;
                        }
                    } else {
                        showPuddingErrorView("上传失败,请重试!");
                        setDefaultImage(tag);
                    }
                } else {
                    showPuddingErrorView("上传失败,请重试!");
                    setDefaultImage(tag);
                }
            }, false, true, "正在上传图片,请稍等...");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            showPuddingErrorView("上传失败,请重试!");
            setDefaultImage(tag);
        }
    }


    /**
     * Clears the slot's path so submit refuses until a new upload succeeds, and restores that
     * slot's placeholder. The image drawable is removed so the background resource becomes visible
     * again.
     */
    private void setDefaultImage(int tag) {
        switch (tag) {
            case 1:
                photoOne = "";
                mIvApproveFront.setImageDrawable(null);
                mIvApproveFront.setBackgroundResource(R.drawable.ic_code_one);
                break;
            case 2:
                photoTwo = "";
                mIvApproveBack.setImageDrawable(null);
                mIvApproveBack.setBackgroundResource(R.drawable.ic_code_two);
                break;
            case 3:
                photoThree = "";
                mIvApprovePeople.setImageDrawable(null);
                mIvApprovePeople.setBackgroundResource(R.drawable.ic_code_three);
                break;
            default:
                break;
        }
    }
}
