/*
 * A two-column grid of payment channels that stays hidden until setChannels receives a non-empty
 * list. That call builds a fresh ChannelSettingAdapter with the first channel preselected, then
 * shows the view. In the layout editor it fills itself with three sample channels and a click
 * handler that does nothing, so the grid can be previewed.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.channel.ChannelSettingAdapter
import app.shoppingcart.channel.NoOpChannelClick
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class PayChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // hidden as default
        visibility = View.GONE
        layoutManager = GridLayoutManager(context, 2)

        if (isInEditMode) {
            visibility = View.VISIBLE
            val data = listOf(
                ChannelSettingDetail("key1", "Maybank", ""),
                ChannelSettingDetail("key2", "CIMB Bank", ""),
                ChannelSettingDetail("key3", "RHB Bank", "")
            )
            setChannels(data, NoOpChannelClick)
        }
    }

    fun setChannels(list: List<ChannelSettingDetail>, onClick: (ChannelSettingDetail) -> Unit) {
        // An empty list changes nothing: the view keeps its current visibility and adapter, so a
        // view still hidden from init stays hidden.
        if (list.isNotEmpty()) {
            val adapter = ChannelSettingAdapter(
                selectedChannel = list.first().channelKey,
                onClick = onClick
            ).apply {
                submitList(list)
            }
            this.adapter = adapter
            visibility = View.VISIBLE
        }
    }
}
