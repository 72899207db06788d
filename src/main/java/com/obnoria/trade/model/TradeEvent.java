/*
 * Groups small event message classes, and the private constructor keeps the outer class from being
 * instantiated. Three carry a HoldingDataWrapper, LoadHoldingEvent carries a count, and two carry
 * nothing, so only their type tells them apart.
 */
package com.obnoria.trade.model;

public class TradeEvent {

    private TradeEvent() {

    }

    public static class HoldingSelectedEvent {
        public HoldingDataWrapper holdingData;

        public HoldingSelectedEvent(HoldingDataWrapper holdingData) {
            this.holdingData = holdingData;
        }
    }

    public static class QuickOrderHoldingSelectedEvent {
        public HoldingDataWrapper holdingData;

        public QuickOrderHoldingSelectedEvent(HoldingDataWrapper holdingData) {
            this.holdingData = holdingData;
        }
    }

    public static class SelectHoldingEvent {
        public HoldingDataWrapper holdingData;

        public SelectHoldingEvent(HoldingDataWrapper holdingData) {
            this.holdingData = holdingData;
        }
    }

    /**
     * Empty payload, so receivers can react only to the type itself.
     */
    public static class TransferEvent {

    }

    public static class JumpToCancelOrderEvent {

    }

    public static class LoadHoldingEvent {

        public int holdingNum;

        public LoadHoldingEvent(int holdingNum) {
            this.holdingNum = holdingNum;
        }
    }
}
