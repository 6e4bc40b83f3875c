package uistate

import app.account.PageType

/**
 * What the info module detail page shows of its item (an article, album or video), kept by
 * InfoModuleDetailRepo from the last detail it built: kind, ids, titles, shop name and the picture
 * (or the video clip). Fields a detail lacks stay 0, empty or null.
 */
class UiStateHolder {
    var item: PageType? = null
    var uid: Int = 0
    var uuidString: String = ""
    var name: String = ""
    var subTitle: String = ""
    var shopName: String = ""
    var photoUrl: String? = null
    var srcMp4: String = ""
}
