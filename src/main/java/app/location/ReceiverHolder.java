package app.location;

/** Holds a NetworkReceiver; ReceiverHost marks the receiver's callback. */
public final class ReceiverHolder {

    /**
     * Marker interface with no methods.
     */
    public interface ReceiverHost {

    }

    public NetworkReceiver receiver;

}
