/*
 * Builds and shows the shop-home coupon dialog for a coupon event. A non-null event first stamps
 * the last trigger time. Then one branch per event kind sets a first-download flag or stores a
 * drawn coupon, and fills in the dialog texts, image and coupon id. These go into the fragment's
 * argument bundle. A ShopHomeDialogCallback holding the event, context and coupon id handles
 * clicks, and CloseActivityAction runs on dismiss. Any other event kind returns before a dialog is
 * shown, but the trigger time has already been written by then.
 */
package app.startup3

import android.os.Bundle
import api2.GsonHolder
import app.shophome.CloseActivityAction
import app.shophome.CouponEvent
import app.shophome.CouponUtils
import app.shophome.ShopHomeContext
import app.shophome.ShopHomeDialogCallback
import com.torlanix.MainActivity
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import com.torlanix.views.ShopHomeDialogFragment
import java.util.ArrayList

internal class CyteRoDialogShower(private val activity: MainActivity) : (CouponEvent?) -> Unit {
    override fun invoke(event: CouponEvent?) {
        // A null event does nothing at all, and it does not write the trigger timestamp either.
        if (event != null) {
            val outContext = ShopHomeContext(activity)
            val now = System.currentTimeMillis()
            run {
                val outState = outContext.state
                // commit() writes synchronously on this thread, unlike apply().
                outState.prefs.edit().putLong("com.ecouponshare.last.trigger", now).commit()
            }
            // Every branch below must assign all six of these vals, since they are declared
            // without initializers. The compiler rejects a branch that misses one.
            val dialogImage: Int?
            val dialogBigTittle: String
            val dialogTittle: CharSequence
            val dialogSubTittle: String
            val dialogPositiveText: String?
            val couponId: Long
            // V2 first download: the coupon id is -1 and the middle title is empty.
            if (event is CouponEvent.FirstDownloadV2Coupon) {
                outContext.state.prefs.edit().putBoolean("com.cytero.is.firstdownload.v2.dialog.showed", true).commit()
                couponId = -1
                dialogBigTittle = activity.getString(R.string.shop_home_cytero_first_download_v2_dialog)
                dialogTittle = ""
                dialogSubTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_sub_title_v2)
                dialogPositiveText = activity.getString(R.string.shop_home_cytero_first_download_v2_dialog_login)
                dialogImage = R.drawable.info_gift
            } else if (event is CouponEvent.FirstDownloadV1CyteRo) {
                outContext.state.prefs.edit().putBoolean("com.cytero.is.firstdownload.dialog.showed", true).commit()
                val couponDetail = event.detail
                // Falls back to -1 when the event carries no coupon detail.
                couponId = if (couponDetail != null) {
                    couponDetail.Id
                } else {
                    -1
                }
                val cyteRoCount = event.couponNumber
                // With more than one coupon the big title shows the count, so 3 formats the plural
                // title with "3". With one or zero coupons it shows the coupon's discount text, or
                // an empty string if there is no detail.
                dialogBigTittle = if (cyteRoCount > 1) {
                    activity.getString(R.string.shop_home_cytero_first_download_dialog_big_title_ecoupons, cyteRoCount.toString())
                } else {
                    if (couponDetail != null) {
                        CouponUtils.getDiscountDescription(activity, couponDetail)
                    } else {
                        ""
                    }
                }
                dialogImage = R.drawable.info_gift
                dialogTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_title_v3_coupon)
                dialogSubTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_sub_title_v2)
                dialogPositiveText = activity.getString(R.string.shop_home_dialog_right_btn)
            } else if (event is CouponEvent.FirstDownloadV1Coupon) {
                // Unlike the V1 CyteRo branch, the big title here is fixed and the id comes from
                // couponDetail.id converted to Long.
                outContext.state.prefs.edit().putBoolean("com.coupon.is.firstdownload.dialog.showed", true).commit()
                dialogBigTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_big_title_coupon)
                dialogImage = R.drawable.info_gift
                dialogTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_title_v3_coupon)
                dialogSubTittle = activity.getString(R.string.shop_home_cytero_first_download_dialog_sub_title_v2)
                dialogPositiveText = activity.getString(R.string.shop_home_dialog_right_btn)
                val couponDetail = event.couponDetail
                couponId = if (couponDetail != null) {
                    couponDetail.id.toLong()
                } else {
                    -1
                }
            } else if (event is CouponEvent.CyteRoDrawOut) {
                val cyteRoDetail = event.detail
                if (cyteRoDetail != null) {
                    // Append the drawn coupon to the stored promotion list, creating it when missing
                    var myShopCyteRoList = outContext.state.loadPromotion()
                    // When no list is stored, a new one is built with a single shop entry holding
                    // an empty coupon list, so index 0 below exists.
                    if (null == myShopCyteRoList) {
                        myShopCyteRoList = CyteRoShopCyteRoList()
                        val myShopCyteRoList_Single = ArrayList<CyteRoShopCyteRo>()
                        myShopCyteRoList_Single.add(CyteRoShopCyteRo().apply {
                            CyteRoList = ArrayList()
                        })
                        myShopCyteRoList.ShopCyteRoList = myShopCyteRoList_Single
                    }
                    // Only the first shop entry receives the coupon. A null list at any step skips
                    // the add without error.
                    myShopCyteRoList.ShopCyteRoList?.get(0)?.CyteRoList?.add(cyteRoDetail)
                    // The whole list is saved back as JSON under the promotion key, replacing the
                    // previous value.
                    outContext.state.prefs.edit().putString("com.ecouponshare.promotion",
                            GsonHolder.gson.toJson(myShopCyteRoList)).commit()
                    couponId = cyteRoDetail.Id
                    dialogImage = R.drawable.info_reward
                    dialogBigTittle = CouponUtils.getDiscountDescription(activity, cyteRoDetail)
                    dialogTittle = activity.getString(R.string.shop_home_cytero_draw_out_dialog_title)
                    dialogSubTittle = activity.getString(R.string.shop_home_cytero_draw_out_dialog_sub_title)
                    dialogPositiveText = activity.getString(R.string.shop_home_dialog_right_btn_draw_out)
                } else {
                    couponId = -1
                    dialogBigTittle = ""
                    dialogImage = null
                    dialogTittle = ""
                    dialogSubTittle = ""
                    dialogPositiveText = ""
                }
            } else {
                return
            }
            val shopHomeDialogFragment = ShopHomeDialogFragment()
            val args = Bundle()
            args.putString("ShopHomeDialogFragment.BigTittle", dialogBigTittle)
            args.putCharSequence("ShopHomeDialogFragment.Tittle", dialogTittle)
            args.putString("ShopHomeDialogFragment.SubTittle", dialogSubTittle)
            args.putString("ShopHomeDialogFragment.PositiveText", dialogPositiveText)
            // The image key is only added when an image was chosen, so the no-detail draw-out case
            // carries none.
            if (dialogImage != null) {
                args.putInt("ShopHomeDialogFragment.IMAGE", dialogImage)
            }
            shopHomeDialogFragment.arguments = args
            // The callback gets the coupon id chosen above, which is -1 when no coupon was known.
            shopHomeDialogFragment.listener = ShopHomeDialogCallback(event, outContext, couponId)
            val onDismissCallback = CloseActivityAction(outContext)
            shopHomeDialogFragment.onDismissCallback = onDismissCallback
            shopHomeDialogFragment.show(activity.supportFragmentManager, "ShopHomeDialog")
        }
    }
}
