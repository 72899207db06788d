package stubs;

import stubs.http.HttpStub;
import stubs.quote.QuoteStub;
import stubs.trade.TradeStub;

/**
 * Starts the local stand-ins of the app's servers (HTTP backend, quote feed, trade socket) in this JVM, on the ports
 * that the setting {@code efs.stubs} points the app at. Used by the tests and the start command.
 */
public final class Stubs {
    public static final int HTTP_PORT = 18080;
    public static final int QUOTE_PORT = 19900;
    public static final int TRADE_PORT = 39001;

    private Stubs() {
    }

    public static void startAll() {
        HttpStub.start(HTTP_PORT);
        QuoteStub.start(QUOTE_PORT);
        TradeStub.start(TRADE_PORT);
    }

    public static HttpStub http() {
        return HttpStub.start(HTTP_PORT);
    }

    public static QuoteStub quote() {
        return QuoteStub.start(QUOTE_PORT);
    }

    public static TradeStub trade() {
        return TradeStub.start(TRADE_PORT);
    }

    public static void main(String[] args) throws InterruptedException {
        startAll();
        System.out.println("stand-ins: HTTP 127.0.0.1:" + HTTP_PORT + ", quotes :" + QUOTE_PORT + ", trade :" + TRADE_PORT);
        Thread.currentThread().join();
    }
}
