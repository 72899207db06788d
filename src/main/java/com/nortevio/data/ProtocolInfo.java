package com.nortevio.data;

/**
 * The current version of one user protocol (protocolType 1 to 3).
 */
public class ProtocolInfo {
    public int protocolType;
    public String protocolVersion;
}
