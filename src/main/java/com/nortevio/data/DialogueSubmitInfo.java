package com.nortevio.data;

import java.util.List;

/**
 * A consultation booked with a teacher: what the user asked, the images attached and, once the
 * teacher answered, the user's rating.
 */
public class DialogueSubmitInfo {
    private String id;
    private String teacherNo;
    private String teacherName;
    /**
     * The phone number the booking was made with.
     */
    private String pfieldOne;
    private String consultationText;
    private List<String> consultationImgUrlList;
    private AppointmentComment appointmentComment;

    public String getId() {
        return id;
    }

    public String getTeacherNo() {
        return teacherNo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPfieldOne() {
        return pfieldOne;
    }

    public String getConsultationText() {
        return consultationText;
    }

    public List<String> getConsultationImgUrlList() {
        return consultationImgUrlList;
    }

    public AppointmentComment getAppointmentComment() {
        return appointmentComment;
    }

    /**
     * The user's rating: assistant and teacher as 0 (bad) to 2 (good), and a free text on the
     * service.
     */
    public static class AppointmentComment {
        private Integer commentOnAssistant;
        private Integer commentOnTeacher;
        private String commentOnService;

        public Integer getCommentOnAssistant() {
            return commentOnAssistant;
        }

        public Integer getCommentOnTeacher() {
            return commentOnTeacher;
        }

        public String getCommentOnService() {
            return commentOnService;
        }
    }
}
