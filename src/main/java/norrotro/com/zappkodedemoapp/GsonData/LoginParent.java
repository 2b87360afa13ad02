/*
 * Holds the login reply for a parent account: a message, the role and username, the linked
 * student's id, name, class, section, roll number and image, parent contact details, sibling,
 * pick-up, drop and session values, and a date format and timezone. Every field is a String, and
 * any key the reply omits stays null.
 */
package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class LoginParent {
    @SerializedName("message")
    private String message;
    @SerializedName("student_id")
    private String studentId;
    @SerializedName("role")
    private String role;
    @SerializedName("username")
    private String username;
    @SerializedName("address")
    private String address;
    @SerializedName("father_name")
    private String fatherName;
    @SerializedName("mother_name")
    private String motherName;
    @SerializedName("contact_no")
    private String contactNo;
    @SerializedName("alt_contact_no")
    private String altContactNo;
    /**
     * The JSON key is email, but the field and getter use emailId.
     */
    @SerializedName("email")
    private String emailId;
    /**
     * dateFormat and timezone arrive as plain text; no parsing or checking happens here.
     */
    @SerializedName("date_format")
    private String dateFormat;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("student_name")
    private String studentName;
    @SerializedName("image")
    private String image;
    /**
     * class is a Java keyword, so the field is class_ and the getter getClass_; the annotation
     * keeps the JSON key as class.
     */
    @SerializedName("class")
    private String class_;
    @SerializedName("section")
    private String section;
    @SerializedName("roll_no")
    private String rollNo;
    @SerializedName("father_email")
    private String fatherEmail;
    @SerializedName("bus_no")
    private String busNo;
    @SerializedName("father_mobile_no")
    private String fatherMobileNo;
    @SerializedName("mother_mobile_no")
    private String motherMobileNo;
    @SerializedName("sibling_id")
    private String siblingId;
    @SerializedName("sibling_name")
    private String siblingName;
    /**
     * These are read under the exact keys pick_up and drop_up; renaming the fields changes nothing
     * in parsing, but editing the annotation strings does.
     */
    @SerializedName("pick_up")
    private String pickUp;
    @SerializedName("drop_up")
    private String dropUp;
    /**
     * class_id and section_id keep snake_case field names while most fields use camelCase; the
     * annotation sets the key either way.
     */
    @SerializedName("class_id")
    private String class_id;
    @SerializedName("section_id")
    private String section_id;
    @SerializedName("session")
    private String session;

    public String getMessage() {
        return message;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public String getAddress() {
        return address;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getAltContactNo() {
        return altContactNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getImage() {
        return image;
    }

    public String getClass_() {
        return class_;
    }

    public String getSection() {
        return section;
    }

    public String getRollNo() {
        return rollNo;
    }

    public String getFatherEmail() {
        return fatherEmail;
    }

    public String getBusNo() {
        return busNo;
    }

    public String getFatherMobileNo() {
        return fatherMobileNo;
    }

    public String getMotherMobileNo() {
        return motherMobileNo;
    }

    public String getSiblingId() {
        return siblingId;
    }

    public String getSiblingName() {
        return siblingName;
    }

    public String getPickUp() {
        return pickUp;
    }

    public String getDropUp() {
        return dropUp;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getSession() {
        return session;
    }
}
