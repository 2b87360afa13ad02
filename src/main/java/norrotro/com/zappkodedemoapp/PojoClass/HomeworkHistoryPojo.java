/*
 * Holds one homework entry: a numeric id plus strings for homework type, details, class name,
 * division, subject, submission, remark, file name and date. Every string field has a getter and
 * setter that pass values through unchanged, and unset strings read as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class HomeworkHistoryPojo {
    /**
     * A primitive long, so an entry never given an id holds 0 rather than null; it has a setter
     * but no getter, so outside this package it cannot be read back through this class.
     */
    long id;
    String homeworkType;
    String details;
    String className;
    String division;
    String subject;
    String submission;
    String remark;
    String fileName;
    String date;

    public void setId(long id) {
        this.id = id;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(String homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubmission() {
        return submission;
    }

    public void setSubmission(String submission) {
        this.submission = submission;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
