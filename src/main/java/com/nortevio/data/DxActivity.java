package com.nortevio.data;

/**
 * A published activity shown in the home banner.
 */
public class DxActivity {
    public long id;
    public String title;
    public String photoUrl;
    public String link;
}
