// Stand-in for net.nightwhistler.htmlspanner.css.CSSCompiler (HtmlSpanner, not served), under the name the
// merged tag handlers use: turns one inline CSS declaration into a change of the text style.
package css;

import render.TagSpec;
import style.TextStyle;

public final class CssParser {
    private CssParser() {
    }

    /** One parsed declaration, applied to a style. */
    public interface StyleProperty {
        TextStyle apply(TextStyle style, TagSpec spec);
    }

    /** The property for a lower-cased, trimmed name and value, or null if it is not supported. */
    public static StyleProperty parse(String name, String value) {
        if ("text-align".equals(name)) {
            final TextStyle.Alignment alignment;
            if ("left".equals(value)) {
                alignment = TextStyle.Alignment.LEFT;
            } else if ("center".equals(value)) {
                alignment = TextStyle.Alignment.CENTER;
            } else if ("right".equals(value)) {
                alignment = TextStyle.Alignment.RIGHT;
            } else {
                return null;
            }
            return (style, spec) -> style.withAlignment(alignment);
        }
        return null;
    }
}
