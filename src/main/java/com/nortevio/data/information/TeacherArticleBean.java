/*
 * Plain data record for a teacher's article, with author, label and click count.
 */
package com.nortevio.data.information;

public class TeacherArticleBean {
    public int id;
    public String title;
    public String summary;
    public long showTime;
    public int clickNumber;
    public String photoUrl;
    public String teacherNo;
    public String teacherName;
    public String label;
}
