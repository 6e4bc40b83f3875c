/*
 * Describes a projection by its type, kind and star flag; refine yields a projection adjusted by a
 * PriceLine.
 */
package types;

import app.compare.PriceLine;
import model.ProjectionMarker;

public interface TypeProjection extends ProjectionMarker {
    Key2 getType();

    boolean isStarProjection();

    ErrorDetail getProjectionKind();

    TypeProjection refine(PriceLine priceLine);
}
