/*
 * Persists, as an ActiveAndroid row in table InstCodeComm, a contract list version string plus the
 * futures and international trading days, each defaulting to empty.
 */
package com.nortevio.data.customquote;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 记录各种期货交易日信息数据
 */
@Table(name = "InstCodeComm")
public class InstCodeComm extends Model {
    @Column(name = "instCodeVer")
    public String instCodeVer = "";

    @Column(name = "futureTrdDy")
    public String FutureTrdDy = "";//期货交易日

    @Column(name = "internTrdDy")
    public String InternTrdDy = "";//国际市场交易日

}
