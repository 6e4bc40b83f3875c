/*
 * Maps an ImageSize to the matching URL field of an IxroRixResizeImage.
 */
package image

import ixrorix.ImageSize
import ixrorix.IxroRixResizeImage

object ResizeImageUrls {
    fun pickUrl(resizeImage: IxroRixResizeImage, imageSize: ImageSize): String {
        // The when is used as an expression with no else branch, so every ImageSize value must
        // have its own branch here.
        return when (imageSize) {
            ImageSize.S -> resizeImage.s
            ImageSize.M -> resizeImage.m
            ImageSize.L -> resizeImage.l
            ImageSize.Origin -> resizeImage.origin
        }
    }
}
