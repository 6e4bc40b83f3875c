/*
 * An Exception subclass that carries only a message, which may be null.
 */
package com.torlanix.base.agatha

class AgathaException(message: String?): Exception(message)
