/*
 * Wraps a phone number field, a country-code picker and an error hint inflated from one layout,
 * and hands country selection and the IME "done" action to listener objects passed in by the
 * caller. Callers are expected to call setupInput before the user interacts, because that is where
 * the selected code is shown and all listeners are attached. The companion functions let those
 * listeners reach this view's private widgets and shared behaviour from outside its body.
 * showErrorHint animates the hint's text and visibility change.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.AppUtils.hideKeyboard
import app.image.lazyFindView

import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources

import coupon.transfer.CountrySelectionMapper
import coupon.transfer.InputSubmitAction

import transfer.CountryCode

import coupon.country.CountrySelectDialog
import coupon.country.CountryCodeClickListener
import coupon.country.PhoneEditorActionListener

import app.invitecode.InviteClickListener

@StabilityInferred(parameters = 0)
class PhoneInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Reads the field at call time, so it reflects whatever the user has typed so far.
     */
    val currentInput: String
        get() {
            return editText.text.toString()
        }

    /**
     * Inflation must run before any lazily found view is first touched, since those lookups search
     * this view's children.
     */
    init {
        inflate(context, CouponLayoutResources.layout_phone_input, this)
    }

    private val countryCodeContainer: LinearLayout by lazyFindView(CouponIds.country_code_container, this)
    private val countryCodeText: TextView by lazyFindView(CouponIds.country_code, this)
    private val errorHint: TextView by lazyFindView(CouponIds.phone_input_error_hint, this)
    private val editText: EditText by lazyFindView(CouponIds.phone_input_edit_text, this)

    fun clearInput() {
        editText.editableText.clear()
    }

    fun setupInput(
        data: List<CountryCode>,
        onSelectCountryCode: CountrySelectionMapper,
        onActionDone: InputSubmitAction
    ) {
        // Only the first entry flagged as selected is shown; with none flagged, the label keeps
        // its layout text.
        val selectedCountryCode = data.firstOrNull { it.isSelected }
        if (selectedCountryCode != null) {
            countryCodeText.text = selectedCountryCode.displayCountryCode
        }

        // With exactly one code there is nothing to choose, so the container is disabled; an empty
        // list leaves it enabled.
        countryCodeContainer.isEnabled = (data.size != 1)
        countryCodeContainer.setOnClickListener(
            CountryCodeClickListener(
                data,
                this,
                onSelectCountryCode
            )
        )
        countryCodeText.setOnClickListener(
            InviteClickListener(
                data,
                1,
                this,
                onSelectCountryCode
            )
        )
        editText.setOnEditorActionListener(
            PhoneEditorActionListener(
                onActionDone,
                this
            )
        )
    }

    fun showErrorHint(text: String) {
        val updater = ErrorHintUpdater(text, this)
        val transitionSet = AutoTransition().apply { duration = 100L }

        // Animating from the grandparent lets sibling views slide as the hint appears or
        // collapses; without one it falls back to this view.
        val targetParent = parent?.parent as? ViewGroup ?: this
        TransitionManager.beginDelayedTransition(targetParent, transitionSet)
        updater()
        TransitionManager.endTransitions(this)
    }

    companion object {

        /**
         * Only IME_ACTION_DONE is consumed (true), which runs the submit action and then closes
         * the keyboard; every other action returns false so the editor's default handling still
         * applies.
         */
        fun handleEditorAction(
            onActionDone: () -> Unit,
            view: PhoneInputView,
            actionId: Int
        ): Boolean {
            return when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    onActionDone()
                    hideKeyboard(view.context, view.editText)
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * Exposes the private hint view to ErrorHintUpdater and other outside helpers.
         */
        fun getErrorHintView(view: PhoneInputView): TextView {
            return view.errorHint
        }

        fun showCountryCodeDialog(
            list: List<CountryCode>,
            view: PhoneInputView,
            onSelected: (CountryCode) -> Unit
        ) {
            // Matches the enabled check in setupInput: a list of 0 or 1 codes opens no dialog.
            if (list.size > 1) {
                CountrySelectDialog(
                    view.context,
                    list
                ) { onSelected(it) }.show()
            }
        }
    }

    /**
     * Packages the hint update as a function so showErrorHint can run it between starting and
     * ending the transition.
     */
    private class ErrorHintUpdater(private val text: String, private val view: PhoneInputView) : () -> Unit {
        override fun invoke() {
            val text = text
            // An empty string hides the hint with GONE, so it stops taking layout space rather
            // than leaving a blank line.
            if (text.isNotEmpty()) {
                getErrorHintView(view).text = text
                getErrorHintView(view).visibility = View.VISIBLE
            } else {
                getErrorHintView(view).visibility = View.GONE
            }
        }
    }
}
