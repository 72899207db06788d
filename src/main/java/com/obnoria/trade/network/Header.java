/*
 * Decodes the fixed 20-byte packet header from an okio source: four single bytes, four 16-bit
 * fields, a 32-bit session id and two more 16-bit fields, read big-endian in that order.
 * TradePacket.writeHeader writes the same fields in the same order, so the two must change
 * together.
 */
package com.obnoria.trade.network;

import java.io.IOException;

import okio.BufferedSource;

/**
 * 头结构
 */
public class Header {
    public byte bStartFlag;        // 报文开始标识， 0xff
    public byte bVer;                // 协议版本， 0x01：第一版
    public byte bEncryptFlag;        // 报文加密类型：0x01:RSA 加密  0x00：未加密
    public byte bFrag;                // 帧种类：0x01：原始数据 0x02：gzip数据压缩  0x03：SSL 数据压缩和加密

    /**
     * Counts the 20 header bytes plus the UTF-8 body, e.g. a "{}" body gives 22.
     */
    public int wLen;                // 包长度(可排除该属性向前字节段)

    public int wCmd;                // 命令码标识
    public int wSeq;                // 流水号 0-65535
    public int wCrc;                // CRC校验值  (2 字节)

    public long dwSID;                // SESSION 标识  (4 字节)

    public int wTotal;                // 总包数
    public int wCurSeq;            // 当前包序号

    public static Header build(BufferedSource source) throws IOException {
        Header header = new Header();
        header.bStartFlag = source.readByte();
        header.bVer = source.readByte();
        header.bEncryptFlag = source.readByte();
        header.bFrag = source.readByte();
        // Masking turns signed reads into unsigned values, e.g. bytes 0xFF 0xFE give 65534, not
        // -2.
        header.wLen = source.readShort() & 0xffff;
        header.wCmd = source.readShort() & 0xFFFF;
        header.wSeq = source.readShort() & 0xFFFF;
        header.wCrc = source.readShort() & 0xFFFF;
        header.dwSID = source.readInt() & 0xFFFFFFFFL;
        header.wTotal = source.readShort() & 0xFFFF;
        header.wCurSeq = source.readShort() & 0xFFFF;
        return header;
    }


}
