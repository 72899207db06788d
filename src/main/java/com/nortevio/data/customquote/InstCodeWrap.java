package com.nortevio.data.customquote;

import java.util.List;

// 商品代码服务器返回 DataStatic 需要进行改造一下 ExchangeID  并没有和Datastatic 其他 Data 放在同一个节点下
public class InstCodeWrap {
    public String ExchangeID;
    public List<InstCode> DataStatic;
}
