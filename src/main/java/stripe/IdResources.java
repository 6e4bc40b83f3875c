package stripe;

/**
 * Resource id for a view id, kept non-final like the other generated resource tables.
 */
public final class IdResources {
    public static int fragment_container = 2131363021;
}
