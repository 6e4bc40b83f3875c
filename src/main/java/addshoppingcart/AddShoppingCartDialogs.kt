/*
 * Decides whether member-restricted promotions block adding a sale page to the cart, and shows the
 * alerts for the blocked cases. checkPromotion returns a PromotionCheckResult that the presenter
 * branches on. showRestrictedPromotionAlert lists the promotions the member does not qualify for.
 * showLoginAlert offers login and hands it the product page route through OpenProductPageListener.
 * The object keeps no state, so its methods can be called in any order.
 */
package addshoppingcart

import app.dialogs.AlertDialogHelper
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import app.location.AccountGate
import core.R
import app.debugmenu.DialogDismissClickListener
import sale.page.info.PromotionInfo
import sale.page.info.PromotionType
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.image.BulletColorfulText
import app.image.BulletTextBuilder

@StabilityInferred(parameters = 1)
object AddShoppingCartDialogs {
    /**
     * Check if the promotion is applicable to the user based on their qualifying collection.
     *
     * @param memberCollectionIds The member's collection IDs.
     */
    fun checkPromotion(
        additionalPromotionInfo: List<PromotionInfo>,
        memberCollectionIds: List<String>
    ): PromotionCheckResult {
        // Only promotions of the member-restricted type count. Sorting by id, highest first,
        // decides which match firstOrNull finds and the order of the list shown in the alert; for
        // example, ids 3, 9, 5 become 9, 5, 3.
        val restrictedPromotions = additionalPromotionInfo.filter {
            it.promotionType == PromotionType.RestrictedPurchasesByMember
        }.sortedByDescending {
            it.id
        }

        // With no restricted promotions the result is NoPromotion, whether or not the user is
        // logged in.
        if (restrictedPromotions.isNotEmpty()) {
            // 1. if every restricted promotion has the member collection id "-1" -> continue to allow adding to cart
            if (restrictedPromotions.all { it.memberCollectionId == "-1" }) {
                return PromotionCheckResult.NoPromotion
            }

            // The login check comes after the all-"-1" check, so those promotions never ask for
            // login. Once any real collection id is present, a logged-out user gets ShouldLogin
            // before any member ids are compared.
            if (!AccountGate.hasLoginSession()) {
                return PromotionCheckResult.ShouldLogin
            }

            // One case-insensitive match against any restricted promotion is enough; for example,
            // member ids ["a1"] against promotions "A1" and "B2" give MatchedPromotion.
            val userCollectedPromotion = restrictedPromotions.firstOrNull { promotion ->
                memberCollectionIds.any { memberId ->
                    memberId.equals(promotion.memberCollectionId, ignoreCase = true)
                }
            }

            // 2. if the member has the qualification to this promotion region -> continue to allow adding to cart
            if (userCollectedPromotion != null) {
                // MatchedPromotion is a plain class, so each call makes a new instance and callers
                // must branch with `is`, as the presenter does.
                return PromotionCheckResult.MatchedPromotion()
            }
            // 3. other than 1 & 2 -> show alert
            return PromotionCheckResult.RestrictedPromotions(restrictedPromotions)
        }
        return PromotionCheckResult.NoPromotion
    }

    /**
     * Show the restricted promotion alert dialog.
     */
    fun showRestrictedPromotionAlert(
        context: Context,
        memberRestrictedPromotionList: List<PromotionInfo>
    ) {
        // More than one promotion builds a bulleted message: a leading line without a bullet, then
        // one bullet per promotion label, in the order checkPromotion sorted them.
        if (memberRestrictedPromotionList.size > 1) {
            // List of restricted promotions
            val density = context.resources.displayMetrics
            val bulletText =
                listOf(
                    BulletColorfulText(
                        text = context.getString(R.string.add_to_cart_alert_content_multiple)
                    )
                ) + memberRestrictedPromotionList.map {
                    BulletColorfulText(
                        text = it.label,
                        isBullet = true,
                    )
                }
            // The bullets are drawn in black and measured with the screen's display metrics.
            val finalBullet = BulletTextBuilder.buildColorfulText(
                texts = bulletText,
                bulletColor = context.getColor(ColorRes.cms_color_black),
                displayMetrics = density,
            )
            // The OK button has a null listener, so pressing it only closes the dialog. Because
            // the dialog is not cancelable, back or an outside tap does not close it.
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.add_to_cart_alert_title))
                .setMessage(finalBullet)
                .setPositiveButton(context.getString(StringRes.ok), null)
                .setCancelable(false)
                .show()
        } else {
            // Single restricted promotion
            AlertDialogHelper.showTitledDialog(
                context,
                context.getString(R.string.add_to_cart_alert_title),
                context.getString(R.string.add_to_cart_alert_content, memberRestrictedPromotionList[0].label),
                null,
            )
        }
    }

    /**
     * Show a dialog which prompts users to login and opens the product page by
     * the "Confirm" button - an OnClickListener [OpenProductPageListener]
     */
    @JvmOverloads
    fun showLoginAlert(context: Context, shopId: Int, salePageId: String? = null, salePageKindDef: String = "Normal") {
        // The dialog cannot be cancelled, so the user must either confirm, which passes the shop,
        // sale page id and kind on to login, or press the negative button, handled by
        // DialogDismissClickListener(0).
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.add_to_cart_alert_title))
            .setMessage(context.getString(R.string.add_to_cart_alert_login))
            .setPositiveButton(
                context.getString(R.string.add_to_cart_alert_login_confirm),
                OpenProductPageListener(
                    context = context,
                    shopId = shopId,
                    salePageId = salePageId,
                    salePageKindDef = salePageKindDef,
                ),
            )
            .setNegativeButton(context.getString(R.string.shop_home_dialog_left_btn), DialogDismissClickListener(0))
            .setCancelable(false)
            .show()
    }
}
