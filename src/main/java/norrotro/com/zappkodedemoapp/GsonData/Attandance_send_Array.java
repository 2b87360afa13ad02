package norrotro.com.zappkodedemoapp.GsonData;

/**
 * One student's mark in the attendance_data array that Gson writes for save_attendance; each
 * field is named for its key.
 */
public class Attandance_send_Array {
    private String student_session_id;
    private String attendence_type_id;
    private String remark;
    private String date;

    public void setStudent_session_id(String student_session_id) {
        this.student_session_id = student_session_id;
    }

    public void setAttendence_type_id(String attendence_type_id) {
        this.attendence_type_id = attendence_type_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
