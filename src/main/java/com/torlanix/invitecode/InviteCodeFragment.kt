package com.torlanix.invitecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.invitecode.InviteButtonStateUpdater
import app.invitecode.InviteCodePrefs
import app.invitecode.InviteCodeTextBinder
import app.invitecode.InviteCodeViewModel
import app.invitecode.InviteInfoBinder
import app.invitecode.ProgressVisibilityBinder
import app.invitecode.ShareButtonBinder
import app.invitecode.ShareCopyButtonBinder
import app.invitecode.VisibilityToggler
import app.invitecode.fetchDataCoroutine
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.startup3.LayoutIds
import app.wallet.ui.IdResources
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * Invite-code (member-get-member) page: the member's own invite code with copy and share
 * buttons, the running invite promotion's period, mission rules and rewards, and a link to its
 * details. A promotion that has ended greys the copy and share buttons out.
 */
class InviteCodeFragment : ActionBarFragment() {

    private val viewModel by viewModels<InviteCodeViewModel>()

    /** Shown after the invite code is copied to the clipboard. */
    val copySuccessToast: Lazy<Toast> = lazy {
        Toast.makeText(requireContext(), getString(StringRes2.toast_copy_success), Toast.LENGTH_SHORT)
    }

    lateinit var ruleListContainer: LinearLayout
        private set

    lateinit var rewardListContainer: LinearLayout
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.invite_code)

        val progressBar = view.findViewById<ProgressBar>(R.id.invite_code_progressbar)
        val contentView = view.findViewById<View>(R.id.invite_code_content_layout)
        val emptyView = view.findViewById<View>(R.id.invite_code_empty_layout)
        val dateText = view.findViewById<TextView>(R.id.invite_code_date_text)
        val missionText = view.findViewById<TextView>(R.id.invite_code_mission_text)
        val rewardText = view.findViewById<TextView>(R.id.invite_code_reward_text)
        val promoCodeText = view.findViewById<TextView>(R.id.invite_code_promo_code_text)
        val copyButton = view.findViewById<TextView>(R.id.invite_code_copy_button)
        val inviteButton = view.findViewById<TextView>(R.id.invite_code_invite_button)
        val detailButton = view.findViewById<TextView>(IdResources.invite_code_item_go_to_detail_button)
        ruleListContainer = view.findViewById(R.id.invite_code_rule_list_layout)
        rewardListContainer = view.findViewById(R.id.invite_code_reward_list_layout)

        val owner = viewLifecycleOwner
        viewModel.loadingState.observe(owner, Observer(ProgressVisibilityBinder(progressBar)))
        // A failed load, or no running promotion, shows the empty view instead of the content.
        viewModel.errorState.observe(owner, Observer(VisibilityToggler(contentView, emptyView)))
        viewModel.promoCodeState.observe(owner, Observer(InviteCodeTextBinder(promoCodeText, copyButton, view, this)))
        viewModel.inviteInfoState.observe(owner, Observer(InviteInfoBinder(dateText, missionText, this, rewardText)))
        viewModel.inviteInfoState.observe(owner, Observer(ShareCopyButtonBinder(inviteButton, view)))
        viewModel.inviteInfoState.observe(owner, Observer(ShareButtonBinder(detailButton, view)))
        viewModel.canShareState.observe(owner, Observer(InviteButtonStateUpdater(this, inviteButton, copyButton)))

        // Loaded once per view model, so returning to the page does not add the rule rows again.
        if (viewModel.inviteInfo.value == null && viewModel.loading.value != true) {
            val isMGOEnabled = InviteCodePrefs(requireContext()).isMGOEnabled
            viewModel.loading.value = true
            viewModel.viewModelScope.launch {
                fetchDataCoroutine(this, isMGOEnabled, viewModel)
            }
        }
    }

    /** Gives the button the primary button style and enables it. */
    fun enableButton(button: TextView) {
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(button)
        button.isEnabled = true
    }
}
