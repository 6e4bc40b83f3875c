package galois;

import java.math.BigInteger;

/**
 * Common view of a Galois field: its degree over the prime field and the prime it is built on.
 */
public interface Element {
	/**
	 * The degree of the field over its prime field, similar to the dimension of a vector
	 * space. Prime fields have the degree of 1.
	 */
	public int degree();
	/**
	 * Numerical value of the prime field. For extension
	 * fields this is the value of the underlying prime field.
	 */
	public BigInteger value();
}
