/*
 * Marks how a category row is shown: Empty carries no state, while Siblings carries whether that
 * row is selected.
 */
package app.categorytree

public sealed interface CategoryNodeType {
    public object Empty : CategoryNodeType

    public data class Siblings(val isSelected: Boolean) : CategoryNodeType {
        /**
         * Builds the same text a data class toString would give, for example
         * Siblings(isSelected=true).
         */
        public override fun toString(): String {
            val builder: StringBuilder = StringBuilder()
            builder.append("Siblings(isSelected=")
            builder.append(this.isSelected)
            builder.append(")")
            return builder.toString()
        }
    }
}
