/*
 * Request body pairing token and custno with a payload of any type; the two-argument constructor
 * leaves datas null.
 */
package com.obnoria.data.trade;

public class OverPriceParam<T> {
    public String token;
    public String custno;
    public T datas;


    public OverPriceParam(String token, String custno, T datas) {
        this.token = token;
        this.custno = custno;
        this.datas = datas;
    }

    public OverPriceParam(String token, String custno) {
        this.token = token;
        this.custno = custno;
    }
}
