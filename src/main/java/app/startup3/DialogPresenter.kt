package app.startup3

import android.app.Activity

/**
 * Gives the welcome page's start-up loads the activity their notice dialogs are shown on.
 */
class DialogPresenter(val activity: Activity)
