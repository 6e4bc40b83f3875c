/*
 * Shows a brand block with two custom link texts, a points text and a barcode image, and changes
 * their behaviour by member status (not logged in, logged in, or LocationVip). The status comes
 * from the login session and the stored member type. bindData stores the activity and outer point,
 * sets up the click listeners and renders the points text. When a user who is not yet LocationVip
 * taps a link or the barcode, the view saves a pending target and the current status in private
 * SharedPreferences, then shows a dialog that leads to login or settings. onResume works out the
 * status again and carries out that target once, and only if the status has become LocationVip.
 */
package com.torlanix.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.location.AccountGate
import analytics.AnalyticsTracker
import api2.ApiReturnCode
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import brand.BrandIntroDialog
import app.startup3.CommonStrings
import app.barcode.BarcodeDialogHelper
import app.barcode.MemberStatus as MemberType
import app.memberprofile.BrivaNorPreferences
import app.router.routes.brivaNorSettingRoute
import app.modules.ModuleRegistry
import app.route.login.AppRoutes
import app.salepage3.DimenUtils

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShopType
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.data.model.brand.OuterPointData
import com.torlanix.utils.AppNavigator
import com.torlanix.web.FamilyWebViewWithControlsFragment

open class ShopBrandO2OView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), BrandIntroDialog {
    init {
        inflate(getContext(), LayoutIds.layout_o2o_brand_family, this)
    }

