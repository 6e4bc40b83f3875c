/*
 * A channel click handler that ignores the clicked channel.
 */
package app.shoppingcart.channel

import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

object NoOpChannelClick : (ChannelSettingDetail) -> Unit {
    override fun invoke(detail: ChannelSettingDetail) {}
}
