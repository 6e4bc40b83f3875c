/*
 * Renders a text element from a TextElementModel, turning each style field into Compose or
 * platform text styling. RenderDCText skips invisible models and wraps the element in
 * ElementWrapper for click events and in DCStyleContainer for box styling. DCText then fills
 * missing fields with fixed defaults and passes them to HtmlText, which draws a Compose Text.
 * HtmlText works out alignment, decoration and shadow in produceState blocks on
 * Dispatchers.Default, so the first frame uses the file-level defaults. HtmlTextView instead
 * parses the string as HTML into a platform TextView and applies the same fields imperatively.
 * When align is not left, center or right, both paths take alignment from the parent layout
 * through getAlign.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toColorInt
import androidx.core.text.HtmlCompat

import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.androiduicore.presentation.style.dpToPx
import app.compose.common.dpToSp
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModelDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Starting values for the produceState calls below; each is shown until its background computation
 * assigns a value.
 */
private val defaultTextDecoration = TextDecoration.None
/**
 * Shadow coloured by getColor with no colour value, shown before produceShadow finishes.
 */
private val defaultComposeShadow = Shadow(color = DCStyleUtils.getColor(null))
private val defaultTextAlign = TextAlign.Start

@RequiresApi(Build.VERSION_CODES.P)
@Composable
internal fun DCText(
    info: DCTextInfo,
) {
    // A null model is allowed: every field then takes its default, giving an empty string with
    // black text, size 12 and weight 500.
    val model = info.model
    val color = model?.color ?: Color("#000000")
    val fontSize = model?.fontSize ?: 12
    val fontWeight = model?.fontWeight ?: 500
    val fontStyle = model?.fontStyle ?: "normal"
    val value = model?.value ?: ""
    // These stay nullable because HtmlText reads null as no line limit or as TextUnit.Unspecified.
    val lineNumbers = model?.lineNumbers
    val autoHeight = model?.autoHeight ?: false
    // Default line height is 1.5 times the font size, truncated to an Int: size 12 gives 18 and
    // size 15 gives 22.
    val lineHeight = model?.lineHeight ?: (fontSize * 1.5).toInt()
    val align = model?.align
    val letterSpacing = model?.letterSpacing
    val shadow = model?.shadow

    HtmlText(
        align = align,
        fontStyle = fontStyle,
        decoration = model?.decoration,
        color = color,
        shadow = shadow,
        text = value,
        fontSize = fontSize,
        fontWeight = fontWeight,
        lineNumbers = lineNumbers,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        autoHeight = autoHeight
    )
}

/**
 * Preview that draws white text with a purple underline through the full RenderDCText path, inside
 * DCStyleContextProvider.
 */
@Preview
@Composable
fun DCTextPreview() {
    val style = Style()
    val model = TextElementModel(
        color = Color("#FFFFFF"),
        decoration = TextElementModelDecoration(underline = true, color = Color("#9C27B0")),
        value = "this a text",
    )
    val info = DCTextInfo(style = style, model = model)

    DCStyleContextProvider {
        RenderDCText(info)
    }
}

/**
 * Hosts a platform TextView through AndroidView. The factory builds the view, and update reapplies
 * every property whenever one of its remembered inputs changes. Sizes other than the font size go
 * through dpToPx.
 */
