/*
 * Pairs an abnormal-movement bean with its product and AbnormalType, and delegates equality and
 * hashing to the bean alone.
 */
package com.nortevio.data.quote;

import com.nortevio.data.customquote.InstCodeSQ;
import com.nortevio.data.e.AbnormalType;

import java.util.Objects;

/**
 * Description:异动数据的wrap类
 */
public class AbnormalWrap {

    /**
     * 商品
     */
    public InstCodeSQ instCode;
    /**
     * 异动类型
     */
    public AbnormalType abnormalType;
    /**
     * 异动数据类
     */
    public AbnormalBean abnormalBean;

    public AbnormalWrap(InstCodeSQ instCode, AbnormalType abnormalType, AbnormalBean abnormalBean) {
        this.instCode = instCode;
        this.abnormalType = abnormalType;
        this.abnormalBean = abnormalBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbnormalWrap that = (AbnormalWrap) o;
        // abnormalBean must be non-null on the receiving wrap. Wraps with equal beans are equal
        // even when instCode or abnormalType differ, so a HashSet keeps only the first of them.
        return abnormalBean.equals(that.abnormalBean);
    }

    @Override
    public int hashCode() {
        return Objects.hash(abnormalBean);
    }
}
