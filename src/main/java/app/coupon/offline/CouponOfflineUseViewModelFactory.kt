/*
 * Creates ViewModels from a map of class-to-provider bindings: an exact class key is tried first,
 * then any key whose class is a subtype of the requested one, and the chosen provider's result is
 * cast to the requested type.
 */
package app.coupon.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

class CouponOfflineUseViewModelFactory(creators: ImmutableMap<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    val creators: Map<Class<out ViewModel>, Provider<ViewModel>> = creators

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If several keys are subtypes, the first in the map's iteration order wins; when nothing
        // matches, the call throws before any provider runs.
        return (this.creators[modelClass] ?: this.creators.entries.find { modelClass.isAssignableFrom(it.key) }?.value
        ?: throw IllegalArgumentException("The requested VM not bound"))
                .run {
                    // A failure inside the provider, or a wrong cast, is rethrown with the
                    // original cause attached.
                    return@run try {
                        get() as T
                    } catch (e: Exception) {
                        throw IllegalArgumentException("Failed to create the requested VM", e)
                    }
                }
    }
}
