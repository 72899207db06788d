package com.wellebex.modle;

/**
 * One collected device field: its display name, its value and whether it was read
 * (flag 0) or not (flag 1).
 */
public class SysInfo {
    public String infoName;
    public String content;
    public int flag;
}
