/*
 * Turns declaration text into styled text where URLs open through AppNavigator and email addresses
 * open a mailto compose screen. LinkSpanBuilder is an object, so it is called without a view
 * instance, and the view class adds nothing beyond PaymentInfoItem. A URL pass and then an email
 * pass both set spans on the same SpannableString. Both kinds of link share one draw style.
 */
package payment.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.util.AttributeSet
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.text.ButtonClickLambda
import app.text.CallbackClickableSpan
import app.text.LinkClickLambda
import app.text.SpanTextUtils
import com.torlanix.utils.AppNavigator

class LinkTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : PaymentInfoItem(context, attrs, defStyleAttr) {

    object LinkSpanBuilder {

        fun buildLinkedText(context: Context, declaration: String): SpannableStringBuilder {

            // The normalized text is wrapped in a SpannableString so spans can be set in place,
            // and both matchers read this same object.
            val message = SpannableString(PriceFormatHelper.normalizePriceText(declaration))

            // Shared by every span: links are drawn regular blue with no underline.
            val onCustomizeColorAndDrawState: Function1<TextPaint, Unit> = { ds ->
                ds.color = context.getColor(ColorRes2.cms_color_regularBlue)
                ds.isUnderlineText = false
            }

            val builder = SpannableStringBuilder()

            val linkClickListener: Function1<String, Unit> = { url ->
                AppNavigator.openWebUrl(context, url, true)
            }
            // An exception stops that pass silently and keeps the spans already set. The email
            // pass still runs after a failed URL pass.
            try {
                val matcher = SpanTextUtils.URL_PATTERN.matcher(message)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val link = message.subSequence(start, end).toString()
                    val emailMatch = SpanTextUtils.EMAIL_PATTERN.matcher(link)
                    // matches() requires the whole URL match to be an email, so such matches are
                    // skipped here and left to the email pass below.
                    if (!emailMatch.matches()) {
                        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins
                        // the span and text inserted at its end does not.
                        message.setSpan(
                            CallbackClickableSpan(LinkClickLambda(linkClickListener, link), onCustomizeColorAndDrawState),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            } catch (e: Exception) {
            }

            // The mailto URI is built from its parts. If no app can handle it, the
            // ActivityNotFoundException is caught and the tap does nothing.
            val emailClickListener: Function1<String, Unit> = { email ->
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts(
                        "mailto", email, null
                    )
                )
                try {
                    context.startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }

            try {
                // Emails are matched over the whole message, including text inside URLs that the
                // first pass found.
                val matcher = SpanTextUtils.EMAIL_PATTERN.matcher(message)
                while (matcher.find()) {
                    val start = matcher.start()
                    val end = matcher.end()
                    val email = message.subSequence(start, end).toString()
                    // Email spans wrap the listener in ButtonClickLambda, whereas URL spans use
                    // LinkClickLambda.
                    message.setSpan(
                        CallbackClickableSpan(ButtonClickLambda(emailClickListener, email), onCustomizeColorAndDrawState),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (e: Exception) {
            }

            // The builder starts empty, so the result holds only the spanned message.
            return builder.append(message)
        }
    }
}
