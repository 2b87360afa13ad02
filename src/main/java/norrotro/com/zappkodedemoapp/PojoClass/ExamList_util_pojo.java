/*
 * Holds one exam result row as strings: exam name, marks obtained, exam schedule id, attendance,
 * full marks, passing marks and student id. Marks stay text, so comparing obtained with passing
 * marks means parsing both first; a null or non-numeric value is left for the caller to handle.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class ExamList_util_pojo {
    String examName;
    /**
     * The getter for this field is getGet_marks, following the field name as it stands.
     */
    String get_marks;
    String exam_schedule_id;
    String attendence;
    String full_marks;
    String passing_marks;
    String strudent_id;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getGet_marks() {
        return get_marks;
    }

    public void setGet_marks(String get_marks) {
        this.get_marks = get_marks;
    }

    public String getExam_schedule_id() {
        return exam_schedule_id;
    }

    public void setExam_schedule_id(String exam_schedule_id) {
        this.exam_schedule_id = exam_schedule_id;
    }

    public String getAttendence() {
        return attendence;
    }

    public void setAttendence(String attendence) {
        this.attendence = attendence;
    }

    public void setFull_marks(String full_marks) {
        this.full_marks = full_marks;
    }

    public String getPassing_marks() {
        return passing_marks;
    }

    public void setPassing_marks(String passing_marks) {
        this.passing_marks = passing_marks;
    }

    public String getStrudent_id() {
        return strudent_id;
    }

    public void setStrudent_id(String strudent_id) {
        this.strudent_id = strudent_id;
    }

    public String getFull_marks() {
        return full_marks;
    }
}
