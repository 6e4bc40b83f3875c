/*
 * Turns the phantom-member check into a logout result. An error reports (false, true) to the
 * MemberLogoutHandler, a response whose Data is true reports (true, false), and a false Data
 * reports nothing.
 */
package app.shoppingcart2;

import com.torlanix.data.model.brivanor.PhantomMember;

import app.rx.ResultObserver;
import app.shoppingcart.MemberLogoutHandler;
import shoppingcart.salepage.PhantomCallback;

public final class PhantomMemberObserver extends ResultObserver {

    /**
     * The field is typed as PhantomCallback but is always cast to MemberLogoutHandler. The
     * constructor accepts only that type, so the casts hold.
     */
    public final PhantomCallback callback;

    public PhantomMemberObserver(MemberLogoutHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable t) {
        t.getMessage();
        ((MemberLogoutHandler) PhantomMemberObserver.this.callback).handleLogoutResult(false, true);
    }

    @Override
    public void onNext(Object obj) {
        if (((PhantomMember) obj).Data) {
            ((MemberLogoutHandler) PhantomMemberObserver.this.callback).handleLogoutResult(true, false);
        }
    }
}
