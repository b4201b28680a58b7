/*
 * Lets the user edit the default SMS template kept in shared preferences under
 * "default_sms_template". The editor is filled with the saved text, or with the string resource
 * when nothing is saved. The submit button stores the trimmed text and closes the screen.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.aries.ui.view.title.TitleBarView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.alvolix.distributor.R;
import com.alvolix.distributor.fast.module.activity.FastTitleActivity;

/**
 * 说明:  短信模板设置页面
 */
public class SmsTemplateSettingActivity extends FastTitleActivity {

    private String mDefaultSmsTemplate;

    @Override public void initView(Bundle savedInstanceState) {
        mDefaultSmsTemplate = SPUtils.getInstance().getString("default_sms_template", StringUtils.getString(R.string.default_sms_template));
        mEtTemplate.setText(mDefaultSmsTemplate);
    }

    @Override public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("短信模板设置");
    }

    @Override public int getContentLayout() {
        return R.layout.activity_sms_template_setting;
    }

    @BindView(R.id.et_template) EditText mEtTemplate;
    @BindView(R.id.sbt_submit) SuperButton mSbtSubmit;

    @OnClick(R.id.sbt_submit)
    public void onViewClicked() {
        // Input is trimmed first, so a template of only spaces counts as empty and is rejected
        // with a warning.
        String defaultSmsTemplate = mEtTemplate.getText().toString().trim();
        if(ObjectUtils.isNotEmpty(defaultSmsTemplate)) {
            //保存默认模板
            SPUtils.getInstance().put("default_sms_template", defaultSmsTemplate);
            showPuddingSuccessView("模板设置成功！");
            // Closing waits 1000 ms so the success notice is visible before the activity finishes.
            ViewUtils.runOnUiThreadDelayed(() -> finish(),1*1000L);
        }else {
            showPuddingWarnView("请输入模板内容！");
        }
    }
}
