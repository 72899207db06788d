/*
 * Callback that hands selected date strings back, tagged with the caller's request code.
 */
package com.nortevio.base.interfaces;

public interface ITimePickerListener {
    void returnDate(int requestCode, String... date);
}
