/*
 * Loads the member's coupons for one tab and turns them into list rows for the view. Construction
 * wires the presenter into the view, and the presenter reloads whenever the status helper's
 * collect subject emits; onResume reloads as well. Each load runs through the coupon service, and
 * every subscription goes into the shared disposables, so disposing that composite ends them
 * together.
 */
package app.couponlist

import app.coupon4.CouponStrings
import app.coupon7.CouponDetailTarget
import app.coupon7.CouponListItem
import app.coupon7.CouponListTicket
import app.coupon7.DividerCouponItem
import app.coupon7.FooterCouponItem
import app.shophome.CouponUtils
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponStatusHelper
import coupon.display.ButtonStyle
import coupon.display.CouponItemFactory
import coupon.display.CouponStyle
import coupon.display.CouponTicketButton
import coupon.display.CouponTicketDateTime
import coupon.display.CouponTicketInfo
import coupon.display.CouponTicketViewInfo
import coupon.display.TextType
import vallelor.CyteRoModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class CouponListPresenter(
        statusHelper: CouponStatusHelper,
        val view: CouponListView,
        val disposables: CompositeDisposable,
        val fragmentType: LegacyCouponType?,
        val couponService: CouponService
) : CouponListPresenter2 {

    init {
        view.setPresenter(this)
        view.setFragmentType(fragmentType)
        // Every emission triggers a full reload, whatever its value, and the subscription joins
        // disposables so it ends with them.
        statusHelper.collectSubject.subscribe { loadCoupons() }?.let { disposables.add(it) }
    }

    fun loadCoupons() {
        val type = if (fragmentType != null) fragmentType.value else null
        val disposable = couponService.getMemberCyteRoList(type)
                .subscribeWith(object : DisposableSingleObserver<List<CyteRoModel>>() {
                    override fun onSuccess(coupons: List<CyteRoModel>) {
                        val models = ArrayList<CouponListItem>()
                        // An empty result shows the empty state and returns without calling
                        // showCoupons, so this call does not replace the rows already shown.
                        if (coupons.isEmpty()) {
                            view.showEmpty()
                            return
                        }
                        // Rows come out as the footer first, one ticket per coupon, then the
                        // divider last; three coupons give five rows.
                        models.add(FooterCouponItem.FOOTER)
                        val itemFactory = CouponItemFactory(view.context)
                        for (couponModel in coupons) {
                            // pastDeadline decides both the styling and the button: true gives
                            // Normal style with a Hollow use-immediately button, and false gives
                            // Disable style with a SolidDisable not-yet-started button.
                            val pastDeadline = CouponItemFactory.isPastDeadline(couponModel)
                            val info = CouponTicketInfo(
                                    style = if (pastDeadline) CouponStyle.Normal else CouponStyle.Disable,
                                    typeName = itemFactory.getTitle(couponModel),
                                    typeIcon = CouponItemFactory.getIconType(couponModel),
                                    tag = CouponStatusHelper.getCouponTag(itemFactory.context, couponModel),
                                    discountTitle = itemFactory.getDiscountText(couponModel),
                                    title = CouponItemFactory.getRemark(couponModel),
                                    subTitle = itemFactory.getRangeText(couponModel),
                                    dateTime = CouponTicketDateTime(couponModel.collectStart?.timeLong, TextType.Use),
                                    imageUrl = couponModel.couponId,
                                    memberLevelThreshold = itemFactory.getMemberHint(couponModel),
                                    actionHint = null
                            )
                            val button = if (pastDeadline) CouponTicketButton(itemFactory.context.getString(CouponStrings.coupon_ticket_use_immediately), ButtonStyle.Hollow) else CouponTicketButton(itemFactory.context.getString(CouponStrings.gift_coupon_not_yet_started), ButtonStyle.SolidDisable)
                            val coupon = CouponTicketViewInfo(info, button)
                            var target: CouponDetailTarget? = null
                            // Usable non-shipping coupons get a target only when they are gift
                            // type; unusable or shipping coupons all get an internal target
                            // labelled from my coupon.
                            if (!couponModel.isNotUsable && !CouponUtils.isShippingCouponType(couponModel.discountTypeDef)) {
                                if (couponModel.isGiftType()) {
                                    // The alternate code takes priority, with the regular code as
                                    // the fallback.
                                    var currentCode = couponModel.alternateCode
                                    if (currentCode == null) {
                                        currentCode = couponModel.code
                                    }
                                    // Gifts whose code is not a draw-out, open-card or birthday
                                    // code, and that are not code type, use the my-gift label; all
                                    // other gifts use the direct gift list label.
                                    if (!CouponStatusHelper.isDrawOutOrOpenCardOrBirthday(currentCode) && !couponModel.isCodeType) {
                                        // Every target uses totalCount as id and pointCost as
                                        // timestamp, and a missing pointCost becomes 0.
                                        target = CouponDetailTarget.ExternalCouponTarget(id = couponModel.totalCount, timestamp = couponModel.pointCost ?: 0L, label = "arg_from_my_gift_coupon")
                                    } else {
                                        target = CouponDetailTarget.ExternalCouponTarget(id = couponModel.totalCount, timestamp = couponModel.pointCost ?: 0L, label = "arg_from_direct_gift_coupon_list")
                                    }
                                }
                            } else {
                                target = CouponDetailTarget.InternalCouponTarget(id = couponModel.totalCount, timestamp = couponModel.pointCost ?: 0L, label = "arg_from_my_coupon")
                            }
                            models.add(CouponListTicket(coupon, target))
                        }
                        models.add(DividerCouponItem.DIVIDER)
                        view.showCoupons(models)
                    }

                    // Any load failure goes to showError, with no retry.
                    override fun onError(throwable: Throwable) {
                        view.showError()
                    }
                })
        // Each load adds its own subscription to the composite, which holds it until the composite
        // is cleared or disposed.
        disposables.add(disposable)
    }

    override fun onResume() {
        loadCoupons()
    }

}
