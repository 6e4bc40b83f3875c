package app.startup3

import android.content.DialogInterface

/**
 * OK on the notice shown while the shop is not online: the app cannot be used, so the activity
 * that showed it closes.
 */
class DialogOkListener(private val presenter: DialogPresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        presenter.activity.finish()
    }
}
