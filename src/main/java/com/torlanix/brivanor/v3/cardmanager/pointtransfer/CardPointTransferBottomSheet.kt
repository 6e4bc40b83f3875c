/*
 * Shows a bottom sheet listing the cards that can receive transferred points, and returns the
 * chosen card's code through onCardChosen. newInstance serializes the list to JSON in the fragment
 * arguments, and onViewCreated parses it back into a CardItemAdapter. createContentView must run
 * first, because it assigns the lateinit binding that onViewCreated uses. Tapping the title text
 * reports the selected card, while the icon button only closes the sheet.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.cardpoint.CardItemAdapter
import app.cardpoint.CardItemListType
import app.cardpoint.CardPointTransferItemWrapper
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.binding2.ListHeaderBinding
import api2.GsonHolder
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class CardPointTransferBottomSheet : NyBottomSheetDialogFragment() {
    /**
     * Set in createContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListHeaderBinding
    /**
     * The caller sets this after newInstance; while it is null, a confirmed choice is simply
     * dropped.
     */
    var onCardChosen: ((String) -> Unit)? = null

    companion object {
        /**
         * The target cards travel as JSON under "arg_card_list" (read back in onViewCreated), with
         * the points to move and the online card's name and code beside them.
         */
        @JvmStatic
        fun newInstance(
            cards: List<CardPointTransferItemWrapper>,
            transferPoint: BigDecimal,
            onlineCardName: String,
            onlineCardCode: String,
        ) = CardPointTransferBottomSheet().apply {
            // toPlainString keeps the amount free of exponent notation, so a BigDecimal of 1E+3 is
            // stored as "1000".
            arguments = bundleOf(
                "arg_card_list" to GsonHolder.gson.toJson(cards),
                "arg_transfer_point" to transferPoint.toPlainString(),
                "arg_online_card_name" to onlineCardName,
                "arg_online_card_code" to onlineCardCode,
            )
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(
            LayoutIds.member_card_point_transfer_bottom_sheet,
            parent,
            false
        )
        binding = ListHeaderBinding.bind(view)
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The sheet takes at most 70% of the screen height
        binding.root.maxHeight =
            (binding.root.context.resources.displayMetrics.heightPixels * 0.7).toInt()
        // The cast assumes listView sits inside a ConstraintLayout; if it does not, this throws
        // ClassCastException.
        val layoutParams: ConstraintLayout.LayoutParams = binding.listView.layoutParams
            as ConstraintLayout.LayoutParams
        // Keeps the list shorter than the sheet's own cap. On a 2000 px screen the sheet stops at
        // 1400 px, and the list stops at 1400 minus the dpToPx(80f) result.
        layoutParams.matchConstraintMaxHeight =
            binding.root.maxHeight -
            DimenUtils.dpToPx(80f, binding.root.context.resources.displayMetrics)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing happens here when bottomSheet is null.
        bottomSheet?.setContainerBackground(DrawableResources.bg_member_card_transfer_point_bottom_sheet)
        val simpleAdapter = CardItemAdapter()
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.titleText)
        binding.listView.apply {
            adapter = simpleAdapter
            layoutManager = LinearLayoutManager(view.context)
        }

        // Missing arguments or a missing list give null, and Gson returns null for an empty
        // string, so each of these cases reaches the empty-list fallback below.
        val listType = arguments?.getString("arg_card_list", "")?.let {
            // The type token from CardItemListType carries the element type, which erasure would
            // otherwise drop.
            GsonHolder.gson.fromJson<List<CardPointTransferItemWrapper>>(it, CardItemListType().type)
        }
        simpleAdapter.items = (listType ?: emptyList<CardPointTransferItemWrapper>())
        simpleAdapter.notifyDataSetChanged()

        binding.iconButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.titleText.setOnClickListener {
            // Nothing is sent back unless a card is chosen in the list; the sheet is dismissed
            // either way.
            simpleAdapter.items.firstOrNull { it.isSelected }?.code?.let {
                // If several items are marked selected, the first one wins; a selected item with a
                // null code sends nothing.
                onCardChosen?.invoke(it)
            }
            dismissAllowingStateLoss()
        }
    }
}
