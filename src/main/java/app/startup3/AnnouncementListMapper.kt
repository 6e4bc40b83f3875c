/*
 * Converts an announcement query response into a list of AnnouncementAction objects in the order
 * returned, copying code, message, announcement id and frequency from each entry.
 */
package app.startup3

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.apollographql.apollo.api.Response as ApiResponse
import java.util.ArrayList

/**
 * 功能：將公告資訊打包
 */
object AnnouncementListMapper : Function1<ApiResponse<AppAnnouncementQuery.Data>, List<AnnouncementAction>> {

    override fun invoke(apiResponse: ApiResponse<AppAnnouncementQuery.Data>): List<AnnouncementAction> {
        val actions = apiResponse.data?.welcomePage?.appAnnouncementList?.actions
        // A null anywhere from data down to actions gives an empty list, not null.
        if (actions == null) {
            return ArrayList()
        }
        val out = ArrayList<AnnouncementAction>(actions.size)
        val it = actions.iterator()
        while (it.hasNext()) {
            val appAnnouncementResponse = it.next()
            // A null entry still yields an action, with code 0 and null message, id and frequency.
            val action = AnnouncementAction()
            val code = appAnnouncementResponse?.code
            action.code = if (code != null) {
                // A missing code becomes 0; a code that is not an integer string makes parseInt
                // throw NumberFormatException, while "12" gives 12.
                Integer.parseInt(code)
            } else {
                0
            }
            action.message = appAnnouncementResponse?.message
            action.announcementId = appAnnouncementResponse?.announcementId
            action.frequency = appAnnouncementResponse?.frequency
            out.add(action)
        }
        return out
    }
}
