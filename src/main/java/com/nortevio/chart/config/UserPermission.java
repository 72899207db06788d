/*
 * Holds one permission record that Gson maps from JSON by field name; toString prints func and
 * permission but leaves out group.
 */
package com.nortevio.chart.config;

public class UserPermission {
    //功能码
    public String func;
    //分组
    public String group;
    //权限，1、2 为有效
    public int permission;

    @Override
    public String toString() {
        return "UserPermission{" +
                "func='" + func + '\'' +
                ", permission=" + permission +
                '}';
    }
}
