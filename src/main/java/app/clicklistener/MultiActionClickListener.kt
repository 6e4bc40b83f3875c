/*
 * Serves several screens through one listener: actionId selects a branch, and target is cast to
 * that branch's type, so each pair must match or the cast throws. The branches hide a screenshot
 * snackbar, open invite-code details, run a plain callback, or apply search filters and close the
 * sheet, and any id above 3 takes the filter branch.
 */
package app.clicklistener

import android.os.Bundle
import android.view.View
import app.navigation2.ContentFragmentNavigation
import app.screenshot.ScreenshotAlertView
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import invitecode.InviteCodeRecordItem
import productcard2.ProductCardConfig
import search.SelectedSearchFilterOption

class MultiActionClickListener(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> {
                val snackbar = (target as ScreenshotAlertView).snackbar
                // Hiding the view first takes the snackbar off screen before dismiss is handled.
                snackbar.view.visibility = View.GONE
                snackbar.dismiss()
            }
            2 -> {
                val item = target as InviteCodeRecordItem
                val bundle = Bundle()
                bundle.putLong(
                    "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId",
                    (item as InviteCodeRecordItem.Processing).id,
                )
                // The id reaches the detail fragment through the navigation extras under the key
                // above.
                val navigation = ContentFragmentNavigation.of(InviteCodeDetailFragment::class.java)
                navigation.extras = bundle
                navigation.navigate(view.context)
            }
            3 -> (target as () -> kotlin.Unit)()
            else -> {
                val it = target as SearchFilterBottomSheetDialogFragment
                (it.productFilterViewModel?.selectedCount as? SelectedSearchFilterOption)?.let { option ->
                    // Missing category falls back to 0
                    val categoryId = it.categoryTreeViewModel?.uiState?.value?.currentCategory?.categoryId
                        ?: 0
                    it.searchResultViewModel.applyFilter(
                        filterOption = option.copy(
                            selectedCategoryId = categoryId,
                        ),
                        productCardConfig = ProductCardConfig(it.requireContext()),
                    )
                }
                it.dismiss()
            }
        }
    }
}
