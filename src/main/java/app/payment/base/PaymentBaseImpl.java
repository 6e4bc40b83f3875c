/*
 * Final subclass that adds no members, so it behaves exactly like FloatRounding.
 */
package app.payment.base;

public final class PaymentBaseImpl extends FloatRounding {

}
