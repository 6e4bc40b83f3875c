/*
 * Two static helpers: createComposeNode returns whatever CryptoBundleAdapter.setNodeState returns
 * for the same five arguments, and dpToPx turns a dp value into whole pixels.
 */
package app.wallet.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

import unnamed.CryptoBundleAdapter;

public final class ComposeUtils {
   public static Function2 createComposeNode(ComposeUiNode.Companion factory, Composer composer, MeasurePolicy measurePolicy, Composer $changed, CompositionLocalMap compositeKeyHash) {
      return CryptoBundleAdapter.setNodeState(factory, composer, measurePolicy, $changed, compositeKeyHash);
   }

   public static final int dpToPx(float $this$dpToPx, Context context) {
      // Scales by the display density, then adds 0.5 before the int cast truncates, which rounds
      // positive results to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
      return (int)($this$dpToPx * context.getResources().getDisplayMetrics().density + 0.5F);
   }
}
