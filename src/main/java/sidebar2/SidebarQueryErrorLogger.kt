package sidebar2

import app.image.CrashLogger
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import io.reactivex.Flowable

/**
 * Logs Apollo GraphQL errors of the sidebar query to the CrashLogger.
 */
object SidebarQueryErrorLogger : Function2<List<*>, Android_getSidebarQuery.Data?, Unit> {
    override fun invoke(
        error: List<*>, t: Android_getSidebarQuery.Data?
    ) {
        // Only the error list's toString is logged; the partial data is not inspected.
        CrashLogger.instance.logApiFailure(
            "onApolloError SidebarQuery",
            error.toString()
        )
        // The created Flowable is discarded, so this call has no effect on the data.
        Flowable.just(t)
    }
}
