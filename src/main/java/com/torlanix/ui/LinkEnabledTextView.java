/*
 * TextView whose link spans, when LinkTouchMovementMethod is its movement method, are highlighted
 * while pressed. Lifting the finger over a link posts the link's URL as a
 * FanpageTextLinkClickEvent on the default EventBus. The movement method reports that a link took
 * the touch through the view's clickHandled flag, which the view's onTouchEvent returns, so
 * touches outside links are reported unhandled to the parent. Pressed spans sit in one static list
 * so that a later up or cancel can clear their highlight.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torlanix.fanpage.event.FanpageTextLinkClickEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class LinkEnabledTextView extends TextView {

	public static final class LinkTouchMovementMethod extends LinkMovementMethod {

		/**
		 * Shared across all widgets; spans pressed on ACTION_DOWN are kept here so ACTION_UP and
		 * ACTION_CANCEL can clear their highlight.
		 */
		public static final ArrayList pressedSpans = new ArrayList();
		public static LinkTouchMovementMethod instance;

		/** Unpresses every pressed span, redrawing the widget, and forgets them. */
		private static void releasePressedSpans(TextView widget) {
			for (Object pressedSpan : pressedSpans) {
				ClickableLinkSpan span = (ClickableLinkSpan)pressedSpan;
				span.pressed = false;
				// Redraws with the paint saved by the span's last updateDrawState, so a span is
				// released using the same paint it was drawn with.
				span.updateDrawState(span.paint);
				widget.invalidate();
			}

			pressedSpans.clear();
		}

		@Override
		public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

			int action = event.getAction();

			// Moves, cancels and other actions go to the standard Touch handling so the text can
			// still scroll; a cancel first clears any highlight left from ACTION_DOWN.
			if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
				if (action == MotionEvent.ACTION_CANCEL) {
					releasePressedSpans(widget);
				}

				return Touch.onTouchEvent(widget, buffer, event);
			}
			if (action == MotionEvent.ACTION_UP) {
				// An up clears every highlight first, including one pressed on a different link
				// from the one now under the finger.
				releasePressedSpans(widget);
			}
			final int xPos = (int) event.getX();
			final int yPos = (int) event.getY();

			// Converts the touch point to layout coordinates: padding is removed and scroll is
			// added, then the line and the character offset are looked up.
			final int x = xPos - widget.getTotalPaddingLeft();
			final int y = yPos - widget.getTotalPaddingTop();

			final int xOff = x + widget.getScrollX();
			final int yOff = y + widget.getScrollY();

			final Layout layout = widget.getLayout();
			final int line = layout.getLineForVertical(yOff);
			final int off = layout.getOffsetForHorizontal(line, xOff);
			// getSpans(off, off) returns the link spans covering that offset; only the first one
			// is acted on.
			final ClickableLinkSpan[] spans = buffer.getSpans(off, off, ClickableLinkSpan.class);

			if (spans.length != 0) {

				// An up over a link clears that span's highlight and fires its click; a down
				// highlights it and records it for later release.
				if (action == MotionEvent.ACTION_UP) {
					spans[0].pressed = false;
					spans[0].updateDrawState(spans[0].paint);
					widget.invalidate();

					spans[0].onClick(widget);

				} else if (action == MotionEvent.ACTION_DOWN) {
					spans[0].pressed = true;
					spans[0].updateDrawState(spans[0].paint);
					widget.invalidate();

					pressedSpans.add(spans[0]);
				}

				// This flag is read by LinkEnabledTextView.onTouchEvent; any other TextView using
				// this method only gets the true return.
				if (widget instanceof LinkEnabledTextView) {
					((LinkEnabledTextView) widget).clickHandled = true;
				}

				return true;
			} else {
				Touch.onTouchEvent(widget, buffer, event);
				// Touches away from links return false, and for a LinkEnabledTextView clickHandled
				// stays false.
				return false;
			}
		}

	}

	public final class LinkRange {

		public CharSequence text;
		public ClickableLinkSpan span;
		public int start;
		public int end;
	}

	public final class ClickableLinkSpan extends ClickableSpan {

		public final String url;
		public final boolean underlined;
		/**
		 * Set by updateDrawState and reused by the movement method when it flips pressed and
		 * redraws.
		 */
		public TextPaint paint;
		public boolean pressed = false;

		public ClickableLinkSpan(String url) {
			this.url = url;
			this.underlined = false;
		}

		@Override
		public final void onClick(View widget) {
			// link clicks are broadcast as fanpage events
			EventBus.getDefault().post(new FanpageTextLinkClickEvent(url));
		}

		@Override
		public final void updateDrawState(TextPaint ds) {
			paint = ds;
			// Text takes the paint's link color, and the pressed flag chooses a light gray
			// background or a transparent one. underlined is always false from the only
			// constructor.
			ds.setColor(ds.linkColor);

			if (pressed) {
				paint.bgColor = Color.rgb(218, 218, 218);
			} else {
				paint.bgColor = Color.TRANSPARENT;
			}

			ds.setUnderlineText(underlined);
		}
	}

	public interface OnTextLinkClickListener {
	}

	public ArrayList<LinkRange> links;
	/**
	 * Reset at the start of each onTouchEvent and set to true by LinkTouchMovementMethod when a
	 * link span is hit.
	 */
	public boolean clickHandled;
	public OnTextLinkClickListener linkClickListener;
	/**
	 * Always true, so onTouchEvent always returns clickHandled rather than the TextView's own
	 * result.
	 */
	public final boolean linkable = true;

	public LinkEnabledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean hasFocusable() {
		// Reports no focusable content, even when the text holds links.
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		clickHandled = false;
		// super.onTouchEvent runs the movement method, which may set clickHandled, before the flag
		// is read.
		boolean callSuper = super.onTouchEvent(event);
		if (linkable) {
			return clickHandled;
		} else {
			return callSuper;
		}
	}

	public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
		this.linkClickListener = listener;
	}

}
