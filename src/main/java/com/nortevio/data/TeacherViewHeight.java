package com.nortevio.data;

/**
 * JS-bridge payload: the height the teacher page needs, posted on the event bus.
 */
public class TeacherViewHeight {
    public int height;
}
