/*
 * Hooks fired on user actions in the quote and chart screens: opening trade details, login,
 * sharing, search or settings; switching contract, orientation, line type, indicator or info tab;
 * favouriting; and requesting permissions. The first group covers screen-wide actions and the
 * second those from the instruction area. DEFAULT implements every method with an empty body, so a
 * caller can hold it and invoke any hook without null checks.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

public interface IStatisticalAnalysisListener {
    // common
    void onJumpTradeDetail();
    void onJumpLogin(String indexName);
    void onSwitchContract();
    void onJumpContractOrder();
    void onResumeContractDetail();
    void onJumpContractShare();
    void onJumpContractSearch();
    void onSwitchOrientation(boolean land);
    void onSwitchContractOptional(boolean favor);
    void onApplyPermission(String exchange, boolean readAndNotify);

    // insruction
    void onJumpActive(String indexName);
    void onJumpKlineSetting();
    void onJumpIndexSetting();
    void onSwitchLineType(LineType lineType);
    /**
     * Takes the indicator's position, while onJumpLogin and onJumpActive take its name.
     */
    void onSwitchIndex(int index);
    void onSwitchQuoteF10();
    void onSwitchQuoteRelatedContract();
    void onSwitchQuoteNews();
    void onSwitchQuoteLhb();

    /**
     * Every method here is empty, so with DEFAULT installed these actions are dropped and nothing
     * is recorded or navigated.
     */
    IStatisticalAnalysisListener DEFAULT = new IStatisticalAnalysisListener() {
        @Override
        public void onJumpTradeDetail() {

        }

        @Override
        public void onJumpLogin(String indexName) {

        }

        @Override
        public void onSwitchContract() {

        }

        @Override
        public void onJumpContractOrder() {

        }

        @Override
        public void onResumeContractDetail() {

        }

        @Override
        public void onJumpContractShare() {

        }

        @Override
        public void onJumpContractSearch() {

        }

        @Override
        public void onSwitchOrientation(boolean land) {

        }

        @Override
        public void onSwitchContractOptional(boolean favor) {

        }

        @Override
        public void onApplyPermission(String exchange, boolean readAndNotify) {

        }

        @Override
        public void onJumpActive(String indexName) {

        }

        @Override
        public void onJumpKlineSetting() {

        }

        @Override
        public void onJumpIndexSetting() {

        }

        @Override
        public void onSwitchLineType(LineType lineType) {

        }

        @Override
        public void onSwitchIndex(int index) {

        }

        @Override
        public void onSwitchQuoteF10() {

        }

        @Override
        public void onSwitchQuoteRelatedContract() {

        }

        @Override
        public void onSwitchQuoteNews() {

        }

        @Override
        public void onSwitchQuoteLhb() {

        }
    };
}
