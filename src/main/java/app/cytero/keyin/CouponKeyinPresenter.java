/*
 * Declares what the key-in view needs from its presenter: login state and code submission.
 */
package app.cytero.keyin;

public interface CouponKeyinPresenter {
    boolean isLoggedIn();
    void submitCode(String couponCode);
}
