/*
 * Contract for objects that hand back a LocationList through getResult.
 */
package app.location2;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public interface ResultWrapper<T> {
    LocationList getResult();
}
