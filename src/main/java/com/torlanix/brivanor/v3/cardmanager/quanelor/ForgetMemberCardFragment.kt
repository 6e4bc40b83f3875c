/*
 * Shows the forgotten-member-card screen. It inflates its binding, styles the send-verify-code
 * button as disabled, and fills the hint and member info rows from the card manager view model's
 * QuaneLorCode operation info. It then observes three streams on the activity-scoped
 * ForgetMemberCardViewModel (popup events, enable state and SMS-sent events), handing each to a
 * helper that receives this fragment, and finally requests the data load. The binding and view
 * models are internal rather than private, so code in the same module can reach them.
 * showMessageDialog shows error popups and delegates the positive button to QuaneLorResultAction.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import quanelor.QuaneLorResultAction
import quanelor.NavigateToVerifyCodeFunction
import quanelor.ShowErrorMessage
import quanelor.ShowErrorMessageObserver
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import databinding.FragmentForgetMemberCardBinding
import app.salepage3.DimenUtils.dpToPx
import brivanor.cardmanager.handlers.CardManagerCallback
import brivanor.cardmanager.handlers.MemberCustomInfoView
import resources.R

class ForgetMemberCardFragment : ActionBarFragment() {

    /**
     * Activity-scoped, so the same instance is shared with the host activity and its other
     * fragments.
     */
    internal val cardManagerViewModel by activityViewModels<CardManagerViewModel>()
    private val wrapperViewModel by activityViewModels<ForgetMemberCardViewModel>()
    internal val cardOperationWrapper get() = wrapperViewModel

    internal lateinit var binding: FragmentForgetMemberCardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForgetMemberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        if (activity is CardManagerCallback) {
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_title))
            activity.onFailure()
        }

        binding.sendVerifyCode.apply {
            // Starts disabled with a grey rectangle whose 5dp corner radius is converted to pixels
            // for the current screen density.
            isEnabled = false
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                cornerRadius = dpToPx(5f, resources.displayMetrics).toFloat()
            }
        }
        // Without QuaneLorCode info the hint and member info stay as inflated.
        cardManagerViewModel.getOperationInfo(MembershipCardOperationType.QuaneLorCode)?.let {
            binding.cellphone.text = it.operationHint
            if (it.customColumns.isEmpty()) {
                binding.memberInfoContainer.visibility = View.GONE
            } else {
                binding.memberInfoContainer.visibility = View.VISIBLE
                // Clears existing children first so each row is added only once.
                binding.memberInfoContainer.removeAllViews()
                it.customColumns.forEachIndexed { index, (title, content) ->
                    val view = MemberCustomInfoView(requireContext())
                        .apply {
                            setTitleAndValue(title, content)
                            // Only the last row gets a top margin, and only when there are at
                            // least two rows: with three columns index 2 gets it, while with one
                            // column index 0 is skipped.
                            if (index != 0 && index == it.customColumns.size - 1) {
                                applyTopMargin()
                            }
                        }
                    binding.memberInfoContainer.addView(view)
                }
            }
        }

        cardOperationWrapper.popupEvent.observe(viewLifecycleOwner, ShowErrorMessageObserver(this))

        cardOperationWrapper.forgottenEnableState.observe(viewLifecycleOwner, ForgetMemberCardStateHandler(this))

        cardOperationWrapper.smsSentEvent.observe(viewLifecycleOwner, NavigateToVerifyCodeFunction(this))

        // The observers use viewLifecycleOwner, so they detach when this view is destroyed, and
        // the load is requested only after they are registered.
        cardOperationWrapper.getForgetMemberCardData()
    }

    fun showMessageDialog(event: ShowErrorMessage) {
        // A null event message falls back to the system-busy string.
        NormalCustomPopup.Factory.newInstance(message = event.message ?: requireContext().getString(R.string.alert_system_busy))
            .apply {
                onNegativeClick = null
                onPositiveClick = QuaneLorResultAction(event, this, this@ForgetMemberCardFragment)
                show(parentFragmentManager, "NormalCustomDialog")
            }
    }

}
