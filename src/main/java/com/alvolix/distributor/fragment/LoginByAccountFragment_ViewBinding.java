/*
 * Wires LoginByAccountFragment to its layout with ButterKnife. The constructor finds each bound
 * view in the source view, stores it in the fragment's fields, and routes clicks on the
 * forgot-password text and the login button to onViewClicked. unbind undoes all of this exactly
 * once.
 */
package com.alvolix.distributor.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolix.distributor.R;
import com.alvolix.distributor.widget.ClearEditText;
import com.alvolix.distributor.widget.PasswordEditText;

public class LoginByAccountFragment_ViewBinding implements Unbinder {

    private LoginByAccountFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View view7f0902f3;

    private View view7f090082;

    public LoginByAccountFragment_ViewBinding(final LoginByAccountFragment target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the layout lacks the id or
        // the view has a different type.
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone,
                "field 'mEtLoginPhone'", ClearEditText.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password,
                "field 'mEtLoginPassword'", PasswordEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.stv_forgetPassword,
                "field 'mStvForgetPassword' and method 'onViewClicked'");
        target.mStvForgetPassword = Utils.castView(view, R.id.stv_forgetPassword,
                "field 'mStvForgetPassword'", AppCompatTextView.class);
        view7f0902f3 = view;
        // DebouncingOnClickListener forwards each click to the shared onViewClicked handler, which
        // tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_commit,
                "field 'mBtnLoginCommit' and method 'onViewClicked'");
        target.mBtnLoginCommit = Utils.castView(view, R.id.btn_login_commit,
                "field 'mBtnLoginCommit'", AppCompatButton.class);
        view7f090082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLyLoginBody = Utils.findRequiredViewAsType(source, R.id.ly_login_body,
                "field 'mLyLoginBody'", LinearLayout.class);
        target.mVLoginBlank = Utils.findRequiredView(source, R.id.v_login_blank,
                "field 'mVLoginBlank'");
    }

    @Override
    public void unbind() {
        LoginByAccountFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mEtLoginPhone = null;
        target.mEtLoginPassword = null;
        target.mStvForgetPassword = null;
        target.mBtnLoginCommit = null;
        target.mLyLoginBody = null;
        target.mVLoginBlank = null;

        // Clearing the listeners stops these views from holding references back to the fragment.
        view7f0902f3.setOnClickListener(null);
        view7f0902f3 = null;
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
    }
}
