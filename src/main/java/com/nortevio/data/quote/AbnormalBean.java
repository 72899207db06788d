/*
 * Public-field record of one abnormal price movement for a product, compared by id, state and
 * prodCode only.
 */
package com.nortevio.data.quote;

import java.util.Objects;

/**
 * Description:异动数据的bean
 */
public class AbnormalBean {
    /**
     * 异动编号
     */
    public long id;
    /**
     * 商品编号
     */
    public String prodCode;
    /**
     * 交易日期
     */
    public long tradedate;
    /**
     * 异动时间
     */
    public long datetime;
    /**
     * 异动状态
     */
    public int state;
    /**
     * 异动百分比
     */
    public double pctChg;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbnormalBean that = (AbnormalBean) o;
        return id == that.id && state == that.state &&
                Objects.equals(prodCode, that.prodCode);
    }

    @Override
    public int hashCode() {
        // Hashes id and prodCode, a subset of what equals compares, so equal beans share a hash;
        // beans that differ only in state also collide.
        return Objects.hash(id, prodCode);
    }
}
