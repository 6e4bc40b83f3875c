package app.order2

import app.image.ArrayFinder

enum class ListMode {
    b,
    s,
    l;

    companion object {
        // looks the mode up by its constant name, falling back to s
        @JvmStatic
        fun getListMode(name: String?): ListMode {
            return ArrayFinder.findIgnoreCase(name, values())
                ?: s
        }
    }
}
