/*
 * Makes postValue and setValue public, so callers can update a live data whose type parameter
 * rules out null writes.
 */
package app.livedata

/**
 * 因實例 LiveData 後的預設值一定是 defaultValue
 */
@Suppress("IncorrectPostValue")
class NonNullDefaultLiveData<T : Any>(
    defaultValue: T
) : NonNullLiveData<T>(defaultValue) {

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
