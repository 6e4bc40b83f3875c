// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationParams (LINE SDK, not served).
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries only scopes and the bot prompt; the SDK's builder also takes a nonce and a UI locale.
 */
public class LineAuthenticationParams {
    public enum BotPrompt { normal, aggressive }

    private final List<Scope> scopes;
    private final BotPrompt botPrompt;

    private LineAuthenticationParams(Builder builder) {
        this.scopes = Collections.unmodifiableList(new ArrayList<>(builder.scopes));
        this.botPrompt = builder.botPrompt;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public BotPrompt getBotPrompt() {
        return botPrompt;
    }

    public static final class Builder {
        private List<Scope> scopes = new ArrayList<>();
        private BotPrompt botPrompt;

        public Builder() {
        }

        public Builder scopes(List<? extends Scope> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public Builder botPrompt(BotPrompt botPrompt) {
            this.botPrompt = botPrompt;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(this);
        }
    }
}
