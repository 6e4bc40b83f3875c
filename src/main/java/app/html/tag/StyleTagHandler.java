package app.html.tag;

import android.text.SpannableStringBuilder;
import android.util.Log;

import render.TagContext;

import css.CssParser;

import org.htmlcleaner.TagNode;

import handler.TagHandler;

import style.TextStyle;

/**
 * Applies the declarations of an inline style attribute to the current style.
 */
public final class StyleTagHandler extends DelegatingTagHandler {
    public StyleTagHandler(final TagHandler delegate) {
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
        final String value = tagNode.getAttributeByName("style");
        // When styling is disabled in the spec or the tag has no style attribute, the delegate
        // gets the incoming style unchanged.
        if (spec.styleEnabled && value != null) {
            TextStyle style = currentStyle;
            for (final String part : value.split(";")) {
                if (part.trim().isEmpty()) {
                    continue;
                }
                final String[] split = part.split(":", 2);
                // A declaration without a colon discards everything applied so far and
                // stops, so one malformed part drops the whole attribute. Blank parts, such as
                // after a trailing semicolon, are skipped, and a value may itself contain colons.
                if (split.length != 2) {
                    Log.e("StyleAttributeHandler", "Could not parse attribute: " + value);
                    style = currentStyle;
                    break;
                }

                // Names and values are lower-cased and trimmed before parsing; unknown properties
                // come back null and are skipped without affecting the others.
                final CssParser.StyleProperty property = CssParser.parse(split[0].toLowerCase().trim(), split[1].toLowerCase().trim());
                if (property != null) {
                    style = property.apply(style, spec);
                }
            }
            super.handleTag(tagNode, out, start, end, style, context);
        } else {
            super.handleTag(tagNode, out, start, end, currentStyle, context);
        }
    }
}
