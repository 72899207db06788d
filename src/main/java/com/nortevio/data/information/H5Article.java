package com.nortevio.data.information;

/**
 * JS-bridge payload to open an article; sourceType and position are numbers as text.
 */
public class H5Article {
    public long id;
    public String sourceType;
    public String position;
}
