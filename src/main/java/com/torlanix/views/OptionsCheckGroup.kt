/*
 * A consent checklist view that shows a terms-and-privacy row and notification rows (push, email,
 * SMS, either split or as one combined row), records each toggle in the shared optionsStatus and
 * redraws the check icons. The layout is inflated and the clickable agreement text is built once
 * at construction. setMode then picks which rows become visible and attaches every click listener,
 * so rows stay hidden and untappable until it is called. Each click flips flags in optionsStatus
 * and then calls refreshIcons, which reads the mode and notifySplit saved by setMode to decide
 * which icons to draw and which summary flags to recompute.
 */
package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.utils.AppNavigator
import com.torlanix.web.PrivacyFragment
import app.customui.topbar.ColoredClickableSpan as ActionSpan
import app.binding2.OptionsCheckGroupLayoutBinding
import app.image.ToastHelper
import startup.R
import resource.R as R2

class OptionsCheckGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal lateinit var binding: OptionsCheckGroupLayoutBinding
    /**
     * Public and mutable, so the host reads the user's choices from here. isAllAgree is only
     * recomputed inside refreshIcons, and only when notifySplit is true.
     */
    val optionsStatus = OptionsStatus()
    /**
     * Defaults to All with notifySplit false until setMode replaces both.
     */
    private var mode = CheckMode.All
    private var notifySplit = false

    init {
        bindViews(context)
    }

    private fun bindViews(context: Context) {
        ToastHelper.inflaterOf(context).inflate(R.layout.options_check_group_layout, this)
        binding = OptionsCheckGroupLayoutBinding.bind(this)
        // The first span toggles terms agreement exactly like tapping agreeTermsPrivacyLayout, so
        // tapping the text and tapping the row keep the same flag in step.
        val clickTermsPrivacy = context.getString(R.string.brivanor_agree_part).run {
            SpannableString(this).apply {
                setSpan(ActionSpan({
                    optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
                    refreshIcons()
                }, false), 0, this.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val clickMemberRight = context.getString(R.string.brivanor_memberright_part).run {
            SpannableString(this).apply {
                setSpan(
                    ActionSpan(MemberRightAction(context), true), 0, this.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val clickPrivacyAnnouncement = context.getString(R.string.brivanor_privacy_announcement).run {
            SpannableString(this).apply {
                setSpan(
                    ActionSpan(PrivacyAnnouncementAction(context), true), 0, this.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The parts are joined in this order: the toggling text, the member-rights link, the plain
        // "and" string, then the privacy link. Only the third part carries no span.
        binding.agreeTermsPrivacyText.text = TextUtils.concat(
            clickTermsPrivacy, clickMemberRight,
            context.getString(R.string.brivanor_and), clickPrivacyAnnouncement
        )
        // Without LinkMovementMethod, ClickableSpan-based spans in a TextView receive no taps.
        binding.agreeTermsPrivacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Visibility is only ever set to true here, so rows shown by an earlier call stay visible
     * after a later call with another mode. This method does not call refreshIcons, so the icons
     * show the layout's initial state until the first toggle or an explicit refreshIcons call.
     */
    fun setMode(mode: CheckMode, notifySplit: Boolean) {
        this.mode = mode
        this.notifySplit = notifySplit
        binding.apply {
            when (mode) {
                CheckMode.TermsAndPrivacy -> {
                    agreeTermsPrivacyLayout.isVisible = true
                }
                CheckMode.Notify -> {
                    if (notifySplit) {
                        agreeAllLayout.isVisible = true
                        agreeNotifySplitGroup.isVisible = true
                    } else {
                        agreeAllNotifyLayout.isVisible = true
                    }
                }
                CheckMode.All -> {
                    agreeTermsPrivacyLayout.isVisible = true
                    if (notifySplit) {
                        agreeAllLayout.isVisible = true
                        agreeNotifySplitGroup.isVisible = true
                    } else {
                        agreeAllNotifyLayout.isVisible = true
                    }
                }
            }
            // Listeners are attached to all rows whatever the mode, including rows left hidden.
            // The all row flips based on the derived isAllAgree, while the combined notify row
            // flips its own stored flag.
            agreeAllLayout.setOnClickListener { setAllAgreed(!optionsStatus.isAllAgree) }
            agreeAllNotifyLayout.setOnClickListener { setAllAgreed(!optionsStatus.isAllNotifyAgree) }
            agreeTermsPrivacyLayout.setOnClickListener {
                optionsStatus.isTermsPrivacyAgree = !optionsStatus.isTermsPrivacyAgree
                refreshIcons()
            }
            agreePushLayout.setOnClickListener {
                optionsStatus.isPushAgree = !optionsStatus.isPushAgree
                refreshIcons()
            }
            agreeEmailLayout.setOnClickListener {
                optionsStatus.isEmailAgree = !optionsStatus.isEmailAgree
                refreshIcons()
            }
            agreeSmsLayout.setOnClickListener {
                optionsStatus.isSmsAgree = !optionsStatus.isSmsAgree
                refreshIcons()
            }
        }
    }

    /**
     * With notifySplit the three channel flags are set but terms agreement is left alone. Example
     * in All mode: terms false, tap all → push, email and SMS become true, yet refreshIcons
     * derives isAllAgree as false, so the all icon stays unchecked.
     */
    fun setAllAgreed(checked: Boolean) {
        if (notifySplit) {
            optionsStatus.isPushAgree = checked
            optionsStatus.isEmailAgree = checked
            optionsStatus.isSmsAgree = checked
        } else {
            optionsStatus.isAllNotifyAgree = checked
        }
        refreshIcons()
    }

    /**
     * Because isAllAgree is recomputed here, any caller that changes channel flags directly must
     * call this method before reading isAllAgree.
     */
    fun refreshIcons() {
        binding.apply {
            when (mode) {
                CheckMode.TermsAndPrivacy -> {
                    applyCheckIcon(binding.agreeTermsPrivacyIcon, optionsStatus.isTermsPrivacyAgree)
                    // The alert is only hidden once terms are accepted. Nothing here shows it
                    // again when terms are unchecked.
                    if (optionsStatus.isTermsPrivacyAgree) agreeTermsPrivacyAlert.isVisible = false
                }
                CheckMode.Notify -> {
                    if (notifySplit) {
                        binding.apply {
                            // In Notify mode the all row depends on the three channels only. For
                            // example, push true, email true and SMS false gives false.
                            optionsStatus.isAllAgree =
                                optionsStatus.isPushAgree && optionsStatus.isEmailAgree && optionsStatus.isSmsAgree
                            applyCheckIcon(binding.agreeAllIcon, optionsStatus.isAllAgree)
                            applyCheckIcon(binding.agreePushIcon, optionsStatus.isPushAgree)
                            applyCheckIcon(binding.agreeEmailIcon, optionsStatus.isEmailAgree)
                            applyCheckIcon(binding.agreeSmsIcon, optionsStatus.isSmsAgree)
                        }
                    } else {
                        applyCheckIcon(agreeAllNotifyIcon, optionsStatus.isAllNotifyAgree)
                    }
                }
                CheckMode.All -> {
                    applyCheckIcon(binding.agreeTermsPrivacyIcon, optionsStatus.isTermsPrivacyAgree)
                    if (optionsStatus.isTermsPrivacyAgree) agreeTermsPrivacyAlert.isVisible = false
                    if (notifySplit) {
                        binding.apply {
                            // In All mode terms agreement is part of the conjunction, so all four
                            // flags must be true for the all icon to be checked.
                            optionsStatus.isAllAgree =
                                optionsStatus.isTermsPrivacyAgree && optionsStatus.isPushAgree && optionsStatus.isEmailAgree && optionsStatus.isSmsAgree
                            applyCheckIcon(binding.agreeAllIcon, optionsStatus.isAllAgree)
                            applyCheckIcon(binding.agreePushIcon, optionsStatus.isPushAgree)
                            applyCheckIcon(binding.agreeEmailIcon, optionsStatus.isEmailAgree)
                            applyCheckIcon(binding.agreeSmsIcon, optionsStatus.isSmsAgree)
                        }
                    } else {
                        applyCheckIcon(agreeAllNotifyIcon, optionsStatus.isAllNotifyAgree)
                    }
                }
            }
        }
    }

    /**
     * A data class, so equality and copies cover all six flags. isAllAgree is derived, while
     * isAllNotifyAgree is stored directly.
     */
    data class OptionsStatus(
        var isAllAgree: Boolean = false,
        var isAllNotifyAgree: Boolean = false,
        var isTermsPrivacyAgree: Boolean = false,
        var isPushAgree: Boolean = false,
        var isEmailAgree: Boolean = false,
        var isSmsAgree: Boolean = false
    )

    /**
     * A function object passed to ActionSpan; it keeps the view's context so the span can navigate
     * when tapped.
     */
    private class MemberRightAction(private val context: Context) : () -> Unit {
        override fun invoke() {
            AppNavigator.navigateToMemberRight(context, true)
        }
    }

    private class PrivacyAnnouncementAction(private val context: Context) : () -> Unit {
        override fun invoke() {
            // Opens PrivacyFragment with an empty Bundle, so the fragment receives no arguments.
            AppNavigator.buildContentRedirect(PrivacyFragment::class.java, Bundle())
                .navigate(context)
        }
    }

    /**
     * Chooses which rows setMode shows and which icons refreshIcons draws.
     */
    enum class CheckMode {
        All, TermsAndPrivacy, Notify
    }

    companion object {
        /**
         * JvmStatic lets Java call this without going through Companion. A checked icon gets a
         * fixed parsed hex color and the success glyph text. An unchecked icon gets a color
         * resource and the check glyph, both read from resource strings through the view's own
         * context.
         */
        @JvmStatic
        fun applyCheckIcon(view: IconTextView, isAgree: Boolean) {
            view.apply {
                if (isAgree) {
                    setTextColor(Color.parseColor("#3B82F6"))
                    text = context.getString(R2.string.ico_success)
                } else {
                    setTextColor(context.getColor(R2.color.cms_color_black_40))
                    text = context.getString(R2.string.ico_check)
                }
            }
        }
    }
}
