package app.gallery

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData

class VideoItem(
    val mVideoDetailData: InfoModuleVideoDetailData,
    val description: String?
) : GalleryItemTypeProvider {
    /**
     * Type code 4 marks video entries; description (the localized introduction) may be null.
     */
    override fun getType(): Int = 4
}
