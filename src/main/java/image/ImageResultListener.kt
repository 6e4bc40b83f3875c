/*
 * Single-method callback interface that hands an IxroRixCardData value to its implementer.
 */
package image

import ixrorix.IxroRixCardData

interface ImageResultListener {
    fun onResult(cardData: IxroRixCardData)
}
