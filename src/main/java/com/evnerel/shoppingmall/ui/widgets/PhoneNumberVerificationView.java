/*
 * Wraps one phone-type EditText, capped at 11 characters, in a LinearLayout and checks its trimmed
 * text with PatternMatch only when the number is read.
 */
package com.evnerel.shoppingmall.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evnerel.shoppingmall.base.util.PatternMatch;

/**
 * A phone number field that hands out the number only when it is a valid mobile number.
 */
public class PhoneNumberVerificationView extends LinearLayout {
    private final EditText editText;

    public PhoneNumberVerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // LengthFilter cuts longer typed or pasted text down to 11 characters rather than refusing
        // it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editText.setHint("请输入手机号码");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The entered number, or "手机号有误" when it is not a valid mobile number.
     */
    public String getPhoneNumber() {
        // Trimming first means surrounding spaces neither fail the check nor reach the caller, who
        // can tell a failure only by comparing the result against the error text.
        String phone = editText.getText().toString().trim();
        return PatternMatch.getInstance().isMobile(phone) ? phone : "手机号有误";
    }
}
