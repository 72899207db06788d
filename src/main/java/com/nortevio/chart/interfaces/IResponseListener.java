package com.nortevio.chart.interfaces;

import com.nortevio.chart.entity.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;

/**
 * Both callbacks carry the request keys so a response can be matched to the query that produced
 * it.
 */
public interface IResponseListener {

    /**
     * @param exchange     交易所
     * @param contractCode 合约id
     * @param lineType     线类型
     * @param queryType    查询类型
     * @param subType      服务类型
     */
    void processSuccessResponse(String exchange, String contractCode,
                                LineType lineType, QueryType queryType, KlineServiceType subType);

    /**
     * @param error        错误
     * @param exchange     交易所
     * @param contractCode 合约id
     * @param lineType     线类型
     * @param queryType    查询类型
     * @param subType      服务类型
     */
    void processErrorResponse(Throwable error, String exchange, String contractCode,
                              LineType lineType, QueryType queryType, KlineServiceType subType);
}
