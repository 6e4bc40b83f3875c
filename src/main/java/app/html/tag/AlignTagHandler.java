/*
 * Reads a tag's align attribute and, for right, center or left in any letter case, passes the
 * style returned by withAlignment on to the delegate chain. Any other value, or no attribute at
 * all, forwards the incoming style unchanged.
 */
package app.html.tag;

import android.text.SpannableStringBuilder;

import render.TagContext;

import org.htmlcleaner.TagNode;

import handler.TagHandler;

import style.TextStyle;

public final class AlignTagHandler extends DelegatingTagHandler {
    public AlignTagHandler(final TagHandler delegate) {
        super(delegate);
    }

    @Override public final void handleTag(
            final TagNode tagNode,
            final SpannableStringBuilder out,
            final int start,
            final int end,
            final TextStyle currentStyle,
            final TagContext context
    ) {
        TextStyle style = currentStyle;
        final String alignment = tagNode.getAttributeByName("align");
        // Calling equalsIgnoreCase on the literal lets a null attribute fall through with no null
        // check, and "CENTER" still matches the center branch.
        if ("right".equalsIgnoreCase(alignment)) {
            style = style.withAlignment(TextStyle.Alignment.RIGHT);
        } else if ("center".equalsIgnoreCase(alignment)) {
            style = style.withAlignment(TextStyle.Alignment.CENTER);
        } else if ("left".equalsIgnoreCase(alignment)) {
            style = style.withAlignment(TextStyle.Alignment.LEFT);
        }
        super.handleTag(tagNode, out, start, end, style, context);
    }
}
