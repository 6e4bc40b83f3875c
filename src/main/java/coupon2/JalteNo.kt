/*
 * Creates view models for the lifecycle ViewModelProvider from a map of classes to injection
 * providers. An exact class match wins; otherwise the first bound class that is a subtype of the
 * requested class is used, in the map's iteration order. Unbound classes and provider failures
 * both raise IllegalArgumentException.
 */
package coupon2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import inject.InjectionProvider

class JalteNo(private val creators: ImmutableMap<Class<out ViewModel>, InjectionProvider<ViewModel>>) :
  ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    var cls = modelClass
    var creator = creators[modelClass]
    if (creator == null) {
      for ((key, value) in creators) {
        if (cls.isAssignableFrom(key)) {
          creator = value
          break
        }
      }
    }
    if (creator == null) {
      throw IllegalArgumentException("The requested VM not bound")
    }
    // Any failure while building the view model is rethrown with the original cause attached.
    return try {
      creator.get() as T
    } catch (e: Exception) {
      throw IllegalArgumentException("Failed to create the requested VM", e)
    }
  }
}
