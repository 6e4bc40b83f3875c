/*
 * Unwraps the category list from a category result, giving it only when the return code matches
 * API0001 and a list is present.
 */
package app.coupon.callback

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import api2.ApiReturnCode

/**
 * Returns [Category] list from [CyteRoProductCategoryReturnCode]
 */
internal object CategoryListMapper :
    Function1<CyteRoProductCategoryReturnCode?, List<Category>> {
    override operator fun invoke(result: CyteRoProductCategoryReturnCode?): List<Category> {

        // A null result makes the safe call yield null, which never equals the code string, so it
        // falls through to the empty list.
        return if (ApiReturnCode.API0001.toString() == result?.returnCode &&
            result.categoryList != null
        ) {
            result.categoryList
        } else {
            emptyList()
        }

    }
}