@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun HtmlTextView(
    html: String,
    textColor: Color?,
    fontSize: Int,
    fontWeight: Int,
    fontStyle: String?,
    lineNumbers: Int?,
    autoHeight: Boolean? = false,
    lineHeight: Int?,
    align: String?,
    letterSpacing: Double?,
    shadow: com.quasatra.app.morpheus.model.valueobject.Shadow?,
    decoration: TextElementModelDecoration?,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    val context = LocalContext.current
    val styleLayoutContext = LocalDCStyleLayoutContext.current

    // Keyed on context so the same factory lambda is reused across recompositions.
    val factory = remember(context) {
       { _: Context -> TextView(context) }
    }
    // Every captured input is a key here, so any input change rebuilds the lambda; a missing key
    // would leave a lambda that applies stale values.
    val update: (TextView) -> Unit = remember(
        html,
        fontSize,
        autoHeight,
        lineNumbers,
        lineHeight,
        textColor,
        fontWeight,
        fontStyle,
        letterSpacing,
        align,
        styleLayoutContext,
        shadow,
        decoration
    ) {
        { textView: TextView ->
            textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
            // TextView.setTextSize(float) takes scaled pixels, so fontSize is read as sp on this
            // path.
            textView.textSize = fontSize.toFloat()
            // maxLines is set only when autoHeight is true and lineNumbers is given.
            if (autoHeight == true) {
                lineNumbers?.let {
                    textView.maxLines = it
                }
            }
            lineHeight?.let {
                // TextView.setLineHeight needs API 28, which is one reason for the RequiresApi(P)
                // annotation.
                textView.lineHeight = it.dpToPx()
            }
            // parseColorAlpha merges opacity into the colour string, and toColorInt parses the
            // result into an ARGB int.
            textColor?.value?.let {
                textView.setTextColor(DCStyleUtils.parseColorAlpha(textColor.opacity, it).toColorInt())
            }
            // Typeface.create with a weight needs API 28. The italic check is case-sensitive, and
            // a null fontStyle gives upright text.
            textView.typeface = Typeface.create(null, fontWeight, fontStyle.equals("italic", false))
            letterSpacing?.let {
                // Letter spacing is converted with dpToPx and divided by the text size in pixels,
                // since the view takes it in ems.
                textView.letterSpacing = letterSpacing.dpToPx().toFloat() / textView.textSize
            }
            // An explicit align wins. Otherwise the parent's Row or Column alignment is used, and
            // both "left" and "start" end up as Gravity.START.
            textView.gravity = when (align) {
                "center" -> Gravity.CENTER
                "right" -> Gravity.END
                "left" -> Gravity.START
                else -> {
                    when (styleLayoutContext.fromElementType.getAlign(styleLayoutContext.justify, styleLayoutContext.items)) {
                        "center" -> Gravity.CENTER
                        "right" -> Gravity.END
                        else -> {
                            Gravity.START
                        }
                    }
                }
            }
            // No shadow is drawn unless a colour is set. A blur of 0 becomes 0.1 because
            // setShadowLayer removes the shadow layer when the radius is 0. Other blurs are scaled
            // by 2.5, so 4 gives 10.
            if (shadow != null && shadow.color != null) {
                textView.setShadowLayer(
                    if (shadow.blurRadius == 0.0) 0.1f else (shadow.blurRadius * 2.5).toFloat(),
                    shadow.offsetX.dpToPx().toFloat(),
                    shadow.offsetY.dpToPx().toFloat(),
                    DCStyleUtils.getColor(shadow.color?.value, shadow.color?.opacity).toArgb(),
                )
            }
            // LinkMovementMethod makes links produced by the HTML parsing respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            decoration?.let {
                // Decoration colour falls back to the text colour, then to black
                val textColor = DCStyleUtils.parseColorAlpha(
                    decoration.color?.opacity,
                    decoration.color?.value ?: textColor?.value ?: "#000000"
                )
                // Copies the text already set, which is the trimmed HTML result, so the spans
                // cover exactly what is displayed.
                val spannableString = SpannableStringBuilder(textView.text)
                if (decoration.underline == true) {
                    spannableString.applySpan(textColor, UnderlineSpan())
                }
                if (decoration.lineThrough == true) {
                    spannableString.applySpan(textColor, StrikethroughSpan())
                }
                textView.text = spannableString
            }
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update
    )
}

/**
 * Returns early only when a model exists and is not visible; a null model still renders with
 * DCText's defaults.
 */
