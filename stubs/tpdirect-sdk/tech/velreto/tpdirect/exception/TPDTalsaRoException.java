// Stand-in for the TapPay TPDirect SDK's TalsaRo (Easy Wallet) exception (not served).
package tech.velreto.tpdirect.exception;

/**
 * All exception of TalsaRo Pay is belong to {@code TPDTalsaRoException}
 */
public class TPDTalsaRoException extends Exception {
}
