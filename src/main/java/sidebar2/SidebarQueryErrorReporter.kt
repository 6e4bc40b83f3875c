package sidebar2

import app.image.CrashLogger
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable

/**
 * Reports Apollo GraphQL errors of the sidebar query to the CrashLogger.
 */
object SidebarQueryErrorReporter : Function2<List<*>, Android_getSidebarQuery.Data?, Unit> {

    override fun invoke(
        error: List<*>,
        data: Android_getSidebarQuery.Data?
    ) {
        CrashLogger.instance.logApiFailure("onApolloError SidebarQuery", error.toString())
        // The Flowable is never subscribed or returned, so data passes nowhere from here.
        Flowable.just(data)
    }
}
