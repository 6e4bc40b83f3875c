/*
 * Builds the invite history screen: one page adapter backs both the ViewPager2 and the tab labels
 * through TabLayoutMediator, while the view model's four live data streams feed the two lists into
 * the adapter and the two counts into their TextViews. Every observer is bound to the view
 * lifecycle, so a recreated view subscribes again and receives the latest values.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.resource.ids.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.invitecode3.FirstListSetter
import app.invitecode3.InviteCodeRecordPageAdapter
import app.invitecode3.SecondListSetter
import app.startup3.LayoutIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import dalravex.CountTextSetter
import dalravex.CountTextUpdater
import dalravex.InviteCodeRecordViewModel
import dalravex.InviteCodeRecordViewModelFactory
import dalravex.InviteCodeTabConfigurator

/**
 * The member's invite history: two tabs, the invitations still in progress and the completed
 * ones, each a paged list with its total count shown beside the tabs. The hint icon of the
 * completed tab explains when an invitation counts as completed.
 */
class InviteCodeRecordFragment : Fragment() {

    /**
     * Created lazily on first use in onViewCreated, because the factory needs requireContext(),
     * which throws before the fragment is attached; ViewModelProvider returns the same instance
     * for this fragment when its view is recreated.
     */
    private val viewModel: InviteCodeRecordViewModel by lazy {
        ViewModelProvider(this, InviteCodeRecordViewModelFactory(requireContext()))
            .get(InviteCodeRecordViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_invite_code_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageAdapter = InviteCodeRecordPageAdapter(requireContext())
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_view_pager)
        pager.adapter = pageAdapter
        // attach() must come after pager.adapter is set, since the mediator needs the adapter when
        // it attaches in order to build the tabs.
        TabLayoutMediator(
            view.findViewById<TabLayout>(R.id.invite_code_record_tab_layout),
            pager,
            InviteCodeTabConfigurator(pageAdapter)
        ).attach()

        viewModel.processingList.observe(viewLifecycleOwner, FirstListSetter(pageAdapter))
        viewModel.completeList.observe(viewLifecycleOwner, SecondListSetter(pageAdapter))
        val processingCountSetter = CountTextSetter(view.findViewById<TextView>(R.id.invite_code_record_processing_count))
        viewModel.processingCount.observe(viewLifecycleOwner, Observer<Int> { processingCountSetter(it) })
        val completeCountSetter = CountTextUpdater(view.findViewById<TextView>(R.id.invite_code_record_complete_count))
        viewModel.completeCount.observe(viewLifecycleOwner, Observer<Int> { completeCountSetter(it) })
        // The hint icon is looked up with a safe call, so a layout without it simply gets no
        // dialog; the OK button has no listener and only dismisses the dialog.
        view.findViewById<View>(R.id.invite_code_record_complete_hint_icon)?.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(StringRes.invite_code_record_complete_hint))
                .setPositiveButton(getString(StringRes.ok), null)
                .show()
        }
    }
}
