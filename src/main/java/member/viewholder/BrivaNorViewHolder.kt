/*
 * Binds one member-zone menu row: for a BrivaNorMenu it sets the click handler, an accessibility
 * description, the title text and style, and an optional notice tag beside the title. bind2 first
 * resets the title style and hides the notice. A when on the menu owner then picks the title and
 * calls bindNotice, which decides the notice's visibility, text and styling. Some branches read
 * the member status, the tier end time or ConfigManager settings to choose between variants of a
 * row. A tap on the row reports the bound menu through clickListener, which whoever creates the
 * holder assigns.
 */
package member.viewholder

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import app.membercard.MemberCardContract
import app.membercard.BrivaNorMenu
import app.membercard.BrivaNorMenu.MemberMenuItem
import app.barcode.MemberStatus
import app.config2.ContentType
import app.datetime.DateFormats
import app.resource.ids.ColorRes2
import app.resource.ids.ResStringIds
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import util.StringUtils
import zenmetix.BrivaNorViewHolder as BaseBrivaNorViewHolder
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import app.wallet.ui.IdResources

/**
 * Only bind2 is overridden here; everything else comes from the aliased base holder.
 */
class BrivaNorViewHolder(itemView: View) : BaseBrivaNorViewHolder(itemView) {
    /**
     * Receives the menu that was bound last. While it is null, taps on the row do nothing.
     */
    var clickListener: ((BrivaNorMenu) -> Unit)? = null

    /**
     * Both views are looked up once at construction and reused across binds, so every bind must
     * overwrite whatever the previous row left in them.
     */
    val titleView: TextView = itemView.findViewById(IdResources.brivanor_item_title)
    val noticeView: TextView = itemView.findViewById(IdResources.brivanor_item_notice)

    /**
     * Any contract that is not a BrivaNorMenu is ignored, so a recycled row keeps its previous
     * content and listener.
     */
    override fun bind2(data: MemberCardContract) {
        if (data !is BrivaNorMenu) return
        // The lambda captures this bind's data, so re-binding replaces the listener and a tap
        // reports the menu currently shown; clickListener itself is read at tap time, so it may be
        // assigned after binding.
        itemView.setOnClickListener {
            clickListener?.invoke(data)
        }

        // Only eleven owners get a spoken description; every other owner gets null, which also
        // clears a description left behind by a recycled row.
        itemView.contentDescription = when (data.owner) {
            MemberMenuItem.LoyaltyPoint -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_loyalty_point
                )
            }

