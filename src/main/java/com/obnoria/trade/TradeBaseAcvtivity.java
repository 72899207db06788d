/*
 * Declares an empty abstract subclass of BaseActivity in the trade package.
 */
package com.obnoria.trade;

import com.nortevio.base.base.BaseActivity;

public abstract class TradeBaseAcvtivity extends BaseActivity {
}
