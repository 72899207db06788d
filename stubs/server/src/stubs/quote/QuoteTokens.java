/*
 * Stand-in for the quote service's token registry (part of the local quote server stand-in, see QuoteStub):
 * the HTTP stand-in registers here each quote token it issues (QasTokenApi), and the quote server accepts
 * only those in RequestAuth.
 */
package stubs.quote;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class QuoteTokens {

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private QuoteTokens() {
    }

    public static void issue(String token) {
        if (token != null && !token.isEmpty()) {
            TOKENS.add(token);
        }
    }

    public static boolean valid(String token) {
        return token != null && TOKENS.contains(token);
    }
}
