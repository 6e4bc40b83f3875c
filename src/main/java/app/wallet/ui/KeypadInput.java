/*
 * Models keypad presses: Backspace and Clear are singletons compared by identity, while Digit
 * carries an int and compares by value. The base class declares no methods of its own.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class KeypadInput {

    @StabilityInferred(parameters = 1)
    public static final class Backspace extends KeypadInput {
        public static final Backspace INSTANCE = new Backspace();
    }

    @StabilityInferred(parameters = 1)
    public static final class Clear extends KeypadInput {
        public static final Clear INSTANCE = new Clear();
    }

    @StabilityInferred(parameters = 1)
    public static final class Digit extends KeypadInput {
        /**
         * Any int is accepted; nothing limits it to 0–9.
         */
        public final int value;

        public Digit(int value) {
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Digit)) {
                return false;
            }
            Digit other = (Digit) o;
            return value == other.value;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so Digit(7) hashes to 7 and equal digits
            // share a hash.
            return Integer.hashCode(value);
        }

        @Override
        public final String toString() {
            // Prints Digit(value=7) for a digit of 7.
            StringBuilder sb = new StringBuilder("Digit(value=");
            sb.append(value);
            sb.append(')');
            return sb.toString();
        }
    }
}
