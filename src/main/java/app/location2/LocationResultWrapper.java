/*
 * Carries a LocationList in a public final field and returns that same instance from getResult,
 * which fulfils ResultWrapper for the LocationList type.
 */
package app.location2;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public final class LocationResultWrapper implements ResultWrapper<LocationList> {
    public LocationResultWrapper(LocationList result) {
        this.result = result;
    }
    
    public final LocationList result;

    @Override
    public final LocationList getResult() {
        return result;
    }
}
