/*
 * Declares an empty sealed base type, whose subclasses must share its module and package.
 */
package com.quasatra.app.morpheus.model.valueobject

sealed class DisplayProp(){
}
