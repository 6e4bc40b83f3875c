/*
 * Marker interface with no methods; it places no requirements on implementers.
 */
package app.wallet.ui;

public interface RecommendationPayload {
}
