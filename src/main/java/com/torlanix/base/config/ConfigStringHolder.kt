/*
 * Holds one process-wide mutable String, shared through the companion's value.
 */
package com.torlanix.base.config

class ConfigStringHolder {

    /**
     * example : ConfigStringHolder.value
     */
    companion object {
        var value = ""
    }
}
