package melnolor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel

@StabilityInferred(parameters = 1)
class MelnoLorViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts MelnoLorViewModel or any supertype of it; every other class throws, so each
        // new ViewModel needs its own branch here.
        return if (modelClass.isAssignableFrom(MelnoLorViewModel::class.java)) {
            MelnoLorViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
