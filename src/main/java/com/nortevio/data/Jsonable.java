package com.nortevio.data;

/**
 * A bean that writes itself as the JSON text sent to a server or stored.
 */
public interface Jsonable {
    String toJson();
}
