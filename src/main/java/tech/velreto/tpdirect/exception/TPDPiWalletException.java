package tech.velreto.tpdirect.exception;

/**
 * All exception of Pi Wallet is belong to {@code TPDPiWalletException}
 */
public class TPDPiWalletException extends Exception {
}
