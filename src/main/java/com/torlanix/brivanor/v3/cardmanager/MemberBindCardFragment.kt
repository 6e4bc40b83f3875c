/*
 * Shows the membership card binding screen and wires its inputs to handler objects. It reads the
 * binding operation info from a CardManagerViewModel shared with the hosting activity, then sets
 * the code field's length filter and hint, lists the custom columns, and attaches click and text
 * listeners that receive this fragment and that info. The question menu item opens a privacy
 * policy page when the repository holds a description. View model events are observed against the
 * view lifecycle and handed to handler objects.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding2.FragmentBindCardBinding
import app.router.routes.ContentRedirectRoutes
import app.salepage3.DimenUtils
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.startup3.BottomNavigationHelper
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.MenuIds
import app.promotion.StringRes2
import app.resource.ids.ColorRes2
import baseres.IconFontStrings
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.nineyirouter.routeargs.putArgIn
import brivanor.cardmanager.handlers.BindCardBackHandler
import brivanor.cardmanager.handlers.BindCardClickListener
import brivanor.cardmanager.handlers.BindCardErrorHandler
import brivanor.cardmanager.handlers.BindCardFailPopupHandler
import brivanor.cardmanager.handlers.CardManagerCallback
import brivanor.cardmanager.handlers.QuaneLorOrDismissClickListener
import brivanor.cardmanager.handlers.MemberBindCardCodeWatcher
import brivanor.cardmanager.handlers.MemberCustomInfoView
import brivanor.cardmanager.handlers.MemberCardStabilityHolder

@StabilityInferred(parameters = 0)
class MemberBindCardFragment : ActionBarFragment() {

	/**
	 * Scoped to the activity by activityViewModels, so other fragments in the same activity get
	 * the same instance and state.
	 */
	val viewModel: CardManagerViewModel by activityViewModels()

	/**
	 * Assigned in onCreateView; any access before that, including through showCardCodeWarning,
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentBindCardBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		BottomNavigationHelper.updateBottomNavigationVisibility(activity, false)
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
		// fragment.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(
		menu: Menu,
		inflater: MenuInflater,
	) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(MenuIds.member_card_manager_menu, menu)
		// The icon is drawn at 14dp converted to pixels, in the navigation font's sub theme
		// colour, falling back to the default sub theme colour.
		menu.findItem(IdResources.question).setIcon(
			createStateIconDrawable(
				context,
				IconFontStrings.ico_question_answer,
				null,
				DimenUtils.dpToPx(
					14f,
					requireContext().resources.displayMetrics,
				).toFloat(),
				0,
				ThemeColorManager.getInstance().getSubThemeColorRes(
					ThemeColors.getNaviFontColor(),
					ColorRes2.default_sub_theme_color,
				),
				0,
			),
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = FragmentBindCardBinding.inflate(inflater, container, false).also { binding = it }.root

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			IdResources.question -> {
				// When the description is null the tap does nothing, yet the method still reports
				// the item as handled.
				val policyDescription = viewModel.repo.cardPrivacyPolicyDescription
				if (policyDescription != null) {
					MemberCardPrivacyPolicyArgs(policyDescription)
					val bundle = Bundle()
					putArgIn(String::class.java, bundle, policyDescription, "policyDescription")
					ContentRedirectRoutes.buildRoute(
						"com.torlanix.base.router.args.MemberCardPrivacyPolicy",
						bundle,
						4,
					).navigate(requireContext(), null)
				}
			}
		}
		// Every item, matched or not, is reported as handled.
		return true
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		val activity = requireActivity()
		// The title is set and onFailure is called only when the hosting activity implements
		// CardManagerCallback.
		if (activity is CardManagerCallback) {
			setActionBarTitleRes(StringRes2.member_bind_card_title)
			activity.onFailure()
		}
		ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.confirmBtn)

		// If no binding info exists, nothing below is configured: the confirm button, code field
		// and forget link get no listeners, but the observers are still registered.
		val bindingInfo = viewModel.getOperationInfo(MembershipCardOperationType.Binding)
		bindingInfo?.let { info ->
			binding.bindMemberCardDescription.text = info.operationHint
			when (info.ruleType) {
				MembershipCardOperationValidateRule.SuffixMembershipCardCode -> {
					val suffix = info.ruleTypeValue
					// The rule value, when numeric, is the maximum code length
					suffix.toIntOrNull()?.let {
						binding.memberCardCodeField.filters = arrayOf(InputFilter.LengthFilter(it))
					}
					binding.memberCardCodeField.hint = requireContext().getString(
						StringRes2.member_card_manager_bind_card_field_sufix_placeholder,
						suffix,
					)
				}

				else -> {
				}
			}

			if (info.customColumns.isEmpty()) {
				binding.memberInfoContainer.visibility = View.GONE
			} else {
				binding.memberInfoContainer.isVisible = true
				binding.memberInfoContainer.removeAllViews()
				info.customColumns.forEachIndexed { index, item ->
					val memberCustomInfoView = MemberCustomInfoView(requireContext())
					val updateInfo = item
					memberCustomInfoView.setCustomColumn(updateInfo.columnName, updateInfo.value)
					// The top margin goes only on the last view when there is more than one
					// column: with 3 columns only index 2 gets it, and a single column gets none.
					if (index != 0 && index == info.customColumns.size - 1) {
						memberCustomInfoView.applyTopMargin()
					}
					binding.memberInfoContainer.addView(memberCustomInfoView)
				}
			}
			binding.confirmBtn.setOnClickListener(BindCardClickListener(this, info))
			binding.memberCardCodeField.addTextChangedListener(MemberBindCardCodeWatcher(this, info))
			binding.forgetMemberCardCode.setOnClickListener(QuaneLorOrDismissClickListener(this, 0))
		}

		// The event value is ignored; each emission runs BindCardBackHandler with
		// MemberCardStabilityHolder.
		viewModel.navigationEvents.observe(viewLifecycleOwner) { BindCardBackHandler(this)(MemberCardStabilityHolder) }
		// These observers are bound to viewLifecycleOwner, so they are removed when the view is
		// destroyed and added again with each new view.
		viewModel.bindingEvents.observe(viewLifecycleOwner, BindCardFailPopupHandler(this))
		viewModel.dialogEvents.observe(viewLifecycleOwner, BindCardErrorHandler(this))
	}

	/**
	 * A true value shows the required-field message and false shows the general warning; both also
	 * switch the field to the warning background, and nothing here hides the warning again.
	 */
	fun showCardCodeWarning(required: Boolean) {
		binding.cardCodeFieldWarning.isVisible = true
		binding.cardCodeFieldWarning.text = if (required) {
			requireContext().getString(StringRes2.member_card_manager_bind_card_filed_required)
		} else {
			requireContext().getString(StringRes2.member_card_manager_bind_card_filed_warning)
		}
		binding.memberCardCodeField.background = ContextCompat.getDrawable(
			requireContext(),
			DrawableResources.bg_member_card_code_field_warning,
		)
	}

	companion object {

		const val NO_VALUE = 0
	}
}
