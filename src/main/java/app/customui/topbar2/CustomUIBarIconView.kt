/*
 * Lays out one bar icon from a CustomUIBarIconData section. setup stores the data, colors the
 * optional label, then shows either an icon-font glyph or a remotely loaded image, fills the
 * label, and finally builds the badge. Subclasses supply the concrete views. Image tinting waits
 * for the loader to call IconColorCallback, which reads customIconView back from this view.
 */
package app.customui.topbar2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import badge.Badge
import badge.BadgeTargetView
import app.image.ImageLoader
import app.memberprofile.BrivaNorPreferences
import app.navigation4.BadgeViewHolder
import app.navigation4.bind
import app.navigation4.BarIconMenuItem
import app.navigation4.TabIcon
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import app.startup3.DrawableResources
import app.wallet.ui.ComposeUtils
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.BadgeMode
import com.torlanix.data.model.customui.type.BadgeNotifySource
import com.torlanix.data.model.customui.type.CustomUISectionType

abstract class CustomUIBarIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), CustomUISectionView {
    /**
     * Holds the last wrapper accepted by setup and stays null until then.
     */
    var customUIBarIconData: CustomUIBarIconData? = null
    var isCustomIconView = false
    /**
     * Created on the first setBadge call, and its context backs every BadgeTargetView made here.
     */
    private val badgeController: BadgeViewHolder by lazy { BadgeViewHolder(context) }
    /**
     * Holds the last badge passed to the holder; a later Disable mode does not clear it.
     */
    var badge: Badge? = null
    protected var badgeMode: BadgeMode = BadgeMode.Disable
    protected var badgeNotifySource: BadgeNotifySource? = BadgeNotifySource.None

    abstract val defaultIconView: IconTextView
    abstract val customIconView: ImageView
    /**
     * When null, badges are still created and bound but attached to no view.
     */
    abstract val badgeContainer: View?
    open val iconNameView: TextView?
        get() = null

    /**
     * The label comes from customName when present: the translation whose lang equals
     * switchLanguage2, otherwise its plain text. Without customName, iconName is matched against
     * BarIconMenuItem values, and Member takes its title from preferences instead of string
     * resources.
     */
    private fun setIconName(barIconData: CustomUIBarIconData) {
        val customName = barIconData.customName
        if (customName == null) {
            val iconName = barIconData.iconName
            // Only a BarIconMenuItem whose value matches iconName sets a label; with no match the name
            // view keeps its previous text.
            BarIconMenuItem.values().forEach {
                if (it.value == iconName) {
                    if (it == BarIconMenuItem.Member) {
                        iconNameView?.text =
                            BrivaNorPreferences(context).getBrivaNorTitle()
                        return
                    }
                    iconNameView?.text = context.getString(it.iconName)
                    return
                }
            }
            return
        }
        iconNameView?.text =
            customName.translate.firstOrNull { it.lang == LanguageSettings(context).switchLanguage2 }?.text
                ?: customName.text
    }

    override fun setup(sectionWrapper: CustomUISectionWrapper) {
        // Other wrapper types are ignored, leaving all state untouched.
        if (sectionWrapper !is CustomUIBarIconData) return
        customUIBarIconData = sectionWrapper
        val icon = sectionWrapper.icon
        val customIcon = sectionWrapper.customIcon
        val sectionAttribute = sectionWrapper.sectionBaseInfo.sectionAttribute
        val iconColor = sectionAttribute?.iconColor
        // Only these two top-bar types fall back to the theme's sub color when no iconColor is
        // given.
        val needActiveColor = (sectionWrapper.sectionBaseInfo.sectionType == CustomUISectionType.TopBarIcon
                || sectionWrapper.sectionBaseInfo.sectionType == CustomUISectionType.TopBarImage)
        // Holds the custom icon's normal URL, or empty when customIcon is null; a blank value
        // selects the icon-font path.
        val hasCustomIcon = customIcon?.normalUrl ?: ""

        // A malformed hex string makes Color.parseColor throw, here and in the branches below.
        if (iconColor != null && iconColor.isNotEmpty()) {
            iconNameView?.setTextColor(Color.parseColor(iconColor))
        }

        if (hasCustomIcon.isBlank()) {
            // An unknown value gives null, and the previous glyph stays.
            val icon = TabIcon.fromValue(icon.normal)
            if (icon != null) {
                defaultIconView.text = context.getString(icon.iconFont)
            }
            // For example, a TopBarIcon with no iconColor gets subThemeColor, while any other
            // section type keeps its previous text color.
            if (needActiveColor) {
                if (iconColor != null && iconColor.isNotEmpty()) {
                    defaultIconView.setTextColor(
                        Color.parseColor(iconColor)
                    )
                } else {
                    defaultIconView.setTextColor(ThemeColorManager.getInstance().subThemeColor)
                }
            } else {
                // An empty iconColor leaves the current color, as a null one does.
                if (iconColor != null && iconColor.isNotEmpty()) {
                    defaultIconView.setTextColor(Color.parseColor(iconColor))
                }
            }
            isCustomIconView = false
            defaultIconView.visibility = VISIBLE
        } else {
            // The tint is applied in the callback only after the image loads, so the same color
            // rules reach the loaded image.
            ImageLoader.getInstance(context)
                .loadImageWithCallback(
                    hasCustomIcon,
                    customIconView,
                    DrawableResources.icon_custom_ui_error,
                    IconColorCallback(needActiveColor, iconColor, this)
                )
            isCustomIconView = true
            defaultIconView.visibility = GONE
            customIconView.visibility = VISIBLE
        }
        setIconName(sectionWrapper)

        setBadge(sectionWrapper)
    }

    private fun setBadge(iconData: CustomUIBarIconData) {
        // The dot diameter is 7 dp for TopBarIcon and 11 dp for every other type, converted to
        // pixels below. Total badges do not use it.
        val iconSize = when (iconData.sectionBaseInfo.sectionType) {
            CustomUISectionType.TopBarIcon -> 7f
            else -> 11f
        }
        badgeMode = iconData.sectionBaseInfo.sectionAttribute?.notificationBadge
            ?: BadgeMode.Disable
        badgeNotifySource = iconData.notificationBadgeSource ?: BadgeNotifySource.None
        // Dot and Total each build a fresh BadgeTargetView attached to badgeContainer. Total
        // differs by a 4f offset and has no explicit size.
        val newBadge = when (badgeMode) {
            BadgeMode.Dot -> {
                BadgeTargetView(badgeController.context).apply {
                    badgeContainer?.let { attachTo(it) }
                    size = ComposeUtils.dpToPx(iconSize, context).toFloat()
                    updateLayout()
                    invalidate()
                    offset = 0f
                    animated = false
                    invalidate()
                }
            }
            BadgeMode.Total -> {
                BadgeTargetView(badgeController.context).apply {
                    badgeContainer?.let { attachTo(it) }
                    offset = 4f
                    animated = false
                    invalidate()
                }
            }
            BadgeMode.Disable -> {
                null
            }
        }
        // A disabled badge keeps the previously bound one
        newBadge?.let {
            badge = it
            badgeController.bind(it, badgeNotifySource ?: BadgeNotifySource.None, badgeMode)
        }
    }
}
