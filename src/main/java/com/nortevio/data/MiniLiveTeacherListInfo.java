/*
 * Holds a teacher's name and number for a list entry.
 */
package com.nortevio.data;

public class MiniLiveTeacherListInfo {
    public String teacherName;
    public String teacherNo;
}
