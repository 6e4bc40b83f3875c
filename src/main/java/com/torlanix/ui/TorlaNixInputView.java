/*
 * Form field combining a title, a MaskEditText and an error message, with a normal look and an
 * error look. Defaults for text colors, backgrounds and end icons are set first, then overridden
 * by XML attributes when present. showNormalState and showErrorState swap the background, the end
 * icon and the error visibility and keep hasError in step, and in the error state the end icon
 * clears the input. An InputTextWatcher bound to this view watches every edit, and the setters
 * forward to the child views.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.brivanor.ui.MaskEditText;

import app.tracking.action.InputTextWatcher;
import app.startup3.DrawableResources;
import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;
import app.promotion.StringRes2;
import app.startup3.StyleableResources;

public class TorlaNixInputView extends LinearLayout {

    public final TextView titleView;
    public final TextView errorView;
    public final MaskEditText inputView;
    /**
     * The backgrounds and end icons below are the ones applied by showNormalState and
     * showErrorState; an icon id of 0 means no icon.
     */
    public int normalBackgroundRes;
    public int errorBackgroundRes;
    public int normalIconRes;
    public int errorIconRes;
    public OnFocusChangeListener focusChangeListener;
    /**
     * True from showErrorState until the next showNormalState.
     */
    public boolean hasError = false;

    public TorlaNixInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final View view = inflate(getContext(), LayoutIds.torlanix_input_layout, this);

        this.titleView = (TextView) view.findViewById(IdResources.torlanix_input_title);
        this.errorView = (TextView) view.findViewById(IdResources.torlanix_input_error);
        this.inputView = (MaskEditText) view.findViewById(IdResources.torlanix_input_edittext);
        // These defaults match the fallbacks used when reading attributes below, so a tag without
        // these attributes looks the same as a view built in code.
        this.normalBackgroundRes = DrawableResources.torlanix_input_selector;
        this.errorBackgroundRes = DrawableResources.bg_torlanix_input_line_error;
        this.normalIconRes = 0;
        this.errorIconRes = DrawableResources.icon_common_clear;
        this.errorView.setText(getResources().getString(StringRes2.torlanix_input_view_error_msg));
        this.titleView.setTextColor(Color.parseColor("#666666"));
        this.errorView.setTextColor(Color.parseColor("#ff5533"));
        this.inputView.setBackgroundResource(this.normalBackgroundRes);

        if (attrs != null) {
            // Styled attributes are read only when an attribute set is given, and the TypedArray
            // is recycled once every value has been copied out.
            final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.TorlaNixInputView, 0, 0);
            final String title = attributes.getString(StyleableResources.TorlaNixInputView_inputTitle);
            final int titleColor = attributes.getColor(StyleableResources.TorlaNixInputView_inputTextColor, Color.parseColor("#666666"));
            final String errorMsg = attributes.getString(StyleableResources.TorlaNixInputView_errorMsg);
            final int errorHintColor = attributes.getColor(StyleableResources.TorlaNixInputView_errorMsgColor, Color.parseColor("#ff5533"));
            this.normalIconRes = attributes.getResourceId(StyleableResources.TorlaNixInputView_normalIcon, 0);
            this.errorIconRes = attributes.getResourceId(StyleableResources.TorlaNixInputView_errorIcon, DrawableResources.icon_common_clear);
            this.normalBackgroundRes = attributes.getResourceId(StyleableResources.TorlaNixInputView_normalBackground, DrawableResources.torlanix_input_selector);
            this.errorBackgroundRes = attributes.getResourceId(StyleableResources.TorlaNixInputView_errorBackground, DrawableResources.bg_torlanix_input_line_error);

            // A missing title or error message attribute keeps the text set earlier; for the error
            // message that is the string resource.
            if (title != null) {
                this.titleView.setText(title);
            }

            this.titleView.setTextColor(titleColor);

            if (errorMsg != null) {
                this.errorView.setText(errorMsg);
            }

            this.errorView.setTextColor(errorHintColor);
            // Applied again because the attribute may have changed normalBackgroundRes.
            this.inputView.setBackgroundResource(this.normalBackgroundRes);
            attributes.recycle();
        }

        // This watcher is given this view; watchers from setTextWatcher are added beside it rather
        // than replacing it.
        this.inputView.addTextChangedListener(new InputTextWatcher(this));
    }

    public final void showNormalState() {
        this.errorView.setVisibility(GONE);
        this.inputView.setBackgroundResource(this.normalBackgroundRes);
        // When normalIconRes is 0, passing it removes any end icon.
        this.inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.normalIconRes, 0);
        // Clearing the cancel listener stops the end icon from erasing text outside the error
        // state.
        this.inputView.setOnCancelClickListener(null);
        this.hasError = false;
    }

    public final boolean isInputViewReady() {
        // Null only when the inflated layout lacks that edit text id; the setters below check it
        // before forwarding.
        return this.inputView != null;
    }

    public final void showErrorState() {
        this.errorView.setVisibility(VISIBLE);
        this.inputView.setBackgroundResource(this.errorBackgroundRes);
        this.inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.errorIconRes, 0);
        // In the error state the end icon works as a clear button for the wrong input.
        this.inputView.setOnCancelClickListener(new MaskEditText.OnCancelClickListener() {
            @Override
            public void onClick() {
                // Setting empty text notifies every attached TextWatcher, including
                // InputTextWatcher.
                inputView.setText("");
            }
        });
        this.hasError = true;
    }

    public TextView getErrorTextView() {
        return this.errorView;
    }

    public MaskEditText getInputView() {
        return this.inputView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void setErrorIcon(final int iconRes) {
        // Only stored; it takes effect on the next showErrorState.
        this.errorIconRes = iconRes;
    }

    public void setErrorMsg(final String msg) {
        if (this.errorView != null) {
            this.errorView.setText(msg);
        }
    }

    public void setErrorMsg(final CharSequence msg) {
        this.errorView.setText(msg);
    }

    public void setHint(final String hint) {
        if (isInputViewReady()) {
            this.inputView.setHint(hint);
        }
    }

    public void setIcon(final int iconRes) {
        // Applied at once, even in the error state, where it replaces the error icon until the
        // state changes again.
        this.normalIconRes = iconRes;
        if (isInputViewReady()) {
            this.inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.normalIconRes, 0);
        }
    }

    public void setText(final String text) {
        if (isInputViewReady()) {
            this.inputView.setText(text);
        }
    }

    public void setText(final CharSequence text) {
        if (isInputViewReady()) {
            this.inputView.setText(text);
        }
    }

    public void setTextColor(final int color) {
        if (isInputViewReady()) {
            this.inputView.setTextColor(color);
        }
    }

    public void setTextWatcher(final TextWatcher textWatcher) {
        if (isInputViewReady()) {
            // Adds rather than replaces, so each call stacks another watcher.
            this.inputView.addTextChangedListener(textWatcher);
        }
    }

    public void setTitle(final String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setTitle(final CharSequence title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setTitleColor(final int color) {
        if (this.titleView != null) {
            this.titleView.setTextColor(color);
        }
    }
}
