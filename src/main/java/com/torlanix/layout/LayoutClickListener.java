/*
 * Empty marker type; view holders cast it to HomeLayoutAdapter to dispatch clicks.
 */
package com.torlanix.layout;

public interface LayoutClickListener {
}
