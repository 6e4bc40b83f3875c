/*
 * Describes an entry whose scope, containing declaration, parameters and supertype keys are all
 * supplied by implementations.
 */
package types;

import descriptors.Declaration;
import descriptors.Parameter;
import model.ConstructorMarker;
import scopes.Scope;

public interface Entry extends ConstructorMarker {
    boolean isInner();

    Scope getMemberScope();

    Declaration getContainingDeclaration();

    java.util.List<Parameter> getParameters();

    java.util.Collection<Key2> getSupertypes();
}
