/*
 * An EditText that takes only numeric input and at most six characters through a length filter;
 * getInputContent returns whatever has been typed.
 */
package com.alvolix.distributor.view.verificationcodeview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 验证码输入框: takes up to six digits.
 */
public class VerificationCodeView extends EditText {

    private static final int CODE_LENGTH = 6;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set earlier, for example from the layout, with this
        // single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    /**
     * The digits typed so far ("" when none).
     */
    public String getInputContent() {
        return getText().toString();
    }
}
