/*
 * Immutable trio of color ints, compared field by field and hashed with HashUtils.combineHash.
 * Either pass all three directly, or use the no-argument form. That form goes through the int
 * constructor to parse the default codes from WalletColor, so its result depends on what
 * WalletColor returns at that moment.
 */
package app.wallet.ui;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.WalletColor;

@StabilityInferred(parameters = 1)
public final class WalletThemeColor {
   /**
    * When parsed, each field is a packed ARGB int from Color.parseColor. Opaque colors come out
    * negative, so toString prints opaque white as -1.
    */
   public final int primary;
   public final int minor;
   public final int highlight;

   public WalletThemeColor() {
      this(0);
   }

   public WalletThemeColor(int primary, int minor, int highlight) {
      this.primary = primary;
      this.minor = minor;
      this.highlight = highlight;
   }

   // Parses the default color codes; the argument is not used.
   public WalletThemeColor(int i) {
      // Color.parseColor throws IllegalArgumentException on a malformed code. Each call builds its
      // own WalletColor instance.
      this(Color.parseColor(new WalletColor().getPrimaryColor()),
            Color.parseColor(new WalletColor().getMinorColor()),
            Color.parseColor(new WalletColor().getHighlightColor()));
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WalletThemeColor)) {
         return false;
      } else {
         WalletThemeColor color = (WalletThemeColor) other;
         if (this.primary != color.primary) {
            return false;
         } else if (this.minor != color.minor) {
            return false;
         } else {
            return this.highlight == color.highlight;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For primary 1, minor 2 and highlight 3: 1 * 31 = 31, combineHash(2, 31) = 1023, and adding
      // 3 gives 1026.
      int hash = Integer.hashCode(this.primary) * 31;
      hash = HashUtils.combineHash(this.minor, hash);
      return Integer.hashCode(this.highlight) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("WalletThemeColor(primary=");
      sb.append(this.primary);
      sb.append(", minor=");
      sb.append(this.minor);
      sb.append(", highlight=");
      sb.append(this.highlight);
      sb.append(')');
      return sb.toString();
   }
}
