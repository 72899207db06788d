/*
 * Read-only view of a contract's market id, name and code, implemented by several beans.
 */
package com.nortevio.data.quote;

public interface IContractInfo {
    /**
     * 获得交易市场id
     */
    String getMarketId();

    /**
     * 获得合约名称
     */
    String getContractName();

    /**
     * 获得合约代码
     */
    String getContractCode();
}