    @JvmField val group1Text: TextView = findViewById(IdResources.brand_o2o_layout_group1_text)
    @JvmField val group2Text: TextView = findViewById(IdResources.brand_o2o_layout_group2_image)
    @JvmField val pointText: TextView = findViewById(IdResources.brand_o2o_layout_point_text)
    @JvmField val barcodeImage = findViewById<ImageView>(IdResources.brand_o2o_layout_barcode_img)
    /**
     * Set in init and again in every onResume; the click handlers read it when the tap happens,
     * not when they are bound.
     */
    @JvmField var memberStatus: MemberStatus
    @JvmField val memberInfo: BrivaNorPreferences
    @JvmField val targetPrefs: TargetPrefsHolder
    @JvmField var outerPoint: OuterPoint? = null
    @JvmField var activity: Activity? = null
    /**
     * Shared by the barcode image and pointText. A bound member always gets the barcode dialog.
     * NotLogin and Login save a barcode target before showing their dialog. A LocationVip member
     * who is not bound gets no response.
     */
    @JvmField val barcodeClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View?) {
            AnalyticsTracker.logGaEvent3(
                resources.getString(CommonStrings.ga_category_o2o_block),
                resources.getString(CommonStrings.ga_action_o2o_barcode),
                resources.getString(CommonStrings.ga_label_o2o_show_barcode))
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(CommonStrings.fa_app_brand_001), null, null,
                context.getString(CommonStrings.fa_home), null, null
            )
            if (isMemberBound()) {
                // The cast needs bindData to have received a FragmentActivity.
                BarcodeDialogHelper().showMemberBarCodeDialog(activity as FragmentActivity)
            } else {
                when (memberStatus) {
                    MemberStatus.NotLogin -> {
                        // The status before login is stored so that onResume can tell whether the
                        // user's state changed after the dialog.
                        targetPrefs.prefs.edit().run {
                            putString("pending.target.member.status.before.login", MemberStatus.NotLogin.name)
                            putString("pending.target", "target.barcode")
                            apply()
                        }
                        showNotLoginDialog(
                            resources.getString(StringRes2.shop_brand_o2o_not_login_msg_point))
                    }

                    MemberStatus.Login -> {
                        targetPrefs.prefs.edit().run {
                            putString("pending.target.member.status.before.login", MemberStatus.Login.name)
                            putString("pending.target", "target.barcode")
                            apply()
                        }
                        showNotSettingDialog(
                            resources.getString(StringRes2.shop_brand_o2o_not_setting_msg_point))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in the order they are declared, so memberInfo must
     * be set before getMemberStatus reads it, and prefs is assigned here before any click or
     * onResume can use it.
     */
    init {
        memberInfo = BrivaNorPreferences(getContext())
        memberStatus = getMemberStatus()
        targetPrefs = TargetPrefsHolder()
        targetPrefs.prefs = getContext().getSharedPreferences("com.torlanix.brand.o2o.view.target", Context.MODE_PRIVATE)
    }

    /**
     * No login session gives NotLogin. A session whose stored member type matches the LocationVip
     * name, ignoring case, gives LocationVip. Any other session gives Login.
     */
    private fun getMemberStatus(): MemberStatus =
        if (!AccountGate.hasLoginSession()) {
            MemberStatus.NotLogin
        } else if (memberInfo.getMemberTypeDef().equals(MemberType.LocationVip.getName(), ignoreCase = true)) {
            MemberStatus.LocationVip
        } else {
            MemberStatus.Login
        }

    /**
     * Text size for pointText, in the units dpToPx returns. For LocationVip with an API0001 return
     * code it depends on the number of digits: 123456 gives 13, 12345 gives 14, and 1234 gives 15.
     * LocationVip without that code uses 14, and every other status uses 11.
     */
    private val size: Int
        get() {
            val size: Int
            if (memberStatus == MemberStatus.LocationVip) {
                if (outerPoint != null && outerPoint != null && ApiReturnCode.from(
                        outerPoint?.ReturnCode) === ApiReturnCode.API0001) {
                    val pointString: String = outerPoint!!.Data!!.Point.toString()
                    size = when {
                        pointString.length >= 6 -> {
                            dpToPx(13f)
                        }

                        pointString.length >= 5 -> {
                            dpToPx(14f)
                        }

                        else -> {
                            dpToPx(15f)
                        }
                    }
                } else {
                    size = dpToPx(14f)
                }
            } else {
                size = dpToPx(11f)
            }
            return size
        }

    /**
     * The tags hold localized group names, which navigateOnClick puts into the dialog messages.
     */
    final override fun bindData(activity: Activity?, data: CustomizeBrandData, outerPoint: OuterPoint?) {
        this.outerPoint = outerPoint
        this.activity = activity
        group1Text.text = data.VipMemberCustomLinkGroup01.DisplayText
        group1Text.tag = resources.getString(StringRes2.o2o_point)
        // The URL and group name are captured now, but memberStatus is read at click time, so a
        // status refreshed by onResume takes effect without binding again.
        group1Text.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsTracker.logGaEvent3(
                    resources.getString(CommonStrings.ga_category_o2o_block),
                    resources.getString(CommonStrings.ga_action_o2o_custom),
                    resources.getString(CommonStrings.ga_label_o2o_group1))
                AnalyticsTracker.getInstance().trackSideBarItemClick(context.getString(
                    CommonStrings.fa_app_brand_002), null, null, context.getString(CommonStrings.fa_home),
                    null, data.VipMemberCustomLinkGroup01.Url
                )
                navigateOnClick(this@ShopBrandO2OView, memberStatus,
                    data.VipMemberCustomLinkGroup01.Url, group1Text.tag.toString())
            }
        })

        group2Text.text = data.VipMemberCustomLinkGroup02.DisplayText
        group2Text.tag = resources.getString(StringRes2.o2o_preorder)

        group2Text.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                AnalyticsTracker.logGaEvent3(
                    resources.getString(CommonStrings.ga_category_o2o_block),
                    resources.getString(CommonStrings.ga_action_o2o_custom),
                    resources.getString(CommonStrings.ga_label_o2o_group2))
                AnalyticsTracker.getInstance().trackSideBarItemClick(context.getString(
                    CommonStrings.fa_app_brand_003), null, null, context.getString(CommonStrings.fa_home),
                    null, data.VipMemberCustomLinkGroup02.Url
                )
                navigateOnClick(this@ShopBrandO2OView, memberStatus,
                    data.VipMemberCustomLinkGroup02.Url, group2Text.tag.toString())
            }
        })
        // Called after outerPoint is stored, because both the point text and its size read it.
        updatePointText()
        barcodeImage.setOnClickListener(barcodeClickListener)
    }

    /**
     * Pending targets written by the click handlers are consumed here after the user returns from
     * login or settings.
     */
    final override fun onResume() { // member status may change during on pause and on resume
        memberStatus = getMemberStatus()
        updatePointText()
        //untarget
        if (targetPrefs.prefs.getString("pending.target", "") == "") {
            return
        }
        // status unchanged since the target was saved: discard it
        if (targetPrefs.prefs.getString("pending.target.member.status.before.login",
                "") == memberStatus.name) {
            targetPrefs.prefs.edit().run {
                putString("pending.target", "")
                putString("target.url.value", "")
                putString("pending.target.member.status.before.login", "")
                apply()
            }
            return
        }
        // Target and URL are read first, then all three keys are cleared before acting, so a
        // target runs at most once.
        val target = targetPrefs.prefs.getString("pending.target", "")
        val url = targetPrefs.prefs.getString("target.url.value", "")
        targetPrefs.prefs.edit().run {
            putString("pending.target", "")
            putString("target.url.value", "")
            putString("pending.target.member.status.before.login", "")
            apply()
        }
        when (memberStatus) {
            // Only LocationVip carries out the saved target, and a barcode target also needs a
            // bound member. For the other statuses the target has already been cleared and is
            // lost.
            MemberStatus.LocationVip -> if (target == "target.barcode" && isMemberBound()) {
                BarcodeDialogHelper().showMemberBarCodeDialog(activity as FragmentActivity)
            } else if (target == "target.url") {
                openUrl(url)
            }

            MemberStatus.Login -> {}
            MemberStatus.NotLogin -> {}
        }
    }

    /**
     * Since && binds tighter than ||, this is true either when both the card barcode and the
     * barcode type are non-empty, or when the location config is open and a login session exists.
     */
    fun isMemberBound(): Boolean =
        !TextUtils.isEmpty(memberInfo.getCardBarcode()) && !TextUtils.isEmpty(memberInfo.getBarcodeType()) ||
                ConfigManager.locationIsOpen && AccountGate.hasLoginSession()

    enum class MemberStatus {
        NotLogin,
        Login,
        LocationVip
    }

    fun dpToPx(dp: Float): Int {
        return DimenUtils.dpToSp(dp, getContext().resources.displayMetrics)
    }

    final override fun show() {
        this.visibility = VISIBLE
    }

    /**
     * If prefs is read before the init block assigns it, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    class TargetPrefsHolder {
        lateinit var prefs: SharedPreferences
    }

    /**
     * A FAMILY shop opens the URL inside FamilyWebViewWithControlsFragment, passed as a bundle
     * extra. Other shop types open it as a web URL, with null turned into an empty string.
     */
    fun openUrl(url: String?) {
        if (ShopType.FAMILY == ConfigManager.shopType) {
            AppNavigator.buildContentRedirect(
                FamilyWebViewWithControlsFragment::class.java,
                android.os.Bundle().apply { putString("com.torlanix.extra.url", url) }).navigate(context)
        } else {
            AppNavigator.openWebUrl(getContext(), url.orEmpty(), false)
        }
    }

    /**
     * LocationVip with point data shows the formatted points, or the out-of-range text once the
     * number has more than 6 characters. For example, 1234567 is out of range, while 123456 is
     * shown, at size 13. Without data a plain label is shown. The size is applied and the barcode
     * listener attached again on every call.
     */
    fun updatePointText() {
        pointText.text = when (memberStatus) {
            MemberStatus.NotLogin -> {
                getContext().getString(StringRes2.shop_brand_o2o_point_register)
            }

            MemberStatus.Login -> {
                getContext().getString(StringRes2.shop_brand_o2o_point_write_data)
            }

            MemberStatus.LocationVip -> {
                val data: OuterPointData? = outerPoint?.Data
                if (data != null) {
                    if (data.Point.toString().length > 6) {
                        getContext().getString(StringRes2.shop_brand_o2o_points_out_of_range)
                    } else {
                        getContext().getString(StringRes2.shop_brand_o2o_points,
                            data.Point.toString())
                    }
                } else {
                    getContext().getString(StringRes2.shop_brand_o2o_point)
                }
            }
        }
        pointText.setTextSize(size.toFloat())
        pointText.setOnClickListener(barcodeClickListener)
    }

    /**
     * The argument is the message text itself. The dialog cannot be cancelled, so only OK closes
     * it, and OK opens the login route.
     */
    fun showNotLoginDialog(msgId: String?) {
        val builder = AlertDialog.Builder(getContext())
        builder.setPositiveButton(StringRes2.ok,
            DialogInterface.OnClickListener { dialog, which ->
                AppRoutes.loginRoute().navigate(context)
            })
        builder.setMessage(msgId)
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Same as showNotLoginDialog, except that OK opens the member settings route.
     */
    fun showNotSettingDialog(msgId: String?) {
        val builder = AlertDialog.Builder(getContext())
        builder.setPositiveButton(StringRes2.ok,
            DialogInterface.OnClickListener { dialog, which ->
                AppRoutes.brivaNorSettingRoute().navigate(context, null)
            })
        builder.setMessage(msgId)
        builder.setCancelable(false)
        builder.show()
    }

    companion object {
        @JvmStatic
        fun navigateOnClick(
            dialog: ShopBrandO2OView,
            memberStatus: MemberStatus,
            url: String?,
            groupName: String,
        ) {
            // NotLogin and Login save a URL target, with the URL and the status before the dialog,
            // for onResume to carry out. LocationVip opens the URL straight away without any check
            // on whether the member is bound.
            when (memberStatus) {
                MemberStatus.NotLogin -> {
                    dialog.targetPrefs.prefs.edit().run {
                        putString("pending.target.member.status.before.login",
                            MemberStatus.NotLogin.name)
                        putString("pending.target", "target.url")
                        putString("target.url.value", url)
                        apply()
                    }
                    dialog.showNotLoginDialog(
                        dialog.resources.getString(StringRes2.shop_brand_o2o_not_login_msg_group,
                            groupName))
                }

                MemberStatus.Login -> {
                    dialog.targetPrefs.prefs.edit().run {
                        putString("pending.target.member.status.before.login",
                            MemberStatus.Login.name)
                        putString("pending.target", "target.url")
                        putString("target.url.value", url)
                        apply()
                    }
                    dialog.showNotSettingDialog(
                        dialog.resources.getString(
                            StringRes2.shop_brand_o2o_not_setting_msg_group, groupName))
                }

                MemberStatus.LocationVip -> dialog.openUrl(url)
            }
        }
    }
}
