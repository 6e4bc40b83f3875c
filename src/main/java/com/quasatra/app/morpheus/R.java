package com.quasatra.app.morpheus;

public final class R {
    private R() {
    }
}
