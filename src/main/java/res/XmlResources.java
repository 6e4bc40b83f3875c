package res;

/**
 * Resource ids (xml) read from the generated R of this package.
 */
public final class XmlResources {

    public static int routing_coupon = R.xml.routing_coupon;

}
