package com.nortevio.data.javabean;

/**
 * Answer of a file upload: the name the file is stored under.
 */
public class UploadResult {
    public int code;
    public boolean success;
    public String filename;

    public boolean isSuccess() {
        return success;
    }
}
