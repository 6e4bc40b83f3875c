/*
 * Immutable pair of a color int and a light flag, compared on both fields. hashCode is colorInt *
 * 31 plus Boolean.hashCode(isLight), and toString names both fields.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletStatusBarTheme {
	public final int colorInt;
	public final boolean isLight;

	public WalletStatusBarTheme(int colorInt, boolean isLight) {
		this.colorInt = colorInt;
		this.isLight = isLight;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof WalletStatusBarTheme)) {
			return false;
		} else {
			WalletStatusBarTheme theme = (WalletStatusBarTheme) other;
			if (this.colorInt != theme.colorInt) {
				return false;
			} else {
				return this.isLight == theme.isLight;
			}
		}
	}

	@Override
	public final int hashCode() {
		// For colorInt 16 and isLight false: 16 * 31 = 496, plus 1237 for false, gives 1733.
		int hash = Integer.hashCode(this.colorInt) * 31;
		return Boolean.hashCode(this.isLight) + hash;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("WalletStatusBarTheme(colorInt=");
		sb.append(this.colorInt);
		sb.append(", isLight=");
		sb.append(this.isLight);
		sb.append(')');
		return sb.toString();
	}
}
