package com.torlanix.event;

/**
 * Posted when the content holder activity receives a back press, for the shown content to handle.
 */
public class ContentHolderBackPressEvent {
}
