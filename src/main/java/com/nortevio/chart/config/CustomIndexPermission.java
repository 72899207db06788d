/*
 * A plain mutable holder that pairs a contract code, a line type string and an indicator name with
 * the user's permission value; the constructor copies all four as given.
 */
package com.nortevio.chart.config;

/**
 * 自定义指标权限类型
 */
public class CustomIndexPermission {
    public String contractCode; // 实体合约code
    public String lineType; // 线类型
    public String indexName;
    public int permissionOfUser; // 权限

    public CustomIndexPermission(String contractCode, String lineType, String indexName, int permissionOfUser) {
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexName = indexName;
        this.permissionOfUser = permissionOfUser;
    }
}
