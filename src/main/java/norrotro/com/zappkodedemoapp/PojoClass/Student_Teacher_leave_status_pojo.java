/*
 * Holds one leave application as strings: id, from and to dates, day count, admin remark, status,
 * who applied, date, student id, leave type, parent remark and student name. Each field has a
 * getter and setter that pass values through unchanged, so unset fields read as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Student_Teacher_leave_status_pojo {
    String id;
    String leave_from;
    String leave_to;
    /**
     * The day count is stored as given; nothing here derives it from leave_from and leave_to, so
     * the three can disagree.
     */
    String leave_days;
    /**
     * admin_remark and parent_remark are separate fields, each with its own accessors.
     */
    String admin_remark;
    /**
     * status is free text; no set of allowed values is checked here.
     */
    String status;
    String applied_by;
    String date;
    String student_id;
    String leave_type;
    String parent_remark;
    String student_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeave_from() {
        return leave_from;
    }

    public void setLeave_from(String leave_from) {
        this.leave_from = leave_from;
    }

    public String getLeave_to() {
        return leave_to;
    }

    public void setLeave_to(String leave_to) {
        this.leave_to = leave_to;
    }

    public String getLeave_days() {
        return leave_days;
    }

    public void setLeave_days(String leave_days) {
        this.leave_days = leave_days;
    }

    public String getAdmin_remark() {
        return admin_remark;
    }

    public void setAdmin_remark(String admin_remark) {
        this.admin_remark = admin_remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplied_by() {
        return applied_by;
    }

    public void setApplied_by(String applied_by) {
        this.applied_by = applied_by;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
    }

    public String getParent_remark() {
        return parent_remark;
    }

    public void setParent_remark(String parent_remark) {
        this.parent_remark = parent_remark;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }
}
