/*
 * A password field with an eye icon as its right compound drawable. init sets the password input
 * type, places the icon and starts with the text hidden. Each touch release over the icon flips
 * mVisible through showPassword, which swaps the transformation method and the icon's opacity.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 密码输入框: the text starts hidden; tapping the eye icon at its end shows or hides it again
 * (the icon is dim while the text is hidden).
 */
public class PasswordEditText extends EditText {

    private Drawable mEyeIcon;
    private boolean mVisible;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // mutate lets setAlpha change this icon alone rather than the shared system drawable.
        mEyeIcon = getContext().getDrawable(android.R.drawable.ic_menu_view).mutate();
        int size = (int) (getTextSize() * 1.2f);
        mEyeIcon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEyeIcon, drawables[3]);
        showPassword(false);
    }

    private void showPassword(boolean visible) {
        mVisible = visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // The icon is at full alpha (255) while the text is visible and at 100 of 255 while it is
        // hidden.
        mEyeIcon.setAlpha(visible ? 255 : 100);
        // The cursor stays at the end of the text.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's strip is measured from the right padding by the icon width. Returning true
        // consumes the release, so the field's own touch handling does not see it.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEyeIcon.getBounds().width()) {
            showPassword(!mVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
