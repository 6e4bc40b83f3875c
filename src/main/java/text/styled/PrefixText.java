/*
 * Decorator that puts the unstyled text held in extraText in front of its source's built text.
 */
package text.styled;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * {@link CharSequence} 裝飾前綴文字
 */
public final class PrefixText extends StyledText {

    public PrefixText(TextSource source) {
        super(source);
    }

    @Override
    public CharSequence build() {
        // The constructor never sets extraText, so it must be assigned before build runs.
        String str = super.extraText;

        SpannableString spannable = new SpannableString(str);

        return TextUtils.concat(spannable, source.build());
    }
}
