/*
 * Carries the four text values of one student's exam result entry (the attendance value, exam
 * schedule id, student id and marks), with a getter and a setter for each and no checks on any of
 * them.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Result_send_save_pojo {
    /**
     * All four start null, since no constructor assigns them.
     */
    String attendence,exam_schedule_id,student_id,get_marks;

    public String getGet_marks() {
        return get_marks;
    }

    public void setGet_marks(String get_marks) {
        this.get_marks = get_marks;
    }

    public String getAttendence() {
        return attendence;
    }

    public void setAttendence(String attendence) {
        this.attendence = attendence;
    }

    public String getExam_schedule_id() {
        return exam_schedule_id;
    }

    public void setExam_schedule_id(String exam_schedule_id) {
        this.exam_schedule_id = exam_schedule_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
