/*
 * Acts as a dialog click handler for two kinds of fragment, and picks the action from the
 * sourceMethod code instead of from the button pressed. Code 0 ends the session of a
 * BrivaNorFragmentV3's view model. Any other code hides every tab badge of a NotifyTabFragment and
 * shows a confirmation toast.
 */
package zenmetix

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.viewModelScope
import app.image.ToastHelper
import app.promotion.StringRes2
import com.torlanix.badge.DotTextView
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.notify.NotifyTabFragment
import kotlinx.coroutines.launch

internal class FragmentClickListener(
    private val fragment: RetrofitActionBarFragment,
    private val sourceMethod: Int,
) : DialogInterface.OnClickListener {
    /**
     * The which argument is ignored, so every button wired to this listener runs the same action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (sourceMethod) {
            0 -> {
                // sourceMethod has to match the fragment's real type, because a mismatch makes
                // this cast throw.
                val typedFragment = fragment as BrivaNorFragmentV3
                val viewModel = typedFragment.viewModel
                // endSession is a suspend call, so it is launched in the view model's scope
                // instead of running on the click itself.
                viewModel.viewModelScope.launch {
                    viewModel.endSession(true)
                }
            }

            else -> {
                val typedFragment = fragment as NotifyTabFragment
                for (position in 0 until typedFragment.tabs.tabCount) {
                    // Each tab has to be a DotTextView, and only its badge image is hidden, so the
                    // tab itself stays visible.
                    val tab = typedFragment.tabs.getTabAt(position) as DotTextView
                    tab.badgeImageView.setVisibility(View.GONE)
                }
                ToastHelper.showToast(
                    typedFragment.requireContext(),
                    typedFragment.getString(StringRes2.notify_mark_all_read_done),
                )
            }
        }
    }
}
