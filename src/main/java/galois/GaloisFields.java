package galois;

import java.math.BigInteger;

public abstract class GaloisFields {

	public final static PrimeField gf2 = new PrimeField(BigInteger.valueOf(0x02));

	public final static PrimeField gf3 = new PrimeField(BigInteger.valueOf(0x03));

	/**
	 * Creates and returns the extension of GF(2) by the irreducible polynomial with {@code exponents} as exponents.
	 * @param exponents array of monotonically increasing integers representing monomials. Notice that 
	 * the first entry must correspond to 0, since polynomials in GF(2) are required to have a non-zero 
	 * constant term. <p>Example: x<sup>5</sup> + x + 1 corresponds to {0, 1, 5}.<br/>
	 * x<sup>5</sup> + x<sup>4</sup> + x<sup>3</sup> + x + 1 corresponds to {0, 1, 3, 4, 5}.
	 * @throws IllegalArgumentException if the first entry of exponents != 0, or exponents is not 
	 * strictly increasing.
	 */
	public static ExtensionField createExtension(int[] exponents) {
		// Rejects a missing constant term first, so later steps can assume exponents[0] is 0; an
		// empty array throws ArrayIndexOutOfBoundsException here.
		if (exponents[0] != 0) {
			throw new IllegalArgumentException(
					"Irreducible polynomials in GF(2) must have constant term");
		}
		// Strictly increasing order keeps the last entry as the highest exponent, which
		// ExtensionField.degree reads as the polynomial's degree.
		for (int i = 1; i < exponents.length; i++) {
			if (exponents[i] <= exponents[i - 1]) {
				throw new IllegalArgumentException("Polynomial exponents must be montonically increasing");
			}
		}
		// The polynomial copies the array, so later changes to exponents do not reach the field.
		final Polynomial polynomial = new Polynomial(exponents);
		return new ExtensionField(gf2, polynomial);
	}

}
