// Stand-in for net.nightwhistler.htmlspanner.handlers.StyledTextHandler (HtmlSpanner, not served), under
// the name the merged tag handlers use: handles one tag with a style, adding an alignment span over the
// tag's text.
package handler;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;

import org.htmlcleaner.TagNode;

import render.TagContext;
import render.TagSpec;
import style.TextStyle;

public class TagHandler {
    private final TextStyle style;

    /** The renderer's settings, set by attach. */
    public TagSpec spec;

    public TagHandler(TextStyle style) {
        this.style = style;
    }

    /** Called before the tag's children are rendered; the plain handler adds nothing. */
    public void bindTag(TagNode tagNode, SpannableStringBuilder out, TagContext context) {
    }

    public void attach(TagSpec tagSpec) {
        spec = tagSpec;
    }

    public TextStyle currentStyle() {
        return style;
    }

    /** Called after the children, with the tag's text range [start, end). */
    public void handleTag(TagNode tagNode, SpannableStringBuilder out, int start, int end,
            TextStyle currentStyle, TagContext context) {
        if (currentStyle.alignment == null) {
            return;
        }
        Layout.Alignment alignment;
        switch (currentStyle.alignment) {
            case CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        context.addSpan(start, end, new AlignmentSpan.Standard(alignment));
    }
}
