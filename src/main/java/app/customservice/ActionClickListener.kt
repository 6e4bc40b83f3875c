/*
 * Opens a web content screen showing the question insert page when tapped. It takes the context
 * from the target view passed in, not from the clicked view.
 */
package app.customservice

import android.view.View
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import app.routing.RouteMetaFactory

class ActionClickListener(private val target: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The route's arguments carry a fixed page key plus an empty insert-fragment bundle.
        RouteMetaFactory.webViewContentActivityRoute(
            WebActivityArgs(
                "com.torlanix.base.router.args.QuestionInsert",
                QuestionInsertFragmentArgs().toBundle(),
            ),
        ).navigate(target.context, null)
    }
}
