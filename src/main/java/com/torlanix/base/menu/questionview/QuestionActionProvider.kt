/*
 * Supplies the toolbar question button. Unlike the text-glyph providers, it sets an ImageView
 * drawable built from the question glyph. The drawable's color comes from the btn_navi_cardqa
 * color run through the sub-theme manager. Each tap on the view is forwarded to an optional
 * MenuActionListener.
 */
package com.torlanix.base.menu.questionview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.questionmenu.MenuActionListener
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.resources.ResourceProviderHolder
import com.torlanix.base.menu.BaseActionProvider

class QuestionActionProvider(context: Context) : BaseActionProvider(context) {
    var listener: MenuActionListener? = null

    override fun onCreateActionView(): View {
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.action_view_question, null)
        val iconIV: ImageView = view.findViewById(IdResources.action_view_question_icon)
        // The base color is read through the shared resource provider rather than this provider's
        // context, and then passed to the sub-theme lookup along with the default sub-theme color
        // resource.
        iconIV.setImageDrawable(createStateIconDrawable(context, StringRes2.ico_question, null, null, 0,
            ThemeColorManager.getInstance().getSubThemeColorRes(ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.btn_navi_cardqa),
                ColorRes2.default_sub_theme_color), 0))

        view.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View) {
        // With no listener assigned, the tap is ignored.
        listener?.onTriggered()
    }
}
