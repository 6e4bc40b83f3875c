package androidx.media3.common;

/**
 * Listener events that SimpleBasePlayer sends for a new State. State is protected in media3, so
 * only code in this package can read it; callers outside hand the state over as an Object.
 */
public final class SimpleBasePlayerEvents {

    private SimpleBasePlayerEvents() {
    }

    /** Tells the listener the playback state of the given SimpleBasePlayer.State. */
    public static void playbackStateChanged(Object state, Player.Listener listener) {
        listener.onPlaybackStateChanged(((SimpleBasePlayer.State) state).playbackState);
    }
}
