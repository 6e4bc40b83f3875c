/*
 * Consumer that calls release() on each Releasable it is given.
 */
package app.cms;

import java.util.function.Consumer;

import app.cms.viewholder.Releasable;

public final class DisposeConsumer implements Consumer<Releasable> {
    @Override
    public void accept(Releasable obj) {
        obj.release();
    }
}
