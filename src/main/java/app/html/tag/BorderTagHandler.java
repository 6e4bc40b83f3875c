/*
 * Adds a BorderSpan over the tag's start to end range when the tag has a border attribute, then
 * forwards the unchanged style to the delegate chain.
 */
package app.html.tag;

import android.text.SpannableStringBuilder;

import render.TagContext;

import org.htmlcleaner.TagNode;

import handler.TagHandler;

import spans.BorderSpan;

import style.TextStyle;

public final class BorderTagHandler extends DelegatingTagHandler {
    public BorderTagHandler(final TagHandler delegate) {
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
        final String value = tagNode.getAttributeByName("border");
        // Any border value, even an empty string, adds the span, since its content is never read.
        // The span color comes from spec.borderColor, so attach must have set spec before tags are
        // handled.
        if (value != null) {
            context.addSpan(start, end, new BorderSpan(currentStyle, start, end, spec.borderColor));
        }
        super.handleTag(tagNode, out, start, end, currentStyle, context);
    }
}
