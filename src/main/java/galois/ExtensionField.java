/*
 * Field built from a prime base field and a polynomial. Its degree and value come from the base
 * and the polynomial. Two instances are equal when both parts are equal.
 */
package galois;

import java.math.BigInteger;

/**
 * A Galois field extended by the roots of an irreducible polynomial f(x).
 */
public final class ExtensionField
	implements PolynomialField {

	public final Element base;
	public final Polynomial polynomial;

	public ExtensionField(PrimeField base, Polynomial polynomial) {
		this.base = base;
		this.polynomial = polynomial;
	}
	
	@Override
	public final int degree() {
		// The last exponent is the highest when exponents rise strictly, so GF(2) with {0, 1, 5}
		// gives 1 × 5 = 5.
		return base.degree() * polynomial.exponents[polynomial.exponents.length - 1];
	}

	/**
	 * Delegates to the prime field value.
	 */
	@Override
	public final BigInteger value() {
		return base.value();
	}

	@Override
	public final Polynomial getPolynomial() {
		return polynomial;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof ExtensionField)) {
			return false;
		} else {
			final ExtensionField fe = (ExtensionField) o;
			final boolean ret = !base.equals(fe.base) ? false : polynomial.equals(fe.polynomial);
			return ret;
		}
	}

	@Override
	public final int hashCode() {
		int ret = base.hashCode();
		// Rotating the polynomial hash 16 bits spreads the two hashes over different bits before
		// XOR.
		ret ^= Integer.rotateLeft(polynomial.hashCode(), 16);
		return ret;
	}

}
