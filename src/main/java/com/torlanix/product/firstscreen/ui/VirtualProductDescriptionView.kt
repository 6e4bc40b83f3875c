/*
 * Shows a virtual product's description text together with a "more" link that ends in a chevron
 * icon. During construction the binding inflates a fixed layout into this ConstraintLayout and
 * checks five child IDs in order, throwing a NullPointerException that names the first one
 * missing. Only the description and "more" text views are kept in the ViewTextBinding. Once both
 * are found, the icon glyph is appended to the "more" text. setDescription and setOnClickMoreText
 * then act on those two views.
 */
package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.startup3.IdRes
import app.startup3.LayoutIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import app.binding2.ViewTextBinding
import app.resource.ids.CommonStringRes
import app.text.Gf2Math

/**
 * Shows the description of a virtual product with a "more" link.
 */
internal class VirtualProductDescriptionView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Running the lookup inside let allows return@let to hand back the binding from deep in the
     * nested checks; every other path falls through to the throw.
     */
    private val binding: ViewTextBinding = let {
        LayoutInflater.from(context)
            .inflate(LayoutIds.custom_virtual_product_direction_view, this)
        // missingId is advanced before each lookup so that, when a lookup returns null, the thrown
        // message names exactly that view.
        var missingId = IdRes.e_voucher_direction_divider
        // The divider and both icon views are only checked for presence and are not stored in the
        // binding.
        if (ViewBindings.findChildViewById<View>(this, missingId) != null) {
            missingId = IdRes.e_voucher_direction_icon_1
            if (ViewBindings.findChildViewById<IconTextView>(this, missingId) != null) {
                missingId = IdRes.e_voucher_direction_icon_2
                if (ViewBindings.findChildViewById<IconTextView>(this, missingId) != null) {
                    missingId = IdRes.virtual_product_direction_text_description
                    val titleText = ViewBindings.findChildViewById<TextView>(this, missingId)
                    if (titleText != null) {
                        missingId = IdRes.virtual_product_direction_text_more
                        val subtitleText = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (subtitleText != null) {
                            // The description view becomes titleText and the "more" view becomes
                            // subtitleText.
                            return@let ViewTextBinding(
                                this,
                                titleText,
                                subtitleText
                            ).also {
                                // Append a chevron icon to the "more" text
                                val iconFont = Gf2Math.loadIconTypeface(context)
                                val iconRight = context.getString(CommonStringRes.ico_chevron_right)
                                val iconRightSpanStr = SpannableStringBuilder(iconRight)
                                // The span receives the icon string, the icon typeface and the
                                // "more" text's line height, and it covers the whole glyph.
                                val typeAlignSpan = AlignedTypefaceSpan(iconRight, iconFont, subtitleText.lineHeight)
                                iconRightSpanStr.setSpan(typeAlignSpan, 0, iconRight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                // Appending keeps whatever text the layout already set and adds
                                // the icon after it.
                                subtitleText.append(iconRightSpanStr)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null.
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
    }

    fun setDescription(text: String) {
        binding.apply {
            titleText.text = text
        }
    }

    /**
     * The listener goes on the "more" text view only and replaces any listener set earlier.
     */
    fun setOnClickMoreText(onClick: (View) -> Unit) {
        binding.apply {
            subtitleText.setOnClickListener(onClick)
        }
    }

}
