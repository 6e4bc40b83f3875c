/*
 * Shows a bottom sheet listing cards passed as JSON in the "arg_card_list" argument and reports
 * the chosen card's code through onCardSelected. The sheet height is capped against the screen,
 * and the list is capped a fixed amount below that. The title text acts as the confirm button: it
 * reports the first item marked isSelected and closes the sheet. The icon only closes it,
 * reporting nothing. The caller must set onCardSelected before the user confirms; if it is null,
 * confirming just dismisses.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.IconListBinding
import api2.GsonHolder
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.startup3.DrawableResources
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import navmenu.RelatedItemListTypeToken
import navmenu.SwitchCardAdapter

class SwitchCardBottomSheet : NyBottomSheetDialogFragment() {
    lateinit var binding: IconListBinding

    var onCardSelected: ((String) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = IconListBinding.inflate(inflater, container, false)
        return binding.root.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Caps the sheet at 70% of the screen height, e.g. a 2000 px screen gives 1400 px.
            maxHeight = (context.resources.displayMetrics.heightPixels * 0.7).toInt()
            // Leave room for the title and the confirm button below the list
            (binding.listView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
                maxHeight.minus(DimenUtils.dpToPx(80f, context.resources.displayMetrics))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(DrawableResources.bg_loyalty_point_switch_card_bottom_sheet)

        ThemeColorManager.getInstance().apply {
            applyPrimaryButtonStyle(binding.titleText)
        }

        val adapter = SwitchCardAdapter()
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(view.context)

        // A missing argument or bundle falls back to an empty string.
        val mainItemInfoListJsonString = arguments?.getString("arg_card_list", "") ?: ""
        adapter.items =
            GsonHolder.gson.fromJson(mainItemInfoListJsonString, RelatedItemListTypeToken().type)
                ?: emptyList()
        adapter.notifyDataSetChanged()

        binding.iconView.setOnClickListener {
            dismiss()
        }

        binding.titleText.setOnClickListener {
            // Only the first selected item is reported; with none selected, no callback runs but
            // the sheet still closes.
            adapter.items.firstOrNull { it.isSelected }?.let { onCardSelected?.invoke(it.code) }
            dismiss()
        }
    }
}
