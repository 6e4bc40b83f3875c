/*
 * Shows a top message with an optional link icon: setup fills the text, applies the text and
 * background colors when given, shows the icon only when a link URL is present, and makes the
 * whole view clickable through TopMessageClickListener.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.adapter.TopMessageClickListener
import app.image.lazyFindView
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.cms.model.TopMessageData

class CmsTopMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val msgText by lazyFindView<TextView>(IdResources.cms_top_msg_text, this)
    private val linkIcon by lazyFindView<IconTextView>(IdResources.cms_top_msg_link_icon, this)

    init {
        View.inflate(context, LayoutIds.cms_top_message_view, this)
    }

    fun setup(data: TopMessageData) {
        // Null or blank text is replaced by the default message string.
        msgText.text = if (data.text.isNullOrBlank()) {
            context.getString(StringRes2.cms_top_message_default)
        } else {
            data.text
        }
        // The colors are parsed only when set, so a malformed value still throws here.
        data.color?.takeIf { it.isNotBlank() }?.let { msgText.setTextColor(Color.parseColor(it)) }
        data.backgroundColor?.takeIf { it.isNotBlank() }?.let { setBackgroundColor(Color.parseColor(it)) }

        data.urlType
        val linkClick = data.linkUrl
        if (linkClick == null || linkClick.isBlank()) {
            // INVISIBLE rather than GONE keeps the icon's space reserved, so the text does not
            // shift.
            linkIcon.visibility = INVISIBLE
        } else {
            linkIcon.visibility = VISIBLE
            // The icon takes the message text color when one is given.
            data.color?.takeIf { it.isNotBlank() }?.let { linkIcon.setTextColor(Color.parseColor(it)) }
        }

        // The listener is attached even without a link and receives the null or blank URL along
        // with the data.
        val listener = TopMessageClickListener(this, linkClick, data)
        this.setOnClickListener(listener)
    }
}
