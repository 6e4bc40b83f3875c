/*
 * Extends the read-only store with writes addressed by path: set, delete, push onto or insert into
 * arrays, empty, and create sources. It also holds launch counters for init actions and for
 * components.
 */
package com.quasatra.app.morpheus.core.datastore

interface IDataStore: ReadOnlyDataStore {
    fun createDataSource(path: String)
    fun setData(path: String, value: Any)
    fun deleteData(path: String)
    fun pushArrayData(path: String, value: Any)
    fun insertArrayData(path: String, value: Any, index: Int)
    fun emptyData(path: String)
    fun addInitActionLaunchCount(actionName: String)
    fun addComponentLaunchCount(componentName: String)
}
