/*
 * Immutable value holding one link string, set once in the constructor.
 */
package com.torlanix.fanpage.event;

public final class FanpageTextLinkClickEvent {
    public final String url;
    public FanpageTextLinkClickEvent(String link) {
        this.url = link;
    }
}
