/*
 * Supplies a predicate for filtering CyteRoDetail lists that keeps only entries whose type
 * CyteRoType recognises, dropping Unknown.
 */
package app.productdisplay

import com.torlanix.data.model.cytero.CyteRoDetail

internal object CyteRoKnownTypeFilter {

    val instance: (CyteRoDetail) -> Boolean = { cyteRo ->
        CyteRoType.fromTypeDef(
            typeDef = cyteRo.TypeDef,
            isOfferBySystem = cyteRo.isOfferBySystem,
        ) != CyteRoType.Unknown
    }
}
