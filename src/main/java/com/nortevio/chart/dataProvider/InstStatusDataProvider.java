package com.nortevio.chart.dataProvider;

import com.alvelor.quote.Inststatus.TypeInstStatus;

/**
 * 合约的最新交易状态
 */
public class InstStatusDataProvider extends ExtraDataProvider<TypeInstStatus> {
}
