package com.nortevio.data;

/**
 * The newest published version of the app, as the update check answers it.
 */
public class NewUpdateResult {
    /**
     * Version name, e.g. "3.8.0"; compared part by part with the installed one.
     */
    public String version;
    public String title;
    /**
     * What changed, shown in the update dialog.
     */
    public String content;
    /**
     * Where the new package is downloaded.
     */
    public String downloadUrl;
    /**
     * True when the installed version may no longer be used: the dialog cannot be dismissed.
     */
    public boolean forceUpdate;
}
