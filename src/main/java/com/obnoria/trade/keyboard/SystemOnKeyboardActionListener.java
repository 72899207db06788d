/*
 * Turns key presses on a custom keyboard into edits of one linked EditText used for a price.
 * Character keys insert at the cursor and delete removes the character before it. Keys 43 and 45
 * step the price up or down onto the grid set by the price tick. Subclasses can consume keys first
 * (onFilterKey), handle a delete with nothing to remove (onDeleteExtra), and react after each edit
 * (onTextChanged). onKey reads the linked field, last price, tick and decimal places as they stand
 * at each press, so the setters take effect on the next key.
 */
package com.obnoria.trade.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 系统键盘处理类
 */
abstract class SystemOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
    /**
     * Null until setEditText is called; onKey ignores every key while it is null.
     */
    private EditText editText;
    /**
     * Stays 0 until set; only a value above 0 is used to fill an empty field on a step key.
     */
    private double lastPrice;
    private double priTick = 1;//价格间隔
    private int decimalNum = 0;//价格数值小数点位数

    /**
     * 用于关联输入框
     *
     * @param editText 和键盘关联的输入框
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }

        Editable editable = editText.getText(); //获取输入框内容
        // The filter runs before the cursor is read, so a subclass can consume any key, including
        // delete and both step keys.
        if (onFilterKey(primaryCode, editable)) {
            return;
        }

        final int start = editText.getSelectionStart();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DONE: {//完成
                break;
            }
            case Keyboard.KEYCODE_DELETE: {//回退
                // With the cursor at position 0 or an empty field, nothing is removed and
                // onTextChanged is not called.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                    onTextChanged();
                } else {
                    onDeleteExtra();
                }

                break;
            }
            case 43: { //上方向键
                Log.d(getClass().getCanonicalName(), editable.toString());
                try {
                    double selling;
                    // An empty field jumps straight to the last price rather than to one tick
                    // above it.
                    if (lastPrice > 0 && editable.toString().isEmpty()) {
                        selling = lastPrice;
                    } else {
                        double sell = editable.toString().isEmpty() ? lastPrice : Double.parseDouble(editable.toString());
                        // Divides at the scale of the price string, then intValue drops the
                        // fraction, so the price snaps down to a tick multiple before one tick is
                        // added: 10.3 with tick 0.5 gives 20.6, then 20, so 10.0 + 0.5 = 10.5.
                        selling = new BigDecimal(String.valueOf(sell)).divide(new BigDecimal(String.valueOf(priTick)), BigDecimal.ROUND_HALF_UP).intValue() * priTick + priTick;
                    }
                    editable.clear();
                    editable.append(format(selling));
                    onTextChanged();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 45: {//  下方向键
                Log.d(getClass().getCanonicalName(), editable.toString());
                try {
                    double minus;
                    if (lastPrice > 0 && editable.toString().isEmpty()) {
                        minus = lastPrice;
                    } else {
                        // An empty field with no last price counts as one tick, so stepping down
                        // from it gives 0.
                        BigDecimal text = new BigDecimal(editable.toString().isEmpty() ? String.valueOf(priTick) : editable.toString());
                        BigDecimal priTickTemp = new BigDecimal(String.valueOf(priTick));
                        BigDecimal[] res = text.divideAndRemainder(priTickTemp);//是整数倍则减一个间隔 否则向下取整
                        // On the grid, one tick is taken off (10.5 with tick 0.5 gives 10.0); off
                        // the grid, the price floors to the tick below (10.3 gives 20.6, then 20,
                        // times 0.5 = 10.0).
                        minus = res[1].doubleValue() == 0 ? text.subtract(priTickTemp).doubleValue() : text.divide(priTickTemp, BigDecimal.ROUND_FLOOR).intValue() * priTick;
                        minus = minus < 0 ? 0 : minus;//不小于0
                    }
                    editable.clear();
                    editable.append(format(minus));
                    onTextChanged();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // Any other key code is inserted as a single character at the cursor.
                editable.insert(start, Character.toString((char) primaryCode));
                onTextChanged();
                break;
            }
        }
    }

    /**
     * 键盘按下某键后 系统设置
     *
     * @param primaryCode ASCII码
     * @return 如果为true 则不再处理该按键
     */
    abstract boolean onFilterKey(int primaryCode, Editable editable);

    /**
     * Called when delete finds no character before the cursor to remove.
     */
    abstract void onDeleteExtra();

    /**
     * 通知输入框内容更改时的事件
     */
    abstract void onTextChanged();

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * 设置最新价
     *
     * @param lastPrice 最新价
     */
    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * 设置价格间隔
     *
     * @param priTick 最小变动单位
     */
    public void setPriTick(double priTick) {
        this.priTick = priTick;
    }

    /**
     * 设置价格数值小数点位数
     *
     * @param decimalNum 小数点位数
     */
    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }


    /**
     * 处理格式化对象
     *
     * @param data 需要格式化的对象
     * @return 转换后的字符串
     */
    public String format(double data) {
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half up to
        // decimalNum places, so 10.5 with 2 places gives "10.50".
        return new BigDecimal(data).setScale(decimalNum, BigDecimal.ROUND_HALF_UP).toString();
    }
}
