/*
 * Minimal Parcelable contract identity holding a market id, code and name. It can be built
 * directly or from any IContractInfo through convertFromOther, and its getters satisfy that same
 * interface, so it can stand in for richer contract beans.
 */
package com.nortevio.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 精简的合约bean
 */
public class BriefContractBean implements IContractInfo, Parcelable {

    /**
     * 交易市场Id
     */
    private String marketId;
    /**
     * 合约名称
     */
    private String contractName;
    /**
     * 合约代码
     */
    private String contractCode;

    /**
     * Leaves contractName null; getContractName then returns null, and the parcel carries it as
     * null.
     */
    public BriefContractBean(String marketId, String contractCode) {
        this.marketId = marketId;
        this.contractCode = contractCode;
    }

    public BriefContractBean(String marketId, String contractCode, String contractName) {
        this.marketId = marketId;
        this.contractCode = contractCode;
        this.contractName = contractName;
    }

    /**
     * Order is marketId, contractCode, contractName, which differs from the declaration order; it
     * must match writeToParcel exactly, or the code and name swap.
     */
    protected BriefContractBean(Parcel in) {
        marketId = in.readString();
        contractCode = in.readString();
        contractName = in.readString();
    }

    public static final Creator<BriefContractBean> CREATOR = new Creator<BriefContractBean>() {
        @Override
        public BriefContractBean createFromParcel(Parcel in) {
            return new BriefContractBean(in);
        }

        @Override
        public BriefContractBean[] newArray(int size) {
            return new BriefContractBean[size];
        }
    };

    @Override
    public String getContractName() {
        return contractName;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public String getMarketId() {
        return marketId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marketId);
        dest.writeString(contractCode);
        dest.writeString(contractName);
    }

    /**
     * 将其他的类型的contractbean 转换为brief类型
     */
    public static BriefContractBean convertFromOther(IContractInfo bean) {
        // Copies only the three interface values, so any extra state of the source is dropped;
        // bean must not be null.
        return new BriefContractBean(bean.getMarketId(), bean.getContractCode(), bean.getContractName());
    }
}
