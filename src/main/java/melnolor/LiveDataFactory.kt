/*
 * Each call returns a new MutableLiveData for a ZipCode3DistrictCoordinate, holding null until
 * set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

class LiveDataFactory : Function0<MutableLiveData<ZipCode3DistrictCoordinate>> {

    override operator fun invoke(): MutableLiveData<ZipCode3DistrictCoordinate> {
        return MutableLiveData<ZipCode3DistrictCoordinate>()
    }
}
