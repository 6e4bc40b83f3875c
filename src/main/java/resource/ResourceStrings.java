package resource;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class ResourceStrings {

    public static int fa_payment_shipment = R.string.fa_payment_shipment;
    public static int fa_vip_member = R.string.fa_vip_member;

}
