/*
 * Shows the member card list and routes user actions and view model events to handler objects. The
 * view model is activity-scoped. Each resume reloads the cards, and MemberCardListUpdater observes
 * the cardList LiveData. The adapter's click, setting, remove and code-change callbacks, and the
 * title click that validates a Binding operation, all go to handlers built around this fragment. A
 * question menu item opens the privacy policy screen with the repository's description passed as a
 * route argument.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.ids.ColorRes2
import baseres.IconFontStrings
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.nineyirouter.routeargs.putArgIn
import app.binding2.TitledListBinding
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import brivanor.cardmanager.handlers.*
import app.wallet.ui.IdResources
import app.startup3.MenuIds
import app.promotion.StringRes2
import app.router.routes.ContentRedirectRoutes
import app.salepage3.DimenUtils
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors

class MemberCardManagerFragment : ActionBarFragment() {

    /**
     * Scoped to the activity, so the activity and its other fragments share this instance and its
     * card list.
     */
    internal val viewModel by activityViewModels<CardManagerViewModel>()

    /**
     * Created on first access, so the adapter that receives the handlers is the same one attached
     * to the list.
     */
    internal val adapter by lazy {
        CardManagerAdapter()
    }

    /**
     * Assigned in onCreateView; onViewCreated depends on the lifecycle calling that first.
     */
    private lateinit var binding: TitledListBinding

    companion object {
        /**
         * Resolves the string through the fragment's context, so it throws if the fragment is not
         * attached.
         */
        fun showToast(fragment: MemberCardManagerFragment, msgId: Int) {
            Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(msgId), Toast.LENGTH_SHORT).show()
        }
    }

    /** Shows the string as a short toast (the handlers call it on the fragment). */
    fun showToast(msgId: Int) = showToast(this, msgId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.member_card_manager_menu, menu)
        // Swaps the question item's icon for a 14dp icon-font drawable coloured through the theme
        // colour manager.
        val item = menu.findItem(IdResources.question)
        item.icon = createStateIconDrawable(
            context,
            IconFontStrings.ico_question_answer,
            null,
            DimenUtils.dpToPx(14f, this.resources.displayMetrics).toFloat(),
            0,
            ThemeColorManager.getInstance().getSubThemeColorRes(
                ThemeColors.getNaviFontColor(),
                ColorRes2.default_sub_theme_color
            ),
            0,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TitledListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdResources.question -> {
                // Does nothing when no policy description exists; otherwise the description is
                // stored under policyDescription and routed to the policy screen.
                viewModel.repo.cardPrivacyPolicyDescription?.let {
                    val args = MemberCardPrivacyPolicyArgs(it)
                    val bundle = Bundle()
                    putArgIn(String::class.java, bundle, args.policyDescription, "policyDescription")
                    ContentRedirectRoutes.buildRoute("com.torlanix.base.router.args.MemberCardPrivacyPolicy", bundle, 4)
                        .navigate(requireContext(), null)
                }
            }
        }
        // Returns true for every item, handled or not.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list refreshes whenever the screen returns to the
        // foreground.
        viewModel.reloadCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? CardManagerCallback)?.let { callback ->
            setActionBarTitleRes(StringRes2.member_card_manager_title)
            callback.onFailure()
        }
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.titleText)
        with(adapter) {
            onCardClick = SetDefaultCardAction(this@MemberCardManagerFragment)
            onCardSetting = TransferPointAction(this@MemberCardManagerFragment)
            onCardRemove = CardRemoveHandler(this@MemberCardManagerFragment)
            onCodeChange = CardCodePostHandler(this@MemberCardManagerFragment)
        }

        binding.listView.run {
            val linearLayoutManager = LinearLayoutManager(this.context)
            layoutManager = linearLayoutManager
            adapter = this@MemberCardManagerFragment.adapter
        }
        binding.titleText.setOnClickListener {
            // Any exception from validation or routing is only printed, leaving the screen
            // unchanged.
            try {
                // Opens the bind-card screen once the shop's binding setting allows it.
                viewModel.validateAndRun(MembershipCardOperationType.Binding, BindCardRouteHandler(this))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and not
        // duplicated when it is recreated.
        viewModel.dialogEvents.observe(viewLifecycleOwner, Observer(CardManagerErrorHandler(this)))
        // Unit events create a new handler for each event and call it with a fixed marker object.
        viewModel.toastEvents.observe(viewLifecycleOwner, Observer<Unit> { SetDefaultCardSuccessHandler(this)(CardPointTransferStability) })
        viewModel.errorEvents.observe(viewLifecycleOwner, Observer<Unit> { MaintenancePopupHandler(this)(BindCardStability) })
        viewModel.cardDetailEvents.observe(viewLifecycleOwner, Observer(BindCardSuccessHandler(this)))
        viewModel.messageEvents.observe(viewLifecycleOwner, Observer(BindCardSuccessLambda(this)))
        viewModel.cardEvents.observe(viewLifecycleOwner, Observer(TransferSuccessPopupLambda(this)))
        viewModel.snackbarEvents.observe(viewLifecycleOwner, Observer(TransferTitleLambda(this)))
        viewModel.closeEvents.observe(viewLifecycleOwner, Observer<Unit> { ShowTransferFailPopupLambda(this)(UnbindCardStability) })
        viewModel.actionEvents.observe(viewLifecycleOwner, Observer(ShowUnbindSuccessPopupLambda(this)))
        viewModel.selectEvents.observe(viewLifecycleOwner, Observer<Unit> { UnbindSuccessHandler(this)(ComposeStabilityMarker) })
        viewModel.pendingEvents.observe(viewLifecycleOwner, Observer<Unit> { UnbindFailPopupHandler(this)(FragmentStabilityMarker) })
        viewModel.cardList.observe(viewLifecycleOwner, Observer(MemberCardListUpdater(this)))
    }
}
