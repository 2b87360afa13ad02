/*
 * Holds one staff leave record as strings: id, type, name and surname, employee and staff ids,
 * leave type id, from and to dates, day count, employee and admin remarks, status, who applied,
 * document file and date. Accessors pass values through with no checks, so unset fields read as
 * null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Teacher_Leave_Status_Pojo {
    String id;
    /**
     * type, employee_id and document_file have setters but no getters, so outside this package
     * their values cannot be read back through this class.
     */
    String type;
    String name;
    String surname;
    /**
     * employee_id and staff_id are separate strings; nothing here keeps them in step.
     */
    String employee_id;
    String staff_id;
    /**
     * leave_type_id and type are separate fields; setting one does not set the other.
     */
    String leave_type_id;
    String leave_from;
    String leave_to;
    /**
     * leave_days is stored as given, not computed from leave_from and leave_to.
     */
    String leave_days;
    String employee_remark;
    String admin_remark;
    String status;
    String applied_by;
    String document_file;
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getLeave_type_id() {
        return leave_type_id;
    }

    public void setLeave_type_id(String leave_type_id) {
        this.leave_type_id = leave_type_id;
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

    public String getEmployee_remark() {
        return employee_remark;
    }

    public void setEmployee_remark(String employee_remark) {
        this.employee_remark = employee_remark;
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

    public void setDocument_file(String document_file) {
        this.document_file = document_file;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSurname() {
        return surname;
    }
}
