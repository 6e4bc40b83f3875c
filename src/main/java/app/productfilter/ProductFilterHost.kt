/*
 * Implemented by the filter's parent fragment so the filter can reach its data source.
 */
package app.productfilter

/**
 * ProductFilterFragment 的宿主介面，提供對應的資料來源。
 */
interface ProductFilterHost {
    val dataSource: FilterDataSource
}
