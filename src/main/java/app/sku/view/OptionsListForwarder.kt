/*
 * Posts the buy options of each non-null regular-order option to the mediator, and a null option
 * leaves the mediator's value unchanged.
 */
package app.sku.view

import androidx.lifecycle.MediatorLiveData
import app.sku.SkuRegularOrderOption
import product.option.ProductSkuOptionWrapper
import kotlin.jvm.functions.Function1

class OptionsListForwarder(val data: MediatorLiveData<List<ProductSkuOptionWrapper>>) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        (value as SkuRegularOrderOption?)?.buyOptions?.let { data.postValue(it) }
    }
}
