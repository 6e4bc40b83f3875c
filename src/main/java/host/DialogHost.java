package host;

/**
 * Holder of the marker that MemberCardDialogListener (any type but 0: the coupon cancel error
 * dialog of CancelCouponObserver) reads before it dismisses; the read only loads this class and
 * the value is unused.
 */
public final class DialogHost {
    public static int classInitMarker;

    private DialogHost() {
    }
}
