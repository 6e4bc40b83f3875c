// Stand-in for net.nightwhistler.htmlspanner.style.Style (HtmlSpanner, not served), under the name the
// merged tag handlers use: an immutable text style; here only its alignment.
package style;

public final class TextStyle {
    public enum Alignment { LEFT, CENTER, RIGHT }

    /** Null when the tag sets no alignment. */
    public final Alignment alignment;

    public TextStyle() {
        this(null);
    }

    private TextStyle(Alignment alignment) {
        this.alignment = alignment;
    }

    /** A copy of this style with the given alignment; this style is unchanged. */
    public TextStyle withAlignment(Alignment alignment) {
        return new TextStyle(alignment);
    }
}