@RequiresApi(Build.VERSION_CODES.P)
@Composable
fun RenderDCText(
    info: DCTextInfo,
) {
    info.model?.let {
        if (it.visible.not()) {
            return
        }
    }
    // ElementWrapper receives the model's click events and action payload, and DCStyleContainer
    // applies the box style around the text.
    ElementWrapper(
        context = ElementWrapperContext.from(
            model = info.model,
            event = ElementWrapperContext.Event(
                clickEvents = info.model?.clickEvents,
                actionPayload = info.model?.actionPayload,
            ),
        ),
    ) {
        DCStyleContainer(
            style = info.style,
            content = { DCText(info) },
        )
    }
}

/**
 * Builds a new span of the same class as spanType; any other class throws
 * IllegalArgumentException. It parses text as a colour with toColorInt, which throws on an
 * unparseable string, and passes that colour to the span's updateDrawState through a TextPaint.
 * The span then covers the whole builder.
 */
private fun SpannableStringBuilder.applySpan(text: String, spanType: Any) {
    val span: CharacterStyle = when (spanType) {
        is UnderlineSpan -> UnderlineSpan()
        is StrikethroughSpan -> StrikethroughSpan()
        else -> throw IllegalArgumentException("Unsupported span type")
    }
    val textPaint = TextPaint().apply {
        color = text.toColorInt()
    }
    span.updateDrawState(textPaint)
    setSpan(span, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * The receiver is the parent element type. A Column aligns by items and a Row by justify; "end"
 * maps to "right" and any other value to "left". Any other parent type gives "start". For example,
 * a Row with justify "end" yields "right", which becomes END alignment.
 */
internal fun String?.getAlign(dcJustify: String?, dcItems: String?): String {
    return when (this) {
        "Column" -> {
            when (dcItems) {
                "center" -> "center"
                "end" -> "right"
                else -> "left"
            }
        }
        "Row" -> {
            when (dcJustify) {
                "center" -> "center"
                "end" -> "right"
                else -> "left"
            }
        }
        else -> "start"
    }
}

/**
 * True inside any Row, or inside a Column that sets items; the Text then keeps its natural width
 * instead of filling the parent's width.
 */
@Composable
private fun isWrapContent(styleLayoutContext: DCStyleLayoutMeta): Boolean {
    return styleLayoutContext.fromElementType == "Row" ||
            (styleLayoutContext.fromElementType == "Column" &&
                    styleLayoutContext.items != null)
}

/**
 * Draws text as a plain string with Compose Text, with no HTML parsing. Font size, line height and
 * letter spacing are given in dp and converted with dpToSp.
 */
@Composable
private fun HtmlText(
    align: String?,
    fontStyle: String,
    decoration: TextElementModelDecoration?,
    color: Color,
    shadow: com.quasatra.app.morpheus.model.valueobject.Shadow?,
    text: String,
    fontSize: Int,
    fontWeight: Int,
    lineNumbers: Int?,
    lineHeight: Int?,
    letterSpacing: Double?,
    autoHeight: Boolean = false,
) {
    val styleLayoutContext = LocalDCStyleLayoutContext.current
    // Read once per composition and shared by the width rule and the alignment fallback.
    val wrapContent = isWrapContent(styleLayoutContext)

    val finalAlign = produceTextAlign(
        align = align,
        styleLayoutContext = styleLayoutContext
    )

    val fontStyleValue = remember(fontStyle) {
        if (fontStyle == "italic") FontStyle.Italic else FontStyle.Normal
    }

    val finalTextDecoration = produceTextDecoration(
        decoration = decoration,
        color = color
    )

    val shadowValue = produceShadow(
        shadow = shadow,
    )

    // The fixed height is lines times line height in dp: 3 lines of 18 gives 54dp. If either value
    // is null the product is 0 and no height is set.
    val lineHeightValue = (lineNumbers ?: 0) * (lineHeight ?: 0)
    Text(
        modifier = Modifier
            .then(
                if (autoHeight && lineHeightValue > 0) {
                    Modifier.height(lineHeightValue.dp)
                } else {
                    Modifier
                }
            )
            .then(
                if (wrapContent) {
                    Modifier
                } else {
                    // Without wrapContent the text fills the width, so textAlign has room to move
                    // it.
                    Modifier.fillMaxWidth()
                },
            ),
        text = text,
        style = LocalTextStyle.current.copy(
            shadow = shadowValue,
        ),
        color = DCStyleUtils.getColor(color.value, color.opacity),
        fontSize = fontSize.dp.dpToSp(),
        fontWeight = FontWeight(fontWeight),
        fontStyle = fontStyleValue,
        lineHeight = lineHeight?.dp?.dpToSp() ?: TextUnit.Unspecified,
        letterSpacing = letterSpacing?.dp?.dpToSp() ?: TextUnit.Unspecified,
        textDecoration = finalTextDecoration,
        textAlign = finalAlign,
        softWrap = true,
        maxLines = if (autoHeight && lineNumbers != null) lineNumbers else Int.MAX_VALUE,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Recomputes on Dispatchers.Default whenever shadow changes. Offsets go from dp to px and missing
 * ones become 0. Blur is 0 when absent, 0.1 when exactly 0 and otherwise times 2.5, so 2 gives 5.
 * A null shadow still yields a Shadow whose colour comes from getColor with no value.
 */
@Composable
private fun produceShadow(
    shadow: com.quasatra.app.morpheus.model.valueobject.Shadow?,
): Shadow {
    val composeShadow by produceState(defaultComposeShadow, shadow) {
        withContext(Dispatchers.Default) {
            value = Shadow(
                color = DCStyleUtils.getColor(shadow?.color?.value, shadow?.color?.opacity),
                offset = Offset(
                    x = shadow?.offsetX?.dpToPx()?.toFloat() ?: 0f,
                    y = shadow?.offsetY?.dpToPx()?.toFloat() ?: 0f,
                ),
                blurRadius = when (shadow?.blurRadius) {
                    null -> 0.0f
                    0.0 -> 0.1f
                    else -> shadow?.let { (it.blurRadius * 2.5).toFloat() } ?: 0.0f
                },
            )
        }
    }
    return composeShadow
}

/**
 * Uses the same mapping as the gravity in HtmlTextView. It is keyed on align and the layout
 * context, so a change in the parent's justify or items recomputes it; until then the result is
 * Start.
 */
@Composable
private fun produceTextAlign(
    align: String?,
    styleLayoutContext: DCStyleLayoutMeta,
): TextAlign {
    val textAlign by produceState(defaultTextAlign, align, styleLayoutContext) {
        withContext(Dispatchers.Default) {
            value = when (align) {
                "center" -> TextAlign.Center
                "right" -> TextAlign.End
                "left" -> TextAlign.Start
                else -> {
                    when (styleLayoutContext.fromElementType.getAlign(styleLayoutContext.justify, styleLayoutContext.items)) {
                        "center" -> TextAlign.Center
                        "right" -> TextAlign.End
                        else -> TextAlign.Start
                    }
                }
            }
        }
    }
    return textAlign
}

/**
 * Starts from None and adds Underline and LineThrough for each flag that is true; combine merges
 * them, so both flags draw both lines. It is keyed on decoration and color.
 */
@Composable
private fun produceTextDecoration(
    decoration: TextElementModelDecoration?,
    color: Color,
): TextDecoration {
    val textDecoration by produceState(defaultTextDecoration, decoration, color) {
        withContext(Dispatchers.Default) {
            val list = mutableListOf<TextDecoration>(TextDecoration.None)
            DCStyleUtils.parseColorAlpha(
                decoration?.color?.opacity,
                decoration?.color?.value ?: color.value ?: "#000000"
            )
            decoration?.let {
                if (it.underline == true) {
                   list.add(TextDecoration.Underline)
                }
                if (it.lineThrough == true) {
                    list.add(TextDecoration.LineThrough)
                }
            }
            value = TextDecoration.combine(list)
        }
    }
    return textDecoration
}
