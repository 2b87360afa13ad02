/*
 * Holds one attendance row for a student as strings: first and last name, attendance type, date,
 * remark, session id and roll number. Each field has a plain getter and setter with no checks, so
 * a field that was never set reads as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Attandance_Pojo {
    String firstname;
    String lastname;
    String att_type;
    String date;
    String remark;
    /**
     * Kept as a String like the other ids; nothing here checks that it parses as a number.
     */
    String student_session_id;
    String roll_no;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAtt_type() {
        return att_type;
    }

    public void setAtt_type(String att_type) {
        this.att_type = att_type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStudent_session_id() {
        return student_session_id;
    }

    public void setStudent_session_id(String student_session_id) {
        this.student_session_id = student_session_id;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getLastname() {
        return lastname;
    }
}
