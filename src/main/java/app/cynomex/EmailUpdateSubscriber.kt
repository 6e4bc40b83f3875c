/*
 * When an update result arrives, it closes the fragment's screen through the host activity's back
 * dispatcher. The cast requires that host to be a NyBaseDrawerActivity.
 */
package app.cynomex

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.data.model.notify.UpdateEmailNotification
import com.torlanix.switchemaillang.SwitchCynoMexFragment
import app.rx.ResultObserver

internal class EmailUpdateSubscriber(
    private val fragment: SwitchCynoMexFragment
) : ResultObserver<UpdateEmailNotification>() {
    override fun onNext(data: UpdateEmailNotification) {
        (fragment.context as NyBaseDrawerActivity).onBackPressedDispatcher.onBackPressed()
    }
}
