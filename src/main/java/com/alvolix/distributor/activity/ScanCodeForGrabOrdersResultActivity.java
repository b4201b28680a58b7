/*
 * Shows a single result dialog built from the "alertType" and "msg" intent extras and closes the
 * activity when that dialog goes away. An alertType of 2 gives a success dialog that closes itself
 * after 500 ms; any other value, including the default 0 when the extra is absent, gives an error
 * dialog with no timer. Both dialogs ignore outside touches and cancellation, and finish()
 * suppresses the closing transition.
 */
package com.alvolix.distributor.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.alvolix.distributor.widget.sweetalert.SweetAlertDialog;

public class ScanCodeForGrabOrdersResultActivity extends AppCompatActivity {

    private int mAlertType;
    private String mMsg;
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog still on screen so its window does not outlive the activity.
        if(mSweetAlertDialog != null && mSweetAlertDialog.isShowing()){
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAlertType = getIntent().getIntExtra("alertType",0);
        mMsg = getIntent().getStringExtra("msg");

        showResultDialog();
    }

    private void showResultDialog(){
        // The value 2 selects the success style; every other value falls through to the error
        // branch.
        if(mAlertType == 2){
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setCancelable(false);
            // The transparent window background leaves only the dialog's own drawing visible.
            mSweetAlertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mSweetAlertDialog.setTitleText(mMsg)
                    .show();
            // After 500 ms, dismisses and finishes only if the activity is not already finishing.
            ViewUtils.runOnUiThreadDelayed(() -> {
                if(ObjectUtils.isNotEmpty(this) && ObjectUtils.isNotEmpty(mSweetAlertDialog) && !isFinishing()){
                    mSweetAlertDialog.dismiss();
                    finish();
                }
            }, 500);
            // 弹窗关闭后结束页面
            mSweetAlertDialog.setOnDismissListener((dialog) -> finish());

        }else{
            // With no timer, this dialog stays until it is dismissed through its own controls,
            // which then finishes the activity.
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            mSweetAlertDialog.setCanceledOnTouchOutside(false);
            mSweetAlertDialog.setCancelable(false);
            mSweetAlertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mSweetAlertDialog.setTitleText(mMsg)
                    .show();
            // 弹窗关闭后结束页面
            mSweetAlertDialog.setOnDismissListener((dialog) -> finish());
        }

    }
    /**
     * finish()之后发现activity切换的时候还是有一个过渡动画，那么如何关闭这个动画呢？
     *
     * <p>在finish()或者startActivity(intent)之后，用 overridePendingTransition(0, 0)
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly, so it also skips the transition animation.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is reported as handled here; other keys return false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }

}
