/*
 * Decorator that builds its source text and returns a copy with bold style spanning the whole
 * string.
 */
package text.styled;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * {@link CharSequence} 作 Spannable 粗體字裝飾
 */
public final class BoldText extends StyledText {

    public BoldText(TextSource source) {
        super(source);
    }

    @Override
    public CharSequence build() {
        final CharSequence str = source.build();

        SpannableString spannable = new SpannableString(str);

        // Exclusive-exclusive bounds keep text later joined at either end from turning bold.
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
