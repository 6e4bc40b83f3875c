// Stand-in for net.nightwhistler.htmlspanner.HtmlSpanner (HtmlSpanner, not served), under the name the
// merged tag handlers use: the renderer's settings that every handler of a chain shares.
package render;

public final class TagSpec {
    /** Whether inline style attributes are applied. */
    public boolean styleEnabled = true;

    /** The colour of the borders drawn for border attributes. */
    public int borderColor = android.graphics.Color.BLACK;
}
