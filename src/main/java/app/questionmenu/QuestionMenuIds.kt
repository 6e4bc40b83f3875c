package app.questionmenu

import app.wallet.ui.IdRes2
import app.startup3.MenuIds

/**
 * Resource ids shared by the question menu item and its action view icon.
 */
object QuestionMenuIds {
    val QUESTION_MENU_ID = MenuIds.question_menu
    val QUESTION_ICON_ID = IdRes2.action_view_question_icon
}
