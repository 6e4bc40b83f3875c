package galois;

import java.util.Arrays;

/**
 * A generic polynomial. Is not tied to a field, and so does not offer mathematical operations such as 
 * addition and multiplication.
 */
public final class Polynomial {
	
	/**
	 * Final reference only; callers can still change the entries of this array after construction.
	 */
	public final int[] exponents;

	public Polynomial(int[] exponents) {
		// do defensive copying
		final int[] b = new int[exponents.length];
		System.arraycopy(exponents, 0, b, 0, exponents.length);
		this.exponents = b;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof Polynomial)) {
			return false;
		} else {
			Polynomial p = (Polynomial) o;
			return Arrays.equals(exponents, p.exponents);
		}
	}

	@Override
	public final int hashCode() {
		// Seeding with length + 1 keeps {0} and {} apart; each entry then mixes in as ret = ret *
		// 257 ^ e, walking from the last index.
		int ret = (exponents == null) ? 0 : exponents.length + 1;
		int i;
		if (exponents != null) {
			for (i = exponents.length - 1; i >= 0; i--) {
				ret *= 257;
				ret ^= exponents[i];
			}
		}
		return ret;
	}

}
