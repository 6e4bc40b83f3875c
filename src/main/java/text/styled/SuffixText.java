/*
 * Decorator that appends an unstyled suffix string after the built text of a sized source.
 */
package text.styled;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * {@link CharSequence} 裝飾後綴文字
 */
public final class SuffixText extends StyledText {

    public SuffixText(String suffixText, SizedText source) {
        super(source);
        // Stored in the shared extraText field, which build reads back.
        super.extraText = suffixText;
    }

    @Override
    public CharSequence build() {
        String str = extraText;
        SpannableString spannable = new SpannableString(str);
        return TextUtils.concat(source.build(), spannable);
    }
}
