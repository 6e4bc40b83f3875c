/*
 * Three message kinds, each carrying a fixed position of 0, 1 or 2 that matches its declaration
 * order.
 */
package app.message;

public enum MessageType {

    NormalMessage(0),
    MemberMessage(1),
    Announcement(2);

    private int mPosition;

    MessageType(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
