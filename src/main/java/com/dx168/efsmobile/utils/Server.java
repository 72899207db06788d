/*
 * Enum with a single constant that carries the numeric server id 107.
 */
package com.dx168.efsmobile.utils;

public enum Server {

    VARIANT(107);

    public int serverId;

    Server(int serverId){
        this.serverId = serverId;
    }
}
