/*
 * Routes camera-extension future resolution, player listener events and fragment results through
 * one object holding a single owner. Future resolution and listener events pass the owner to
 * static helpers. Fragment results read payment keys from the bundle and either show an error
 * dialog or launch a transaction lookup on the fragment's view model. If the owner has the wrong
 * type, the cast in whichever entry point is called throws ClassCastException.
 */
package androidx.camera.extensions

import android.os.Bundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.SimpleBasePlayerEvents
import androidx.media3.common.util.ListenerSet
import com.torlanix.pelsato.newlocation.StoreLocationAdapter
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel
import kotlinx.coroutines.launch
import app.wallet.ui.CodeFormat
import app.wallet.ui.StringResources
import app.wallet.ui.showErrorDialog

/**
 * Shared callback whose behaviour depends on which of its interfaces is invoked;
 * each entry point casts [owner] to the type it expects.
 */
class PaymentResultAdapter(
  @JvmField val owner: Any,
) : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Any>, StoreLocationAdapter.ItemListener, FragmentResultListener {

  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    // Returns whatever ExtensionsManager.b returns, unchanged, as the future's tag.
    return ExtensionsManager.b(this.owner as ExtensionsManager, completer)
  }

  override fun invoke(event: Any) {
    SimpleBasePlayerEvents.playbackStateChanged(this.owner, event as Player.Listener)
  }

  override fun onFragmentResult(key: String, data: Bundle) {
    val fragment = this.owner as PayOfflineFragment
    // A missing interrupt flag counts as false, so only an explicit true shows the dialog. The
    // flag is checked first, so it wins over any action type.
    val interrupted = data.getBoolean("pay.interrupt", false)
    // This may be null; Kotlin's nullable equals returns false for null, so a missing type does
    // nothing.
    val actionType = data.getString("pay.action.type")
    if (interrupted) {
      val activity = fragment.requireActivity()
      activity.showErrorDialog(
        description = fragment.getString(StringResources.payment_not_completed_message),
        onClick = { fragment.setFlag() },
      )
    } else if (actionType.equals("transactionPopup", ignoreCase = true)) {
      val idTypeName = data.getString("pay.id.type")
      // Case-insensitive lookup of the transaction id type by its enum name
      val idType = if (idTypeName != null) {
        CodeFormat.values().firstOrNull { it.name.equals(idTypeName, ignoreCase = true) }
      } else {
        null
      }
      val id = data.getString("pay.id")
      // If either value is missing, the result is dropped without feedback.
      if (idType != null && id != null) {
        val viewModel: PayOfflineViewModel = fragment.paymentViewModel.value
        // viewModelScope ties the lookup to the view model's lifetime, not the fragment's view.
        viewModel.viewModelScope.launch { viewModel.getTransaction(idType, id) }
      }
    }
  }
}
