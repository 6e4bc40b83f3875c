package prime.wallet;

/**
 * Card networks a Google Pay request accepts, with their Google Pay API names.
 */
public enum CardNetwork {
    Visa("VISA"),
    MasterCard("MASTERCARD"),
    JCB("JCB"),
    AmericanExpress("AMEX");

    public final String googlePayName;

    CardNetwork(String googlePayName) {
        this.googlePayName = googlePayName;
    }
}
