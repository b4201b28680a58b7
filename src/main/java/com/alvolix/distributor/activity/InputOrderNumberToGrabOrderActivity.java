/*
 * Shows a non-cancelable numeric input dialog as the activity's whole content. On confirm, it
 * forwards the trimmed entry to QRCodeInformationProcessingActivity with alertType 5 and a fixed
 * flag, and dismissing the dialog finishes the activity. The dialog is held in a field so the
 * listeners and onDestroy all act on the same instance. startRequest posts an order number to the
 * server, opens ScanCodeForGrabOrdersResultActivity with the outcome, broadcasts refresh events on
 * success, and then finishes. finish drops the exit animation, and the back key is consumed at the
 * activity.
 */
package com.alvolix.distributor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ObjectUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.entity.eventbus.ToRefreshWrap;
import com.alvolix.distributor.network.ApiClient;
import com.alvolix.distributor.network.CallServer;
import com.alvolix.distributor.network.request.LauEntityRequest;

import org.greenrobot.eventbus.EventBus;

public class InputOrderNumberToGrabOrderActivity extends AppCompatActivity {
    /**
     * Shared by the confirm listener, the dismiss listener and onDestroy, so all three act on one
     * dialog.
     */
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing a still-showing dialog here keeps its window from outliving the activity.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()){
            mMaterialDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOrderNumberInputDialog();
    }

    private void showOrderNumberInputDialog() {

        // 24 is given as both the minimum and the maximum length, so only a 24-character entry is
        // in range. The input callback is empty because confirm is handled by the button listener
        // set below.
        mMaterialDialog = new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("请输入小票上面订单编号")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRangeRes(24, 24, R.color.red_btn_bg_color)
                .input("请输入订单编号", null, (dialog, input) -> {
                })
                .positiveText("确认")
                .negativeText("放弃")
                .show();
        EditText inputEditText = mMaterialDialog.getInputEditText();
        inputEditText.setMaxLines(1);
        // The length filter stops typing at 24 characters, matching the range declared on the
        // dialog.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Setting the listener directly on the button replaces the dialog's own click handling for
        // it, so pressing confirm runs only this lambda.
        mMaterialDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(v -> {
            toQRCodeInformationProcessingActivity(5, mMaterialDialog.getInputEditText().getText().toString().trim());
        });
        // Without this, back or an outside tap would dismiss the dialog and, through the listener
        // below, finish the activity.
        mMaterialDialog.setCancelable(false);
        mMaterialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The isFinishing check avoids a second finish call when the activity is already
                // closing, for example when onDestroy dismisses the dialog.
                if (ObjectUtils.isNotEmpty(InputOrderNumberToGrabOrderActivity.this) && ObjectUtils.isNotEmpty(mMaterialDialog) &&
                        !InputOrderNumberToGrabOrderActivity.this.isFinishing()) {
                    InputOrderNumberToGrabOrderActivity.this.finish();
                }
            }
        });
    }

    /***
     * 跳转到信息加工页
     */
    private void toQRCodeInformationProcessingActivity(int alertType, String data) {
        // The receiving page tells this entry apart by alertType 5 and the flag string; data holds
        // the trimmed number, which may be empty.
        Intent intent = new Intent(this, QRCodeInformationProcessingActivity.class);
        intent.putExtra("alertType", alertType);
        intent.putExtra("data", data);
        intent.putExtra("flag", "runnerScancodeToGrabOrder");
        startActivity(intent);
    }

    private void startRequest(String data) {
        LauEntityRequest request = ApiClient.robOrderBySacnCoedeRequest(data);
        // Request code 0 is not read by the callback, and a reply that arrives after the activity
        // began finishing is dropped.
        CallServer.getInstance().request(0, this, request, (what, response) -> {
            if (isFinishing()) {
                return;
            }
            if (response.isSucceed()) {
                toScanCodeForGrabOrdersResultActivity(2, "抢单成功");
                // Two refresh events are posted, one carrying 1 and one carrying 3, with the same
                // message text.
                EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 1));
                EventBus.getDefault().post(new ToRefreshWrap("有新订单了,刷新新订单页面", 3));
            } else {
                toScanCodeForGrabOrdersResultActivity(1, response.error());
            }
            // The activity finishes in both branches, so the result page is left to show the
            // outcome.
            finish();
        }, false, true, "正在抢单,请稍等...");
    }
    /***
     * 跳转到抢单结果页
     */
    private void toScanCodeForGrabOrdersResultActivity(int alertType, String response) {
        Intent intent = new Intent(this, ScanCodeForGrabOrdersResultActivity.class);
        intent.putExtra("alertType", alertType);
        intent.putExtra("msg", response);
        startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources makes the activity close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key at the activity; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
