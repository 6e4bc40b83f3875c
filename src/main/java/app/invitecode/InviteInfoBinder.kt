/*
 * Observes InviteInfoDataWrapper. It sets the date-range title, then fills the subtitle and reward
 * heading from string resources using normalized text. After that it inflates one row per rule and
 * one row per reward into the fragment's two list containers.
 */
package app.invitecode

import android.widget.LinearLayout
import android.widget.TextView
import app.price.PriceFormatHelper
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import android.view.LayoutInflater
import com.torlanix.invitecode.InviteCodeFragment

internal class InviteInfoBinder(
    private val title: TextView,
    private val subtitle: TextView,
    private val fragment: InviteCodeFragment,
    private val rewardText: TextView
) : (InviteInfoDataWrapper) -> Unit {
    override fun invoke(inviteInfo: InviteInfoDataWrapper) {
        title.text = inviteInfo.dateTime
        val subtitleText = fragment.getString(
            StringRes2.invite_code_invite_mission,
            *arrayOf(PriceFormatHelper.normalizePriceText(inviteInfo.ruleTitle))
        )
        subtitle.text = subtitleText

        // Rows are only added with addView and nothing here removes earlier ones, so a later
        // emission appends after rows already present; an empty list adds none.
        inviteInfo.rules.forEach { rule ->
            val container: LinearLayout = fragment.ruleListContainer
            // Passing false for attachToRoot keeps layout params from the container while leaving
            // attachment to the explicit addView below.
            val listItemView = LayoutInflater.from(container.context).inflate(
                LayoutIds.invite_code_rule_list_item,
                container,
                false
            )
            listItemView.findViewById<TextView>(IdResources.invite_code_rule_list_text).text =
                PriceFormatHelper.normalizePriceText(rule)
            container.addView(listItemView)
        }

        rewardText.text = fragment.getString(
            StringRes2.invite_code_invite_reward,
            *arrayOf(PriceFormatHelper.normalizePriceText(inviteInfo.rewardTitle))
        )

        // Reward rows reuse the rule item layout and its text id.
        inviteInfo.rewards.forEach {
            val container = fragment.rewardListContainer
            val itemView = LayoutInflater.from(container.context).inflate(
                LayoutIds.invite_code_rule_list_item,
                container,
                false
            )
            itemView.findViewById<TextView>(IdResources.invite_code_rule_list_text).text =
                PriceFormatHelper.normalizePriceText(it)
            container.addView(itemView)
        }
    }
}