            MemberMenuItem.CouponPointExchange -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_redeem_point
                )
            }

            MemberMenuItem.RewardPoint -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_location_point
                )
            }

            MemberMenuItem.MemberInfo -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_info
                )
            }

            MemberMenuItem.Question -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_question
                )
            }

            MemberMenuItem.ShopQA -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_qa
                )
            }

            MemberMenuItem.LocationBook -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_receiver
                )
            }

            MemberMenuItem.Invoice -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_invoice
                )
            }

            MemberMenuItem.MemberRight -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_right
                )
            }

            MemberMenuItem.ChangePassword -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_password
                )
            }

            MemberMenuItem.Logout -> {
                AppContextHolder.appContext.getString(
                    ResStringIds.content_des_member_zone_item_logout
                )
            }

            else -> {
                null
            }
        }

        // Title colour and size are reset on every bind because the CosmedVipMemberDisplayLink and
        // DeleteAccountEntry branches override them; without this, a recycled row would keep red
        // or 12dp text. The resource colour is passed as the fallback for the theme's black
        // colour.
        val color = ThemeColorManager.getInstance()
            .getBlackColor(AppContextHolder.appContext.resources.getColor(ColorRes2.cms_color_black_40, null))
        titleView.setTextColor(color)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)

        // Cleared first because the EInvoiceCarrier, CrmShopMemberCardDescription and unmatched
        // types never call bindNotice, so they would otherwise show a stale notice. It is also
        // hidden here, so the view never stays visible with empty text.
        noticeView.text = ""
        noticeView.visibility = View.GONE

        // The title text is not reset before this when, so an owner with no branch here keeps
        // whatever title the row showed before.
        when (data.owner) {
            MemberMenuItem.NonVIPOpenCard -> {
                val memberDataRoot = data.vipData
                val memberData = memberDataRoot?.datum
                val vipMember = memberData?.vipMember
                val status = vipMember?.statusTypeDef
                // The new tag shows only when member data was loaded and
                // RegistrationSettingChecker treats the status as the normal type. With no data,
                // or with any other status, the row shows the same title with the notice hidden.
                if (memberDataRoot != null && RegistrationSettingChecker.isNormalType(status)) {
                    titleView.setText(StringRes2.brivanor_store_opengift)
                    bindNotice(
                        noticeResId = StringRes2.brivanor_item_notice_new,
                        noticeText = null,
                        style = NoticeStyle.General
                    )
                } else {
                    titleView.setText(StringRes2.brivanor_store_opengift)
                    bindNotice(
                        noticeResId = null,
                        noticeText = null,
                        style = NoticeStyle.General
                    )
                }
            }

            // Unlike NonVIPOpenCard, this row carries the new tag without checking member status.
            MemberMenuItem.OpenCard -> {
                titleView.setText(StringRes2.brivanor_store_opengift)
                bindNotice(
                    noticeResId = StringRes2.brivanor_item_notice_new,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.StoreCreditManagement -> {
                titleView.setText(StringRes2.store_credit_management)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.Birthday -> {
                titleView.setText(StringRes2.brivanor_birthday_gift)
                bindNotice(
                    noticeResId = StringRes2.brivanor_item_notice_new,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.RewardPoint -> {
                titleView.setText(StringRes2.brivanor_reward_point_title)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.MemberInfo -> {
                val memberDataRoot1 = data.vipData
                val memberData = memberDataRoot1?.datum
                val vipMember = memberData?.vipMember
                val status = vipMember?.statusTypeDef

                // The required level depends on which member features the shop has enabled
                var isCompleted = false
                // A null status, which includes having no member data, leaves isCompleted false,
                // so the row shows the emphasised not-completed notice.
                if (status != null) {
                    var targetLevel = MemberStatus.Normal.getMemberStatusLevel()
                    // LocationMember is checked first, so when both content types are enabled the
                    // LocationVip level is required. Because the comparison is >=, a member whose
                    // level equals the target counts as completed.
                    if (ConfigManager.isContentTypeEnabled(ContentType.LocationMember)) {
                        targetLevel = MemberStatus.LocationVip.getMemberStatusLevel()
                    } else if (ConfigManager.isContentTypeEnabled(ContentType.MemberModule)) {
                        targetLevel = MemberStatus.Vip.getMemberStatusLevel()
                    }
                    isCompleted = MemberStatus.getMemberStatusLevelByMemberStatus(status) >= targetLevel
                }

                // Both outcomes use the same title; only the notice and its style differ.
                if (isCompleted) {
                    titleView.setText(StringRes2.brivanor_memberdata)
                    bindNotice(
                        noticeResId = null,
                        noticeText = null,
                        style = NoticeStyle.General
                    )
                } else {
                    titleView.setText(StringRes2.brivanor_memberdata)
                    bindNotice(
                        noticeResId = StringRes2.brivanor_not_completed,
                        noticeText = null,
                        style = NoticeStyle.Emphasis
                    )
                }
            }

            MemberMenuItem.EInvoiceCarrier -> {
                titleView.setText(StringRes2.set_e_invoice_carrier_btn)
            }

            MemberMenuItem.CrmShopMemberCardDescription -> {
                titleView.setText(StringRes2.member_level_detail_desc_title)
            }

            MemberMenuItem.LevelDescription -> {
                titleView.setText(StringRes2.brivanor_member_level_description)
                val tier = data.tier
                // The important tag shows only when a tier exists and DateFormats.isWithinDays(60,
                // …) holds for its end time; a null tier hides the notice.
                if (tier != null && DateFormats.isWithinDays(60, tier.EndDateTime.timeLong)) {
                    bindNotice(
                        noticeResId = StringRes2.brivanor_important,
                        noticeText = null,
                        style = NoticeStyle.Emphasis
                    )
                } else {
                    bindNotice(
                        noticeResId = null,
                        noticeText = null,
                        style = NoticeStyle.General
                    )
                }
            }

            MemberMenuItem.Question -> {
                // Any customerServiceVersion value other than 2 picks the classic question title.
                val isVersionTwo = ConfigManager.customerServiceVersion.value == 2
                titleView.setText(
                    if (isVersionTwo) {
                        StringRes2.brivanor_customer_service_message_wording_v2
                    } else {
                        StringRes2.brivanor_question
                    }
                )
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.ShopQA -> {
                titleView.setText(StringRes2.shop_information_shopping)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.LocationBook -> {
                titleView.setText(StringRes2.brivanor_location_book)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.Invoice -> {
                titleView.setText(StringRes2.brivanor_invoice_book)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.CreditCardCommon -> {
                titleView.setText(StringRes2.brivanor_credit_card_common)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.AccountBinding -> {
                titleView.setText(StringRes2.member_zone_account_binding_title)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.ChangePassword -> {
                titleView.setText(StringRes2.brivanor_change_password_title)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.VipMemberDisplayLink -> {
                // The title comes from the display link data, not from a string resource.
                titleView.text = data.displayLink.displayText
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.CosmedVipMemberDisplayLink -> {
                titleView.text = data.displayLink.displayText
                // This red overrides the colour set at the start of bind2, and the next bind
                // resets it.
                titleView.setTextColor(
                    ThemeColorManager.getInstance()
                        .getRegularRedColor(itemView.context.getColor(ColorRes2.cms_color_regularRed))
                )
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.VipMemberOtherInfo -> {
                titleView.setText(StringRes2.brivanor_member_other_info)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.LoyaltyPoint -> {
                titleView.setText(StringRes2.brivanor_loyalty_point)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            // OpenCard, Birthday and this row are the three that always carry the new tag.
            MemberMenuItem.CouponPointExchange -> {
                titleView.setText(StringRes2.brivanor_coupon_point_exchange)
                bindNotice(
                    noticeResId = StringRes2.brivanor_item_notice_new,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.RegularOrder -> {
                titleView.setText(StringRes2.brivanor_regular_order)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.VipMemberCode -> {
                // An outer member code configured in ConfigManager takes precedence over the code
                // from vipData.
                val (titleResId, vipMemberCode) =
                    if (ConfigManager.hasOuterMemberCode()) {
                        StringRes2.brivanor_outer_member_code to ConfigManager.getOuterMemberCode()
                    } else {
                        StringRes2.brivanor_vip_member_code to data.vipData?.datum?.vipMemberCode
                    }
                titleView.setText(titleResId)
                // A missing code becomes an empty string, which is still non-null, so bindNotice
                // makes the notice visible with empty text. Style None skips the theme tag
                // styling.
                bindNotice(
                    noticeResId = null,
                    noticeText = vipMemberCode ?: "",
                    style = NoticeStyle.None
                )
            }

            MemberMenuItem.Logout -> {
                titleView.setText(StringRes2.action_logout)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.EmployeeReferralCodeInfo -> {
                val referrerCode = ConfigManager.getReferrerCode()

                // A null or empty referrer code falls back to the fixed label; otherwise the code
                // itself becomes the title.
                if (StringUtils.isNullOrEmpty(referrerCode)) {
                    titleView.setText(StringRes2.brivanor_item_employee_referral_code)
                } else {
                    titleView.text = referrerCode
                }

                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.MemberRight -> {
                titleView.setText(StringRes2.action_memberright)
                bindNotice(
                    noticeResId = null,
                    noticeText = null,
                    style = NoticeStyle.General
                )
            }

            MemberMenuItem.DeleteAccountEntry -> {
                titleView.setText(StringRes2.user_account_deletion_entry_description)
                // resolveColor gets the resource colour, its id and the regularColor theme key.
                // This colour and the 12dp size last until the reset at the start of the next
                // bind.
                val color = ThemeColorManager.getInstance().resolveColor(
                    AppContextHolder.appContext.resources.getColor(
                        ColorRes2.cms_color_black_40,
                        null
                    ),
                    ColorRes2.cms_color_black_40,
                    ThemeColorKey.regularColor.name
                )
                titleView.setTextColor(color)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f)
                bindNotice(noticeResId = null, noticeText = null, style = NoticeStyle.General)
            }

            else -> {}
        }

    }

    /**
     * Shows the notice only when a resource id or a text is given, and the resource id wins if
     * both are. When both are null the view is hidden and no style is applied. Example:
     * (brivanor_not_completed, null, Emphasis) shows that string with the emphasis tag style,
     * while (null, "", None) shows empty text at 14dp.
     */
    private fun bindNotice(
        noticeResId: Int?,
        noticeText: String?,
        style: NoticeStyle
    ) {
        with(this.noticeView) {
            if (noticeResId == null && noticeText == null) {
                visibility = View.GONE
                return
            }

            visibility = View.VISIBLE
            text = if (noticeResId != null) {
                // The string is resolved with the row's own context at bind time.
                this@BrivaNorViewHolder.itemView.context.getString(noticeResId)
            } else {
                noticeText
            }
            // General and Emphasis hand the look to ThemeColorManager; None only sets a 14dp text
            // size.
            when (style) {
                NoticeStyle.Emphasis -> {
                    ThemeColorManager.getInstance().applyEmphasisTagStyle(this)
                }
                NoticeStyle.General -> {
                    ThemeColorManager.getInstance().applyGeneralTagStyle(this)
                }
                else -> {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                }
            }
        }
    }

    /**
     * Selects how bindNotice styles a visible notice. It has no effect when the notice is hidden.
     */
    enum class NoticeStyle {
        General,
        Emphasis,
        None,
    }
}
