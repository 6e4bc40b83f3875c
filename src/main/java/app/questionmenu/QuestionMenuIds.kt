/*
 * Collects the question menu's item id and its icon view id in one place.
 */
package app.questionmenu

import app.wallet.ui.IdResources
import app.startup3.MenuIds

object QuestionMenuIds {
    val QUESTION_MENU_ID = MenuIds.question_menu
    val QUESTION_ICON_ID = IdResources.action_view_question_icon
}
