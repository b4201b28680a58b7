/*
 * Shows and edits the current user's profile: avatar, nickname, login account, gender, role, team
 * and real-name status. Loading runs through the refresh layout: loadData calls autoRefresh, which
 * triggers onRefresh and then getClerkInfo. That response drives the LoadSir status view and fills
 * the rows in setUpView. Edits from the gender dialog, the avatar picker and the name or phone
 * result all go through updatePersonalInfo. On success it posts a "PersonInfo" event, which this
 * same activity receives to reload. The fields mUserSex, mWorkerState and mAgentInfoData are set
 * during loading and read later by the dialog, the status navigation and the team row.
 */
package com.alvolix.distributor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.FileUpLoadResultBean;
import com.alvolix.distributor.entity.PersonInfoBean;
import com.alvolix.distributor.entity.StationMasterBean;
import com.alvolix.distributor.entity.datasupport.HuawuUserModle;
import com.alvolix.distributor.entity.datasupport.WorkerInfoModle;
import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.fast.i.IFastRefreshView;
import com.alvolix.distributor.fast.manager.GlideManager;
import com.alvolix.distributor.fast.manager.LoggerManager;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;
import com.alvolix.distributor.fast.util.SizeUtil;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.ConstantValues;
import com.alvolix.distributor.network.request.EntityRequest;
import com.alvolix.distributor.network.request.HttpCallback;
import com.alvolix.distributor.network.request.HttpEntity;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.network.request.Result;
import com.alvolix.distributor.util.EmptyUtils;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.util.SPUtils;
import com.alvolix.distributor.util.hipermission.HiPermission;
import com.alvolix.distributor.util.hipermission.PermissionCallback;
import com.alvolix.distributor.util.hipermission.PermissionItem;
import com.alvolix.distributor.util.klog.KLog;
import com.alvolix.distributor.widget.compresshelper.CompressHelper;
import com.alvolix.distributor.widget.loadsir.callback.ErrorLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.LoadingLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.NeedLoginLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.SuccessLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.callback.TimeoutLoadSirCallback;
import com.alvolix.distributor.widget.loadsir.core.LoadService;
import com.alvolix.distributor.widget.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends FastTitleActivity implements IFastRefreshView {
    @BindView(R.id.stv_headPhoto)
    SuperTextView mStvHeadPhoto;
    @BindView(R.id.stv_gender)
    SuperTextView mStvGender;
    @BindView(R.id.stv_nickname)
    SuperTextView mStvNickname;
    @BindView(R.id.stv_loginAccountNumber)
    SuperTextView mStvLoginAccountNumber;
    @BindView(R.id.stv_modifyPassword)
    SuperTextView mStvModifyPassword;
    @BindView(R.id.stv_identityRole)
    SuperTextView mStvIdentityRole;
    @BindView(R.id.stv_joinTeam)
    SuperTextView mStvJoinTeam;
    @BindView(R.id.stv_authenticateStatus)
    SuperTextView mStvAuthenticateStatus;
    /**
     * Raw "AgentInfo" JSON from the last profile response. setUpTeamView reads it only when the
     * response has no station master.
     */
    private String mAgentInfoData;
    /**
     * Server gender code: 1 and 2 map to the two gender labels, and anything else shows the empty
     * label. It is overwritten on each load and on each dialog choice.
     */
    private int mUserSex = 1;
    private boolean agreeTag = false;

    /**
     * Request code compared in onActivityResult for name and phone edits returned by another
     * screen.
     */
    private int CLERK_INFO = 10;
    private int CLERK_INFO_ACTIVITY = 2;
    /**
     * 认证状态
     */
    private int mWorkerState;
    private LoadService mLoadService;
    /**
     * 头像View
     */
    private ImageView mIvHeadPhoto;
    private SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;
    /**
     * Request "what" code for the gender update. It is set to 4 just before updatePersonalInfo is
     * called.
     */
    private int flag;

    @Override
    public void initView(Bundle savedInstanceState) {

        // The avatar is drawn into the row's left icon view, so later Glide loads and the local
        // preview after picking a photo both target this view.
        mIvHeadPhoto = mStvHeadPhoto.getLeftIconIV();

        initStatusLayoutManager();
    }

    private void initStatusLayoutManager() {
        // Wraps the content layout so loading, error, timeout and login-required pages can replace
        // it. Retrying from any of those pages shows the loading page again and restarts the
        // refresh.
        mLoadService = LoadSir.getDefault()
                .register(mLyContent, v -> {
                    mLoadService.showCallback(LoadingLoadSirCallback.class);
                    loadData();
                }, result -> {

                    int logicCode = result.getLogicCode();
                    boolean succeed = result.isSucceed();
                    String error = result.error();

                    // Checks run in this order: logic code 401 wins even when the request
                    // succeeded, then success, then an error text equal to the network-exception
                    // string. For example, a failed result with logic code 500 and a different
                    // error text ends on the generic error page.
                    return logicCode == 401 ? NeedLoginLoadSirCallback.class :
                            succeed ? SuccessLoadSirCallback.class : error.equals(StringUtils.getString(R.string.http_exception_network)) ? TimeoutLoadSirCallback.class : ErrorLoadSirCallback.class;
                });
        mLoadService.showLoadingCallback("正在获取用户信息...");
    }

    @Override
    public void loadData() {
        // The refresh layout's callback, not this method, does the fetch. autoRefresh leads to
        // onRefresh, which calls getClerkInfo.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {

        titleBar
                .setTitleMainText("个人信息")
                .setOnLeftTextClickListener(v -> mContext.finish());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //获取取个人信息
        getClerkInfo();

    }

    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;

        //设置下拉刷新头部偏移
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.dp_title_height);
        float dp = SizeUtil.px2dp(titleBarHeight);
        LoggerManager.i("titleBarHeight:" + titleBarHeight + ";dp:" + SizeUtil.px2dp(titleBarHeight));
        refreshLayout.setHeaderInsetStart(dp);
    }


    /**
     * Fetches the profile with request code 4. This is called on pull-to-refresh, on retry from
     * the status page and on every "PersonInfo" event.
     */
    private void getClerkInfo() {

        LauEntityRequest<HttpEntity> personInfoRequest = ApiClient.getPersonInfoRequest();
        CallServer.getInstance().request(4,
                mContext,
                personInfoRequest,
                (what, response) -> {
                    // The response can arrive after the screen is closing. Returning here avoids
                    // touching views that are being torn down.
                    if (this.isFinishing()) return;

                    // Lets the convertor registered in initStatusLayoutManager choose which status
                    // page to show for this result.
                    mLoadService.showWithConvertor(response);

                    boolean succeed = response.isSucceed();
                    // The refresh is ended on both success and failure, so the pull header never
                    // stays spinning.
                    mRefreshLayout.finishRefresh();
                    if (succeed) {
                        String data = response.get().getData();
                        /***获取返回的实体类*/

                        PersonInfoBean personInfoBean = JSONObject.parseObject(data, PersonInfoBean.class);
                        /***获取返回的所属商家的数据*/
                        mAgentInfoData = JsonUtils.getString(data, "AgentInfo");
                        setUpView(personInfoBean);
                    }

                }, false, false, "正在获取个人信息,请稍等...");

    }

    /**
     * Fills every row from a successful profile. The role comes from local preferences, not from
     * the response.
     */
    private void setUpView(PersonInfoBean personInfoBean) {
        boolean isSorter = SPUtils.getInstance().getIsSorter();
        //设置是否是分拣员
        mStvIdentityRole.setRightString(isSorter ? "分拣员" : "骑手");

        HuawuUserModle huawuUser = personInfoBean.getHuawuUser();
        WorkerInfoModle workerInfo = personInfoBean.getWorkerInfo();
        // Kept for toAuthenticateStatusActivity, which picks the destination screen from this
        // state. Before the first successful load it is 0, which routes to the apply page.
        mWorkerState = workerInfo.getWorkerAuth();
        //设置所属团队显示
        setUpTeamView(personInfoBean.getStationMaster());

        // Avatar, nickname, account, gender and status rows are only filled when the user object
        // is present. Otherwise they keep their previous text.
        if (EmptyUtils.isNotEmpty(huawuUser)) {

            /***设置头像*/
            if (EmptyUtils.isNotEmpty(huawuUser.getUserHeadUrl())) {
                GlideManager.loadCircleImg(ConstantValues.getUserImageUrl(huawuUser.getUserHeadUrl()), mIvHeadPhoto, R.mipmap.ic_headimg);
            } else {
                mIvHeadPhoto.setBackgroundResource(R.mipmap.ic_headimg);
            }
            /***昵称*/
            if (EmptyUtils.isNotEmpty(huawuUser.getUserName())) {
                mStvNickname.setRightString(huawuUser.getUserName());
            } else if (EmptyUtils.isNotEmpty(huawuUser.getUserNickName())) {
                mStvNickname.setRightString(huawuUser.getUserNickName());
            } else {
                mStvNickname.setRightString("快送" + huawuUser.getUserId());
            }

            /***登陆账号*/
            if (EmptyUtils.isNotEmpty(SPUtils.getInstance().getString("loginPhone", ""))) {
                mStvLoginAccountNumber.setRightString(SPUtils.getInstance().getString("loginPhone", ""));
            } else {
                mStvLoginAccountNumber.setRightString(getString(R.string.clerk_info_null));
            }
            /***性别*/
            setUpGenderView(huawuUser);
            setUpAuthenticateStatusView(workerInfo);

        }

        //点击头像看大图
        mStvHeadPhoto.setLeftImageViewClickListener(v -> {
            if (NavUtils.isSingleClick()) {
                if (EmptyUtils.isNotEmpty(huawuUser) && EmptyUtils.isNotEmpty(huawuUser.getUserHeadUrl())) {
                    String url = ConstantValues.getUserImageUrl(huawuUser.getUserHeadUrl());
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", url);
                    ActivityUtils.startActivity(bundle, HeadImagePreviewActivity.class);
                }
            }
        });


    }

    /**
     * 设置性别展示
     */
    private void setUpGenderView(HuawuUserModle huawuUser) {
        // The code is saved so the gender dialog can preselect the current choice.
        mUserSex = huawuUser.getUserSex();
        KLog.json("数据库中的性别为: " + mUserSex);
        if (huawuUser.getUserSex() == 1) {
            mStvGender.setRightString(getString(R.string.clerk_info_boy));
        } else if (huawuUser.getUserSex() == 2) {
            mStvGender.setRightString(getString(R.string.clerk_info_girl));
        } else {
            mStvGender.setRightString(getString(R.string.clerk_info_null));
        }
    }

    /**
     * @param workerInfo 设置认证状态显示
     */
    private void setUpAuthenticateStatusView(WorkerInfoModle workerInfo) {
        // Red is reset first because state 5 switches the text to black. Without the reset, a
        // later load in another state would keep the black color.
        mStvAuthenticateStatus.setRightTextColor(ColorUtils.getColor(R.color.font_my_red_color));
        // States 2 to 6 have their own labels, 4 and 5 show the same passed text, and any other
        // value, including 0, shows the not-authenticated label.
        switch (workerInfo.getWorkerAuth()) {
            case 2:
                mStvAuthenticateStatus.setRightString(getString(R.string.clerk_info_approve2));
                break;
            case 3:
                /**被拒*/
                mStvAuthenticateStatus.setRightString("认证未通过");
                break;
            case 4:
                mStvAuthenticateStatus.setRightString("认证已通过");
                break;
            case 5:
                mStvAuthenticateStatus.setRightString("认证已通过");
                mStvAuthenticateStatus.setRightTextColor(ColorUtils.getColor(R.color.text_black));
                break;
            case 6:
                mStvAuthenticateStatus.setRightString(getString(R.string.clerk_info_approve6));
                break;
            default:
                /**未认证*/
                mStvAuthenticateStatus.setRightString(getString(R.string.clerk_info_approve0));
                break;
        }

    }

    /**
     * @param stationMaster 设置所属团队显示
     */
    private void setUpTeamView(StationMasterBean stationMaster) {

        // Team priority is station master first, shown as "name(loginNumber)". Next comes
        // agentName from the stored AgentInfo JSON, and last the no-team label.
        if (ObjectUtils.isNotEmpty(stationMaster)) {
            String stationName = stationMaster.getStationName();
            String stationLoginNumber = stationMaster.getStationLoginNumber();
            mStvJoinTeam.setRightString(stationName + "(" + stationLoginNumber + ")");
        } else if (EmptyUtils.isNotEmpty(mAgentInfoData)) {
            String agentName = JsonUtils.getString(mAgentInfoData, "agentName");
            mStvJoinTeam.setRightString(agentName);
        } else {
            mStvJoinTeam.setRightString(getString(R.string.clerk_info_team_no));
        }
    }


    /**
     * Receives this class's own update broadcasts, since isEventBusEnable returns true, as well as
     * any other poster using the "PersonInfo" flag. It reloads from the server so the rows show
     * the saved values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CommonEvent messageEvent) {
        if ("PersonInfo".equals(messageEvent.getFlag())) {
            getClerkInfo();
        }
    }


    @OnClick({R.id.stv_gender, R.id.stv_modifyPassword, R.id.stv_headPhoto, R.id.stv_authenticateStatus})
    public void onViewClicked(View view) {
        // All four rows share one single-click guard, so a quick double tap cannot open two
        // dialogs or screens.
        if (NavUtils.isSingleClick()) {
            switch (view.getId()) {

                case R.id.stv_gender:
                    showChoiceGenderDialog();
                    break;
                case R.id.stv_modifyPassword:
                    ActivityUtils.startActivity(ModifyPassWordActivity.class);
                    break;
                case R.id.stv_headPhoto:
                    requestPermission();
                    break;
                case R.id.stv_authenticateStatus:
                    //跳转到实名认证
                    toAuthenticateStatusActivity();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Asks for storage and camera permission before opening the image selector. The picked image
     * comes back to onActivityResult under request code 10001.
     */
    private void requestPermission() {
        final List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_storage), R.mipmap.permission_ic_store));
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, getString(R.string.permission_camera), R.mipmap.permission_ic_takephote));
        HiPermission.create(mContext)
                .title(getString(R.string.permission_cus_title))
                .msg("为了你能更换个人头像，我们需要你授予APP的获取文件权限及拍照权限！若拒绝，则无法为你提供更换头像功能！")
                .animStyle(R.style.PermissionAnimModal)
                .style(R.style.PermissionDefaultNormalStyle)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        KLog.json("onClose");
                    }

                    @Override
                    public void onFinish() {
                        KLog.json("onFinish");
                        Intent intent = new Intent(mContext, ImageSelectorActivity.class);
                        startActivityForResult(intent, 10001);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        showPuddingErrorView("你已拒绝了相关权限，无法提供相关功能！");
                        KLog.json("onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        KLog.json("onGuarantee");
                        Intent intent = new Intent(mContext, ImageSelectorActivity.class);
                        startActivityForResult(intent, 10001);
                    }
                });
    }

    private void toAuthenticateStatusActivity() {
        // States 2 to 6 open the status page and pass the state as "id". Every other value opens
        // the application form.
        switch (mWorkerState) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                //跳转到状态页面
                Bundle bundle = new Bundle();
                bundle.putInt("id", mWorkerState);
                ActivityUtils.startActivity(bundle, RealNameSystemAuthenticateStatusActivity.class);
                break;
            default:
                //跳转到申请实名认证页面
                /**未认证*/
                ActivityUtils.startActivity(RealNameSystemAuthenticateActivity.class);
                break;
        }
    }

    private void showChoiceGenderDialog() {

        // Maps the stored code to a list index: 1 becomes 0 and 2 becomes 1. A code of 0 leaves
        // the first item preselected.
        int index = 0;

        if (mUserSex != 0) {
            index = mUserSex - 1;
        }

        new MaterialDialog.Builder(mContext)
                .title("性别")
                .positiveText("确认")
                .items(R.array.gender)
                .itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> {
                    KLog.json("选中的选项为:  " + which);
                    //更改性别
                    flag = 4;
                    // The chosen index is mapped back to the server code (0 becomes 1, 1 becomes
                    // 2) before sending. Any other index keeps the previous value.
                    if (which == 0) {
                        mUserSex = 1;
                    } else if (which == 1) {
                        mUserSex = 2;
                    }
                    updatePersonalInfo("userSex", String.valueOf(mUserSex), flag);
                    // Returning true lets the dialog accept this selection.
                    return true;
                })
                .negativeText("取消").show();
    }

    /**
     * Sends one profile field as a key and value, using the caller's request code as "what".
     * Success posts the "PersonInfo" event, which reloads this screen. Failure shows the server's
     * error text.
     */
    private void updatePersonalInfo(String key,
                                    String value,
                                    int what) {

        EntityRequest entityRequest = ApiClient.updateUserBaseInfo(key, value);
        CallServer.getInstance().request(what,
                mContext,
                entityRequest,
                new HttpCallback<HttpEntity>() {
                    @Override
                    public void onResponse(int what, Result<HttpEntity> response) {
                        if (response.isSucceed()) {
                            showPuddingSuccessView("修改成功!");
                            EventBus.getDefault().post(new CommonEvent("PersonInfo", "通知待开始页面刷新"));
                        } else {
                            showPuddingErrorView(response.error());

                        }
                    }
                }, true, true, "正在修改,请稍等...");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //修改骑手相关信息
        if (requestCode == CLERK_INFO && data != null) {

            switch (resultCode) {
                case 1:
                    //姓名
                    String name = data.getStringExtra("updateInfo_to_clerkInfo_name");
                    // An update is sent only when the returned value differs from the text already
                    // shown in the row.
                    if (!name.equals(mStvNickname.getRightTextView().getText().toString())) {
                        updatePersonalInfo("userNickName", name, 1);
                    }
                    break;
                case 2:
                    //手机
                    String phone = data.getStringExtra("updateInfo_to_clerkInfo_phone");
                    if (!phone.equals(mStvLoginAccountNumber.getRightTextView().getText().toString())) {
                        updatePersonalInfo("workerPhone", phone, 2);
                    }
                    break;
            }

        } else if (requestCode == 10001 && data != null) {
            // Only the first selected path is used. It is shown in the avatar at once, before the
            // upload finishes, and then uploaded.
            List<String> mResultArrayList = data.getStringArrayListExtra("select_result");
            //上传头像图片
            GlideManager.loadCircleImg(mResultArrayList.get(0), mIvHeadPhoto, R.mipmap.ic_headimg);
            uploadLoading(mResultArrayList.get(0));
        }
    }

    /**
     * Compresses the picked file, uploads it with request code 10001, then saves the returned
     * server path as "userHeadUrl" with request code 5.
     */
    private void uploadLoading(String path) {

        File file = new File(path);
        //压缩图片
        File compactFile = CompressHelper.getDefault(this).compressToFile(file);
        try {
            LauEntityRequest<HttpEntity> request = ApiClient.uploadImageRequest(compactFile);
            CallServer.getInstance().request(10001, mContext, request, (what, response) -> {
                // 请求结果，成功或者失败。
                if (response.isSucceed()) {
                    String data = response.get().getData();
                    KLog.json("上传图片返回结果" + data);
                    // The upload result is parsed with Gson into a file list. An empty list counts
                    // as a failed upload.
                    List<FileUpLoadResultBean.ListBean> listBeans = new Gson().fromJson(data, FileUpLoadResultBean.class).getList();
                    if (ObjectUtils.isNotEmpty(listBeans)) {
                        showPuddingSuccessView("上传成功");
                        String filePath = listBeans.get(0).getFilePath();
                        // The profile update for the new avatar is posted to the UI thread. Its
                        // success event then triggers a reload that shows the server copy.
                        ViewUtils.runOnUiThread(() -> updatePersonalInfo("userHeadUrl", filePath, 5));
                    } else {
                        showPuddingErrorView("上传失败,请重试!");
                    }


                } else {
                    showPuddingErrorView("上传失败,请重试!");
                }
            }, false, true, "正在上传图片,请稍等...");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            showPuddingErrorView("上传失败,请重试!");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_personalinfo;
    }

    @Override
    public boolean isEventBusEnable() {
        // Returning true registers this activity with EventBus, which onMainEventBus needs in
        // order to receive "PersonInfo" events.
        return true;
    }
}
