/*
 * Value type for four animation settings, whose fields all become -1 whichever constructor is
 * used, because the no-argument constructor forwards to the int one. equals compares all four
 * fields, hashCode folds them with HashUtils.combineHash, and toString lists them by name, so any
 * two instances are equal and hash alike.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FragmentAnimation {
   public final int enter;
   public final int exit;
   public final int popEnter;
   public final int popExit;

   public FragmentAnimation() {
      this(0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FragmentAnimation)) {
         return false;
      } else {
         FragmentAnimation animation = (FragmentAnimation) other;
         if (this.enter != animation.enter) {
            return false;
         } else if (this.exit != animation.exit) {
            return false;
         } else if (this.popEnter != animation.popEnter) {
            return false;
         } else {
            return this.popExit == animation.popExit;
         }
      }
   }

   @Override
   public final int hashCode() {
      // With every field at -1: -1 * 31 = -31, combineHash(-1, -31) = -992, combineHash(-1, -992)
      // = -30783, and adding -1 gives -30784, the hash every instance shares.
      int hash = Integer.hashCode(this.enter) * 31;
      hash = HashUtils.combineHash(this.exit, hash);
      hash = HashUtils.combineHash(this.popEnter, hash);
      return Integer.hashCode(this.popExit) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("FragmentAnimation(enter=");
      sb.append(this.enter);
      sb.append(", exit=");
      sb.append(this.exit);
      sb.append(", popEnter=");
      sb.append(this.popEnter);
      sb.append(", popExit=");
      sb.append(this.popExit);
      sb.append(')');
      return sb.toString();
   }

   // Every animation defaults to -1; the argument is not used.
   public FragmentAnimation(int i) {
      this.enter = -1;
      this.exit = -1;
      this.popEnter = -1;
      this.popExit = -1;
   }
}
