/*
 * Decorator that builds its source text and returns a copy given one absolute text size across its
 * whole length.
 */
package text.styled;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.Px;

/**
 * {@link CharSequence} 作 Spannable 大小裝飾
 */
public final class SizedText extends StyledText {

    @Px
    public final int sizePx;

    public SizedText(TextSource source, @Px int sizePx) {
        super(source);
        this.sizePx = sizePx;
    }

    @Override
    public CharSequence build() {
        final CharSequence str = source.build();

        SpannableString spannable = new SpannableString(str);

        // The true flag makes AbsoluteSizeSpan read sizePx as density-independent pixels, so 16
        // gives 16dp scaled by screen density.
        spannable.setSpan(new AbsoluteSizeSpan(sizePx, true),
                0,
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
