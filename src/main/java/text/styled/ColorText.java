/*
 * Decorator that builds a plain source text and returns a copy whose whole length is drawn in one
 * foreground color.
 */
package text.styled;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * {@link CharSequence} 作 Spannable 文字顏色裝飾
 */
public final class ColorText extends StyledText {

    /**
     * Packed ARGB color int handed to ForegroundColorSpan.
     */
    public final int color;

    /**
     * Accepts only a PlainText source, so a color cannot wrap another decorator.
     */
    public ColorText(PlainText source, int color) {
        super(source);
        this.color = color;
    }

    @Override
    public CharSequence build() {
        final CharSequence str = source.build();

        SpannableString spannable = new SpannableString(str);

        spannable.setSpan(new ForegroundColorSpan(color),
                0,
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
