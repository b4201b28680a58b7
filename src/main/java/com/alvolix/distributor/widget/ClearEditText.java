/*
 * An EditText that shows a clear icon as its right compound drawable while it is focused and
 * non-empty. Focus changes and every text change (the view listens to itself as a TextWatcher)
 * call updateClearIcon. A touch release over the icon empties the text.
 */
package com.alvolix.distributor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: while it has focus and text, a clear icon shows at its end; tapping the icon
 * empties the field.
 */
public class ClearEditText extends EditText implements TextWatcher {

    private Drawable mClearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // mutate keeps changes to this icon from reaching other users of the same system drawable;
        // the icon is sized to 1.2 times the text size.
        mClearIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate();
        int size = (int) (getTextSize() * 1.2f);
        mClearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(this);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The drawables are replaced only when the wanted state differs from what is shown, and
        // the left, top and bottom drawables are kept.
        if ((drawables[2] == mClearIcon) != show) {
            setCompoundDrawables(drawables[0], drawables[1], show ? mClearIcon : null, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release inside the rightmost icon-wide strip, measured in from the right padding,
        // counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearIcon
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
            // Emptying the text triggers afterTextChanged, which hides the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
