package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import com.torlanix.R

/**
 * The welcome page's offline state: a reconnect button, which retries loading the page, and a
 * member barcode button, so the member barcode can be shown even without a connection.
 * The activity sets both actions; [contentView] holds the buttons and is hidden while the
 * activity reconnects.
 */
class WelcomeOfflineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Run by the member barcode button. */
    var clickAction: (() -> Any?)? = null

    /** Run by the reconnect button. */
    var onRetryClick: (() -> Any?)? = null

    @JvmField
    val contentView: LinearLayout = LinearLayout(context).apply {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val reconnectButton = Button(context).apply {
            setText(R.string.retry_message)
            setOnClickListener { onRetryClick?.invoke() }
        }
        val memberBarCodeButton = Button(context).apply {
            setText(R.string.sidebar_item_member_barcode)
            setOnClickListener { clickAction?.invoke() }
        }
        contentView.addView(reconnectButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        contentView.addView(memberBarCodeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnClickReconnectListener(listener: () -> Any?) {
        onRetryClick = listener
    }

    fun setOnClickMemberBarCodeListener(listener: () -> Any?) {
        clickAction = listener
    }
}
