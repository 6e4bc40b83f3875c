/*
 * Gives TypeProjection implementations equality, hashing and text built only from
 * isStarProjection, getProjectionKind and getType. These methods are final, so subclasses supply
 * the accessors but cannot change how projections compare.
 */
package types;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeProjection)) return false;

        TypeProjection that = (TypeProjection) o;

        if (this.isStarProjection() != that.isStarProjection()) return false;
        // Kinds are compared by reference, not with equals.
        if (this.getProjectionKind() != that.getProjectionKind()) return false;
        if (!this.getType().equals(that.getType())) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.getProjectionKind().hashCode();
        // Placeholder types hash to 19 and star projections to 17 in place of the type's hash. For
        // example, a star projection of kind k hashes to 31 * k.hashCode() + 17.
        result = 31 * result + (CreditCard.isPlaceholder(this.getType()) ? 19 : (this.isStarProjection() ? 17 : this.getType().hashCode()));
        return result;
    }

    @Override
    public final String toString() {
        if (this.isStarProjection()) {
            return "*";
        }
        // Invariant projections print only the type. Any other kind prints as the kind, a space,
        // then the type.
        if (this.getProjectionKind() == ErrorDetail.INVARIANT) {
            return this.getType().toString();
        }
        return this.getProjectionKind() + " " + this.getType();
    }
}
