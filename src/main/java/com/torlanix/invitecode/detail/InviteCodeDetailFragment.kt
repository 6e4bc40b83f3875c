package com.torlanix.invitecode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.invitecode2.DetailUiUpdater
import app.invitecode2.InviteCodeDetailViewModel
import app.invitecode2.ObserverFunctionWrapper
import app.invitecode2.fetchDetailData
import app.startup3.LayoutIds
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * Invite-code promotion detail page: title, period, description, rules and inviter rules of the
 * promotion whose engine id the opener puts under [ARG_PROMOTION_ENGINE_ID].
 */
class InviteCodeDetailFragment : ActionBarFragment() {

    private val viewModel by viewModels<InviteCodeDetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.invite_code_detail_page_title)

        val updater = DetailUiUpdater(
            view.findViewById<TextView>(R.id.invite_code_detail_title),
            view.findViewById<TextView>(R.id.invite_code_detail_date_time),
            view.findViewById<TextView>(R.id.invite_code_detail_description),
            view.findViewById<TextView>(R.id.invite_code_detail_rules),
            this,
            view.findViewById<TextView>(R.id.invite_code_detail_inviter_rules),
        )
        viewModel.detailData.observe(viewLifecycleOwner, ObserverFunctionWrapper(updater))

        // Loaded once per view model; a recreated view is filled from the kept live data.
        if (viewModel.detailData.value == null) {
            val detailId = arguments?.getLong(ARG_PROMOTION_ENGINE_ID, 0L) ?: 0L
            viewModel.viewModelScope.launch {
                fetchDetailData(viewModel = viewModel, detailId = detailId)
            }
        }
    }

    companion object {
        /** The key MultiActionClickListener puts the promotion engine id under. */
        const val ARG_PROMOTION_ENGINE_ID = "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
    }
}
