package com.obnoria.trade.keyboard;

import android.graphics.Paint;

/**
 * 和键盘界面UI有关的属性和方法，统一接口，便于键盘监听器调用
 */
public interface IKeyBoardUI {



    /**
     *  设置画笔
     */
    public Paint setPaint(Paint paint);

}
