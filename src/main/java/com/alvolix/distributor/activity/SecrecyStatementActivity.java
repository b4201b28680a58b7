/*
 * Privacy statement screen whose only code sets the title bar's text and makes its left button
 * finish the activity.
 */
package com.alvolix.distributor.activity;

import android.os.Bundle;
import android.view.View;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.lautitle.OnTitleBarLeftListener;
import com.alvolix.distributor.widget.lautitle.TitleBar;

public class SecrecyStatementActivity extends LauActivity {

    TitleBar mTitlebar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_secrecystatement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTitlebar.setTitle("隐私声明")
                .setOnLeftViewListener(new OnTitleBarLeftListener() {
                    @Override
                    public void onLeftClick(View v) {
                        mActivity.finish();
                    }
                });
    }
}
