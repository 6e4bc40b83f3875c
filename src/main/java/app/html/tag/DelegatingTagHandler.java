/*
 * Base for handlers that wrap another TagHandler and forward binding, spec attachment and tag
 * handling to it, so a subclass can change the style or add spans before calling super.handleTag.
 * Handlers nest into a chain that ends at the innermost delegate.
 */
package app.html.tag;

import android.text.SpannableStringBuilder;

import render.TagContext;
import render.TagSpec;

import org.htmlcleaner.TagNode;

import handler.TagHandler;

import style.TextStyle;

public class DelegatingTagHandler extends TagHandler {
    public final TagHandler delegate;

    public DelegatingTagHandler(final TagHandler delegate) {
        // Passes a fresh TextStyle to the parent constructor, although currentStyle answers from
        // the delegate instead.
        super(new TextStyle());
        this.delegate = delegate;
    }

    @Override public final void bindTag(final TagNode tagNode, final SpannableStringBuilder out, final TagContext context) {
        if (delegate != null) {
            delegate.bindTag(tagNode, out, context);
        }
    }

    @Override public final void attach(final TagSpec tagSpec) {
        // Stores the spec locally because subclasses read fields such as borderColor and
        // styleEnabled from it in handleTag; the delegate gets the same spec, so the whole chain
        // shares one.
        spec = tagSpec;
        if (delegate != null) {
            delegate.attach(tagSpec);
        }
    }

    @Override public final TextStyle currentStyle() {
        // Unlike the other methods this does not check for a null delegate, so it throws
        // NullPointerException on a handler built with null.
        return delegate.currentStyle();
    }

    @Override public void handleTag(
            final TagNode tagNode,
            final SpannableStringBuilder out,
            final int start,
            final int end,
            final TextStyle currentStyle,
            final TagContext context
    ) {
        // A null delegate ends the chain, and the tag is then handled by this handler alone.
        if (delegate != null) {
            delegate.handleTag(tagNode, out, start, end, currentStyle, context);
        }
    }
}
