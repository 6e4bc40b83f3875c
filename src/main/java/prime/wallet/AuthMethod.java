package prime.wallet;

/**
 * Card authentication methods a Google Pay request accepts, with their Google Pay API names.
 */
public enum AuthMethod {
    PanOnly("PAN_ONLY"),
    Cryptogram3DS("CRYPTOGRAM_3DS");

    public final String googlePayName;

    AuthMethod(String googlePayName) {
        this.googlePayName = googlePayName;
    }
}
