/*
 * Factory lambda; each call returns a new MutableLiveData with no value set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

private val LiveDataProvider2: () -> MutableLiveData<Any?> = { MutableLiveData() }
