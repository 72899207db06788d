/*
 * Holds event-bus message types; UploadDoneEvent is an empty signal posted after a successful
 * upload.
 */
package com.obnoria.futureopen.v4;

public class OpenAccountEvent {

    public static class UploadDoneEvent {
    }
}
