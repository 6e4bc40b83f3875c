/*
 * Binds one member card item into a reused coupon-card layout, switching the barcode, thumbnail,
 * points and stored-value sections on or off and attaching click listeners built from this holder
 * and the item. Almost every branch sets visibility and a listener, or null, explicitly, because a
 * recycled view keeps whatever the previous item left. The four callback fields are public and are
 * never set here. The listener classes are given this holder and the item instead of a callback.
 */
package brivanor.cardmanager.handlers

import android.content.Context
import android.graphics.Color
import android.view.View
import app.binding2.CouponCardBinding
import app.image.ImageLoader
import app.image.NumberFormatUtils
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.startup3.AppStrings
import app.startup3.DrawableResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import java.math.BigDecimal

class MemberCardManagerItemViewHolder(itemView: View) : MemberCardViewHolder(itemView) {
    val binding: CouponCardBinding = CouponCardBinding.bind(itemView)
    val context: Context = itemView.context
    var onCardClick: ((MemberCardItemWrapper) -> Unit)? = null
    var onTransferClick: ((MemberCardItemWrapper) -> Unit)? = null
    var onDeleteClick: ((MemberCardItemWrapper) -> Unit)? = null
    var onCopyCodeClick: ((String) -> Unit)? = null
    override fun bindData(data: MemberCardItemWrapper) {
        // The card title goes into priceText and the card code into titleText, so the binding's
        // view names do not match what they show here.
        binding.priceText.setText(data.title)
        binding.titleText.setText(data.code)
        binding.iconButton.setVisibility(View.GONE)
        binding.dateText.setVisibility(View.GONE)
        // The image loads into badgeImage with a default member-card drawable passed alongside it,
        // and CardImageErrorCallback is given this holder.
        ImageLoader.getInstance(context)
            .loadImageWithCallback(
                data.cardImageUrl,
                binding.badgeImage,
                DrawableResources.default_member_card,
                CardImageErrorCallback(this)
            )
        // The barcode group and the card tap go together: without a barcode, the card view gets no
        // click listener.
        if (data.shouldShowBarcode) {
            binding.group.setVisibility(View.VISIBLE)
            binding.cardView
                .setOnClickListener(CardActionClickListener(0, this, data))
        } else {
            binding.group.setVisibility(View.GONE)
            binding.cardView.setOnClickListener(null)
        }
        // Online cards hide the thumbnail and clear its listener. Only other cards show the
        // thumbnail and make it clickable.
        if (data.isOnlineCard) {
            binding.thumbnailImage.setVisibility(View.GONE)
            binding.thumbnailImage.setOnClickListener(null)
        } else {
            binding.thumbnailImage.setVisibility(View.VISIBLE)
            binding.thumbnailImage
                .setOnClickListener(ViewClickListener(0, this, data))
        }
        // contentLayout is always cleared, so a listener from an earlier binding cannot stay on
        // it.
        binding.contentLayout.setOnClickListener(null)
        if (data.isPointsEnable) {
            binding.footerLayout.setVisibility(View.VISIBLE)
            // Transferable cards get resource-based text colours and a footer listener. Otherwise
            // a fixed parsed colour is used and the footer cannot be clicked.
            if (data.canTransferPoint) {
                binding.countText.setTextColor(
                    context.getColor(ColorRes2.cms_color_black_20)
                )
                binding.actionIcon.setTextColor(
                    context.getColor(ColorRes2.cms_color_black_20)
                )
                binding.footerLayout
                    .setOnClickListener(HolderClickListener(this, data))
            } else {
                binding.countText.setTextColor(Color.parseColor("#D8D8D8"))
                binding.actionIcon.setTextColor(Color.parseColor("#D8D8D8"))
                binding.footerLayout.setOnClickListener(null)
            }
            // The point is copied to a local so the null check allows the smart cast. A null point
            // shows "-" in the same string format.
            val point = data.point
            if (point != null) {
                binding.nameText.setText(
                    context.getString(
                        AppStrings.member_card_point_value,
                        NumberFormatUtils.formatDecimal(point)
                    )
                )
            } else {
                binding.nameText.setText(
                    context.getString(
                        AppStrings.member_card_point_value,
                        "-"
                    )
                )
            }
            run {
                // The point text colour comes from the theme's money colour, with the regular-red
                // resource passed in as the argument.
                binding.nameText.setTextColor(
                    ThemeColorManager.getInstance()
                        .getMoneyColor(
                            binding.nameText.getContext().getColor(ColorRes2.cms_color_regularRed)
                        )
                )
            }
            // A slash and a formatted price appear only for a non-negative pointToDollars. For
            // example, null or -1 both show a slash, the currency symbol and "-", and a disabled
            // conversion shows an empty string.
            val text = if (data.isPointsToDollarsEnable) {
                val pointToDollars = data.pointToDollars
                if (pointToDollars != null && pointToDollars.compareTo(BigDecimal.ZERO) >= 0) {
                    val priceFormat = PriceFormatHelper.createPriceFormat(pointToDollars)
                    priceFormat.useMinusPrefix = true
                    "/" + priceFormat
                } else {
                    "/" + PriceFormatHelper.getCurrencySymbol() + "-"
                }
            } else {
                ""
            }
            binding.statusText.setText(text)
        } else {
            // Only visibility changes here. The footer's texts and any listener it had stay as
            // they were.
            binding.footerLayout.setVisibility(View.GONE)
        }
        if (data.isStoredValueEnable) {
            binding.bottomLayout.setVisibility(View.VISIBLE)
            // A null wallet amount shows the currency symbol followed by "-", the same fallback
            // the points conversion uses.
            val currencyString = data.walletAmount
            if (currencyString != null) {
                val priceFormat = PriceFormatHelper.createPriceFormat(currencyString)
                priceFormat.useMinusPrefix = true
                binding.descriptionText.setText(priceFormat.toString())
            } else {
                binding.descriptionText.setText(PriceFormatHelper.getCurrencySymbol() + "-")
            }
            binding.descriptionText.setTextColor(
                ThemeColorManager.getInstance()
                    .getMoneyColor(
                        binding.descriptionText.getContext().getColor(ColorRes2.cms_color_regularRed)
                    )
            )
            binding.bottomLayout
                .setOnClickListener(CardItemClickListener(this, data))
        } else {
            // The bottom layout is hidden without clearing its listener.
            binding.bottomLayout.setVisibility(View.GONE)
        }
    }
}
