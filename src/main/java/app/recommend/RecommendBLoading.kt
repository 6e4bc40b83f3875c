/*
 * Data-free singleton item that marks RecommendB loading, with equals and toString generated.
 */
package app.recommend

data object RecommendBLoading : RecommendItem
