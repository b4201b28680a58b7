/*
 * Runs a scanned-code order grab behind a dialog and closes itself when the dialog goes away.
 * onCreate reads the alertType, data and flag extras. An alertType of 5 shows a progress dialog
 * and sends a request chosen by flag; any other value shows data as the title of an error dialog.
 * Every dialog's dismiss listener calls finish(), so the activity ends with its dialog. On a
 * successful grab, events are posted through EventBus so other screens can refresh.
 */
package com.alvolix.distributor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alvolix.distributor.entity.eventbus.CommonEvent;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.LauEntityRequest;
import com.alvolix.distributor.util.NavUtils;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class QRCodeInformationProcessingActivity extends Activity {


    /**
     * mBoxId is filled from the boxId extra only on the sorter path.
     */
    private String mDataType = "", mBoxId = "";
    private int mAlertType;

    private String mData;
    private SweetAlertDialog mSweetAlertDialog;
    private String mFlag;
    /**
     * Read once in onCreate, it decides which pair of ToRefreshWrap codes a runner grab posts.
     */
    private boolean mOrderTypeIsScanCodeFromDb;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing())
            mSweetAlertDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlertType = getIntent().getIntExtra("alertType", 0);
        mData = getIntent().getStringExtra("data");
        mFlag = getIntent().getStringExtra("flag");
        mOrderTypeIsScanCodeFromDb = NavUtils.getGradOrderTypeIsScanCodeFromDb();
        if (mAlertType == 5) {
            showMultiStateDialog();
        } else {
            showErrorDialog();
        }

    }

    private void showErrorDialog() {
        mSweetAlertDialog = new SweetAlertDialog(QRCodeInformationProcessingActivity.this, SweetAlertDialog.ERROR_TYPE);
        mSweetAlertDialog.setTitleText(mData);
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        // Cancel and outside-touch are disabled, so the dialog closes through its own auto-dismiss
        // (1000 ms) or its buttons, and either way the dismiss listener finishes the activity.
        mSweetAlertDialog.autoDismissWithAnimation(true, 1000);
        mSweetAlertDialog.setOnDismissListener(sweetAlertDialog -> finish());
        mSweetAlertDialog.show();
    }

    private void showMultiStateDialog() {
        mSweetAlertDialog = new SweetAlertDialog(QRCodeInformationProcessingActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在抢单,请稍等....");
        mSweetAlertDialog.setCancelable(false);
        mSweetAlertDialog.setCanceledOnTouchOutside(false);
        mSweetAlertDialog.setOnDismissListener(sweetAlertDialog -> finish());
        mSweetAlertDialog.show();
        // The request starts only after the progress dialog is showing, because both callbacks
        // update this same dialog in place rather than creating a new one.
        startRequest(mData);

    }

    private void startRequest(String orderNumber) {
        // mFlag is compared case-sensitively with three fixed strings. Any other value sends no
        // request and leaves the progress dialog up.
        if (mFlag.equals("runnerScancodeToGrabOrder")) {
            runnerGrabsOrders(orderNumber);
        } else if (mFlag.equals("sorterScanCodePutIntoBox")) {
            // The box id is read only here because only the sorter request needs it.
            mBoxId = getIntent().getStringExtra("boxId");
            sorterGrabsOrders(orderNumber);
        } else if (mFlag.equals("depositMealScancodeToSearch")) {

        }
    }

    /**
     * 骑手扫码抢单
     */
    private void runnerGrabsOrders(String orderNumber) {
        LauEntityRequest request = ApiClient.robOrderBySacnCoedeRequest(orderNumber);
        // The result arrives through the callback, and the two false flags and the message are
        // passed straight to CallServer.
        CallServer.getInstance().request(0, this, request, (what, result) -> {
            // The response may arrive after the activity has begun finishing, and updating the
            // dialog is skipped in that case.
            if (isFinishing()) {
                return;
            }
            if (result.isSucceed()) {
                mSweetAlertDialog.setTitleText("抢单成功!")
                        .setConfirmText("确定")
                        .autoDismissWithAnimation(true, 1000);
                // The dialog switches from progress to success in place. When it auto-dismisses,
                // the listener set in showMultiStateDialog finishes the activity.
                mSweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // Posts two refresh events whose codes depend on the flag read in onCreate: 3 and
                // 4 when it is true, 1 and 3 otherwise.
                if (mOrderTypeIsScanCodeFromDb) {
                    EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                    EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 4));
                } else {
                    EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
                    EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
                }
            } else {
                // The server's error text becomes the dialog title. For example, a rejected grab
                // shows that message in the error style for about 1000 ms before the activity
                // closes.
                String error = result.error();
                mSweetAlertDialog.setTitleText(error)
                        .setConfirmText("确定")
                        .autoDismissWithAnimation(true, 1000);
                mSweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mSweetAlertDialog.setOnDismissListener(sweetAlertDialog -> finish());
            }
        }, false, false, "正在抢单,请稍等...");
    }

    /**
     * 分拣扫码抢单并装箱
     */
    private void sorterGrabsOrders(String orderNumber) {
        LauEntityRequest request = ApiClient.robOrderBySacnCoedeAndPutInABoxRequest(orderNumber, mBoxId);
        CallServer.getInstance().request(0, this, request, (what, result) -> {
            if (isFinishing()) {
                return;
            }
            if (result.isSucceed()) {
                mSweetAlertDialog.setTitleText("抢单成功!")
                        .setConfirmText("确定")
                        .autoDismissWithAnimation(true, 1000);
                mSweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                // Posted as sticky, so a box-list subscriber that registers later still receives
                // the event.
                EventBus.getDefault().postSticky(new CommonEvent("boxList", "0"));
            } else {
                String error = result.error();
                mSweetAlertDialog.setTitleText(error)
                        .setConfirmText("确定")
                        .autoDismissWithAnimation(true, 1000);
                mSweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                mSweetAlertDialog.setOnDismissListener(sweetAlertDialog -> finish());
            }
        }, false, false, "正在抢单,请稍等...");


    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing animation.
        overridePendingTransition(0, 0);


    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed and reported as handled, and every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }


}
