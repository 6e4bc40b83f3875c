/*
 * Contract for objects that accept a presenter of type T.
 */
package coupon2;

public interface PresenterOwner<T> {
    void setPresenter(T presenter);
}
