/*
 * Leaf text source that returns its stored string unchanged, with no spans, as the base for
 * decorators.
 */
package text.styled;

/**
 * 提供純文字的實作
 */
public final class PlainText implements TextSource {

    public final String text;

    public PlainText(String text) {
        this.text = text;
    }

    @Override
    public CharSequence build() {
        return text;
    }
}
