/*
 * Holds shared, mutable template fields that getProductInfoWithoutSalePageGroup passes to the
 * mapper.
 */
package productcard2

import com.torlanix.data.model.productcard.TemplateField

object ProductCardTemplateStore {
    val items = ArrayList<TemplateField>()
}
