/*
 * Maps one student attendance row to and from JSON through Gson. Each @SerializedName gives the
 * JSON key that its field is read from and written to. @Expose keeps the field in when Gson is
 * built to include only exposed fields. All eleven values are Strings, so ids and numbers arrive
 * unparsed, and a key that is missing from the JSON leaves its field null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentList_Teacher_Attendace {

    /**
     * Gson binds by the annotation value, not the Java name, so renaming attendenceId keeps the
     * mapping intact, while changing the string makes it match a different key.
     */
    @SerializedName("attendence_id")
    @Expose
    private String attendenceId;
    @SerializedName("firstname")
    @Expose
    private String firstname;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * rollNo and admissionNo are text, so leading zeros and non-numeric values pass through
     * unchanged.
     */
    @SerializedName("roll_no")
    @Expose
    private String rollNo;
    @SerializedName("admission_no")
    @Expose
    private String admissionNo;
    @SerializedName("lastname")
    @Expose
    private String lastname;
    @SerializedName("attendence_type_id")
    @Expose
    private String attendenceTypeId;
    @SerializedName("student_session_id")
    @Expose
    private String studentSessionId;

    /**
     * attType and attendenceTypeId are read from separate keys; Gson fills each on its own, and
     * nothing here keeps them consistent with each other.
     */
    @SerializedName("att_type")
    @Expose
    private String attType;
    @SerializedName("key")
    @Expose
    private String key;

    /**
     * The accessors only return or replace the raw values; a value set here is what Gson writes
     * back under the same key when this object is serialised.
     */
    public String getAttendenceId() {
        return attendenceId;
    }

    public void setAttendenceId(String attendenceId) {
        this.attendenceId = attendenceId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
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

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getAdmissionNo() {
        return admissionNo;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAttendenceTypeId() {
        return attendenceTypeId;
    }

    public void setAttendenceTypeId(String attendenceTypeId) {
        this.attendenceTypeId = attendenceTypeId;
    }

    public String getStudentSessionId() {
        return studentSessionId;
    }

    public void setStudentSessionId(String studentSessionId) {
        this.studentSessionId = studentSessionId;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
