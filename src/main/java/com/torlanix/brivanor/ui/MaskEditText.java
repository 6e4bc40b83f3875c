/*
 * An EditText that can show a phone-style value partly masked while keeping the unmasked text in
 * realText. setText stores the given text and, when masking is on, displays a masked form.
 * onTextChanged updates realText from edits only after the view has once gained focus. The view
 * registers itself as its own text watcher and focus listener, so outside focus callbacks go
 * through the focusChangeListener field. A touch on the end compound drawable calls the cancel
 * listener.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;


import app.image.StringUtils;

public class MaskEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	public CharSequence realText = "";
	public boolean maskEnabled = false;
	public View.OnFocusChangeListener focusChangeListener;
	public boolean hasFocus = false;
	public OnCancelClickListener cancelClickListener;

	public MaskEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.addTextChangedListener(this);
		super.setOnFocusChangeListener(this);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Before the first focus, text changes come only from setText, whose displayed value may
		// be masked, so they are not copied into realText; once focused, typed text is taken as
		// the real value.
		if (hasFocus) {
			realText = s;
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	public CharSequence getRealText() {
		return realText;
	}

	@Override
	public final void setText(CharSequence text, BufferType type) {
		if (text != null && maskEnabled) {
			StringBuilder realValue = new StringBuilder(text);
			String maskStr;
			if (realValue.toString().contains("+")
					&& realValue.toString().contains(" ")) { // special for phone number
				// For "+1 5550100" the first space is at index 2, so nationEndIndex is 3, "+1 "
				// stays visible and "5550100" goes to maskSensitive. Text without both a "+" and a
				// space is shown unchanged.
				int nationEndIndex = realValue.toString().indexOf(" ") + 1;
				String nationCode = realValue.toString().substring(0, nationEndIndex);
				CharSequence phoneNumber = text.subSequence(nationEndIndex, text.length());
				maskStr = new StringBuilder(nationCode)
						.append(StringUtils.maskSensitive(phoneNumber.toString()))
						.toString();
			} else {
				maskStr = realValue.toString();
			}

			super.setText(maskStr, type);
			// Assigned after super.setText, because that call runs onTextChanged with the masked
			// string; this keeps realText as the unmasked input.
			realText = text;
		} else {
			realText = text;
			super.setText(text, type);
		}
	}

	public void setIsMask(boolean isMask) {
		maskEnabled = isMask;
	}

	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
		// Outside listeners are not registered here, so the view stays its own focus listener;
		// this only prints a stack trace. Assign focusChangeListener to receive focus changes.
		try {
			throw new Exception("should not use this");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The flag is only ever set to true; losing focus leaves it set.
			this.hasFocus = true;
		}
		if (focusChangeListener != null) {
			focusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	public void setOnCancelClickListener(OnCancelClickListener listener) {
		cancelClickListener = listener;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// Compares the view-relative X with the view's width minus the end drawable's
				// width, which treats that strip as the cancel button.
				if (event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
					if (cancelClickListener != null) {
						cancelClickListener.onClick();
					}
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public interface OnCancelClickListener {
		void onClick();
	}
}
