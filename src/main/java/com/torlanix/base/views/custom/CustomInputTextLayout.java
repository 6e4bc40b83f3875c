/*
 * Compound input field: it inflates a layout holding an EditText and an eye icon, fills hint,
 * single-line and left icon from XML attributes, and adds password masking, normal and error
 * styles, keyboard control and a shake effect. The flags eyeEnabled and masked are shared by
 * setMask, the two style methods and the eye click handler. Only setEyeClickListener shows the
 * icon and lets applyNormalStyle mask, so the constructor's own applyNormalStyle call never masks.
 * applyErrorStyle reveals masked text, and applyNormalStyle masks it again while the eye is
 * enabled. Keyboard display is posted on a Handler so hideKeyboard can cancel it.
 */
package com.torlanix.base.views.custom;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resource.ids.DrawableRes2;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;
import app.resource.ids.StyleableIds;

public class CustomInputTextLayout extends RelativeLayout {

    public final EditText editText;
    public final ImageView eyeIcon;
    public final Context context;
    public final Handler handler;
    public final ShowKeyboardRunnable showKeyboardRunnable;

    /**
     * Set only by setEyeClickListener and never cleared here; applyNormalStyle re-masks only while
     * it is true.
     */
    public boolean eyeEnabled = false;

    /**
     * Follows the last setMask call; false until the first one.
     */
    public boolean masked;

    public CustomInputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // With this layout as root the views are attached to it, and the returned view is this
        // layout itself.
        View v = inflate(context, LayoutIds.login_input_custom_layout, this);
        this.editText = (EditText) v.findViewById(IdResources.id_et_input);
        this.eyeIcon = (ImageView) v.findViewById(IdResources.id_img_eye);

        editText.setContentDescription(context.getString(StringRes2.content_des_login_password));
        editText.setSingleLine();

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Created with no arguments, it posts to the looper of the constructing thread.
        handler = new Handler();
        showKeyboardRunnable = new ShowKeyboardRunnable();

        // The layout takes focus only if no descendant, such as the EditText, wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // custom attributes
        TypedArray a = null;
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            a = context.obtainStyledAttributes(attrs, StyleableIds.CustomInputTextLayout, 0, 0);
            String hint = a.getString(StyleableIds.CustomInputTextLayout_inputHint);
            // A missing attribute defaults to true.
            boolean singleLine = a.getBoolean(StyleableIds.CustomInputTextLayout_inputSingleline, true);
            // Null when the attribute is absent, leaving the field with no left icon.
            Drawable iconDrawable = a.getDrawable(StyleableIds.CustomInputTextLayout_inputIcon);

            editText.setHint(hint);
            editText.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);

            if (singleLine) {
                editText.setSingleLine();
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }

        applyNormalStyle();
    }

    public static void toggleMask(CustomInputTextLayout et, boolean mask) {
        et.setMask(mask);
    }

    private void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * The eye image and the masked flag are updated together with the transformation, so they
     * always match the displayed state.
     */
    private void setMask(boolean mask) {
        if (mask) {
            eyeIcon.setImageResource(DrawableRes2.btn_login_eye);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            masked = true;
        } else {
            eyeIcon.setImageResource(DrawableRes2.btn_login_eyeclose);
            // One shared instance is made on the first unmask and reused by every field.
            if (PlainTransformationMethod.instance == null) {
                PlainTransformationMethod.instance = new PlainTransformationMethod();
            }
            editText.setTransformationMethod(PlainTransformationMethod.instance);
            masked = false;
        }

        // set cursor position after set transformation method
        editText.setSelection(editText.getText().length());
    }

    /**
     * Each click runs the listener first, then flips the mask based on the masked flag.
     */
    public final void setEyeClickListener(@Nullable final EyeClickListener l) {
        this.eyeEnabled = true;
        this.eyeIcon.setVisibility(View.VISIBLE);
        this.eyeIcon.setOnClickListener(v -> {
            if (l != null) {
                l.onEyeClick();
            }

            // Trace: masked true gives i true and toggleMask(false) reveals the text; masked false
            // gives i false and masks it.
            boolean i = this.eyeEnabled && this.masked;
            CustomInputTextLayout.toggleMask(CustomInputTextLayout.this, !i);
        });
    }

    /** Shows the keyboard for the inner EditText once the view has had time to take focus. */
    public final void showKeyboard() {
        // Delayed 100 ms; hideKeyboard removes this pending post so a quick hide is not undone by
        // it.
        handler.postDelayed(showKeyboardRunnable, 100);
    }

    public final void hideKeyboard() {
        handler.removeCallbacks(showKeyboardRunnable);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public final void maskPassword() {
        setMask(true);
    }

    public final void applyNormalStyle() {
        editText.setBackgroundResource(DrawableRes2.bg_login_input_phone_et);
        editText.setTextColor(Color.BLACK);
        editText.setTypeface(Typeface.DEFAULT);

        // Re-masks text that applyErrorStyle revealed, only while the eye is enabled.
        if (eyeEnabled) {
            if (!masked) {
                setMask(true);
            }
        }
    }

    public final void setNumericInput() {
        // TYPE_CLASS_PHONE brings up a phone-number keypad.
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public final void setPasswordInput() {
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        setInputType(inputType);
    }

    public void setOnEditListener(TextView.OnEditorActionListener listener){
        editText.setOnEditorActionListener(listener);
    }

    public String getText(){
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    /**
     * Shows the text as the field's error message; null clears it.
     */
    public void setErrorText(@Nullable CharSequence text){
        editText.setError(text);
    }

    public void setTextChangedListener(TextWatcher listener){
        // Listeners are added, not replaced, so each call stacks another watcher.
        editText.addTextChangedListener(listener);
    }

    public final void shakeAnimation(AnimatorListenerAdapter animatorListener) {
        applyErrorStyle();
        // Ten keyframes give nine steps of about 55.6 ms over 500 ms, swinging 25, 15 and 6 pixels
        // to each side and ending at 0, so the layout returns to its place.
        ObjectAnimator shake = ObjectAnimator.ofFloat(CustomInputTextLayout.this, "translationX", 0f, 25.0f, -25f, 25f, -25f,15f, -15f,6f,-6f, 0f);
        shake.addListener(animatorListener);
        shake.setDuration(500);
        shake.start();
    }

    public final void applyErrorStyle() {
        editText.setBackgroundResource(DrawableRes2.bg_login_input_phone_error_et);
        editText.setTextColor(Color.RED);
        // A masked field is revealed here; applyNormalStyle masks it again if the eye is enabled.
        if (masked) {
            setMask(false);
        }
    }

    public final class ShowKeyboardRunnable implements Runnable {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public interface EyeClickListener {
        void onEyeClick();
    }

    public static final class PlainTransformationMethod implements TransformationMethod {
        public static CustomInputTextLayout.PlainTransformationMethod instance = null;

        @Override
        public CharSequence getTransformation(CharSequence charSequence, View view) {
            // Returns the text unchanged, so characters show as typed.
            return charSequence;
        }

        @Override
        public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {
            // nothing to do
        }
    }
}
