package com.nortevio.data;

/**
 * A video of the home video list.
 */
public class VideoInfo {
    public long id;
    public String title;
    public String coverImage;
    public String videoUrl;
    /**
     * Length in seconds.
     */
    public int duration;
}
