/*
 * Wraps album detail data as a gallery entry that reports type code 3.
 */
package app.gallery

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData

class AlbumItem(
    val mAlbumDetailData: InfoModuleAlbumDetailData
) : GalleryItemTypeProvider {
    override fun getType(): Int = 3
}
