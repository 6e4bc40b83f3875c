/*
 * Prime-order field whose degree is always 1. Equality and hash come from its BigInteger value
 * only, so two instances made with 3 are equal.
 */
package galois;

import java.math.BigInteger;

/**
 * A Galois field of prime order.
 */
public final class PrimeField
		implements Element {
	
	public final BigInteger value;

	public PrimeField(BigInteger value) {
		this.value = value;
	}
	
	@Override
	public final int degree() {
		return 1;
	}

	@Override
	public final BigInteger value() {
		return value;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof PrimeField)) {
			return false;
		} else {
			PrimeField p = (PrimeField) o;
			return value.equals(p.value);
		}
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	}
	
}
