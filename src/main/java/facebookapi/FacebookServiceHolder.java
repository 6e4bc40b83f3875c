package facebookapi;

import com.torlanix.base.facebook.FacebookApiService;

/**
 * Holds the Facebook Graph service that ApiClientInitializer builds; null until then.
 */
public final class FacebookServiceHolder {

    public static final FacebookServiceHolder instance = new FacebookServiceHolder();

    public FacebookApiService service;

    private FacebookServiceHolder() {
    }
}
