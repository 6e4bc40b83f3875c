/*
 * Shows payment channels as tiles, each with an icon from the channel's image path, a display name
 * and a rounded background. The tile whose channelKey equals selectedChannel gets blue fill,
 * stroke and text, and the others get grey and black. ListAdapter diffs new lists by channelKey
 * for identity and by equality for content. Nothing here rebinds rows when selectedChannel
 * changes, so a new selection shows only after rows are bound again.
 */
package app.shoppingcart.channel

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cms.viewholder.ViewDimens
import app.image.ImageLoader
import app.resource.ids.ColorRes
import app.wallet.ui.DrawableRes
import stripe.IdResources
import common.LayoutRes
import app.startup3.DrawableResources
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail
import member.viewholder.IndexedClickListener
import util.UrlUtils

class ChannelSettingAdapter(internal var selectedChannel: String, internal val onClick: (ChannelSettingDetail) -> Unit) :
    ListAdapter<ChannelSettingDetail, ChannelSettingAdapter.ChannelViewHolder>(DIFF_CALLBACK) {

    /**
     * Identity is the channel key, so a channel whose other fields change is rebound in place
     * rather than removed and inserted.
     */
    class ChannelDiffCallback : DiffUtil.ItemCallback<ChannelSettingDetail>() {
        override fun areItemsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail,
        ): Boolean {
            return oldItem.channelKey == newItem.channelKey
        }

        override fun areContentsTheSame(
            oldItem: ChannelSettingDetail,
            newItem: ChannelSettingDetail,
        ): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * One shared instance serves every adapter, since the callback holds no state.
         */
        val DIFF_CALLBACK = ChannelDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutRes.shopping_cart_pay_channel_view,
                parent,
                false
            )
        )
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(IdResources.pay_channel_image)
        val text: TextView = itemView.findViewById(IdResources.pay_channel_text)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = getItem(position)

        item.let { channelSetting ->
            val ctx = holder.itemView.context
            // The image path is joined onto "https:". The load passes the default bank icon and a
            // callback that ignores both success and failure.
            ImageLoader.getInstance(ctx).loadImageWithCallback(
                UrlUtils.join("https:", channelSetting.imagePath),
                holder.image,
                DrawableRes.icon_bank_channel_default,
                NoOpImageCallback()
            )

            holder.text.text = channelSetting.displayName

            // Clicks go through IndexedClickListener with index 1, this adapter and the bound
            // channel, rather than through onClick directly.
            holder.itemView.setOnClickListener(IndexedClickListener(1, this@ChannelSettingAdapter, channelSetting))

            // For example, with selectedChannel "A", the row keyed "A" is highlighted and a row
            // keyed "B" is not.
            val isSelect = channelSetting.channelKey == selectedChannel

            (ResourcesCompat.getDrawable(
                holder.itemView.resources,
                DrawableResources.bg_round_corner_submit_btn,
                holder.itemView.resources.newTheme()
            ) as? GradientDrawable)?.apply {
                // mutate() gives this drawable its own state, so recoloring one row leaves other
                // users of the resource unchanged. If the resource is not a GradientDrawable, the
                // background is not replaced and the recycled view keeps its old one.
                mutate()
                setColor(
                    holder.itemView.context.getColor(
                        if (isSelect) {
                            ColorRes.cms_color_lightBlue
                        } else {
                            ColorRes.cms_color_black_200
                        }
                    )
                )
                // The stroke is 1dp converted to pixels for the view's density.
                setStroke(
                    ViewDimens.dpToPx(holder.itemView, 1f),
                    holder.itemView.context.getColor(
                        if (isSelect) {
                            ColorRes.cms_color_regularBlue
                        } else {
                            ColorRes.cms_color_black_220
                        }
                    )
                )
            }?.let { d ->
                holder.itemView.background = d
            }

            // The text color follows the same selection test as the background: regular blue when
            // selected, black otherwise.
            holder.text.setTextColor(
                holder.itemView.context.getColor(
                    if (isSelect) {
                        ColorRes.cms_color_regularBlue
                    } else {
                        ColorRes.cms_color_black
                    }
                )
            )
        }
    }
}
