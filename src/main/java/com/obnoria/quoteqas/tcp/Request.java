/*
 * Carries a command number into a request packet. The Builder sets it and build() copies it, and a
 * command that is never set is 0.
 */
package com.obnoria.quoteqas.tcp;

/**
 * What a request packet is built from; see PacketFactory.getRequestPacket.
 */
public class Request {

    private final int command;

    private Request(Builder builder) {
        this.command = builder.command;
    }

    public int command() {
        return command;
    }

    public static class Builder {
        private int command;

        public Builder command(int command) {
            this.command = command;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
