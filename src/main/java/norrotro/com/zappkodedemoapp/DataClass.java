/*
 * Holds one record as eight String fields and ten int fields, each with a plain getter and setter.
 * Nothing is validated, copied or derived. Every String stays null and every int stays 0 until its
 * setter is called.
 */
package norrotro.com.zappkodedemoapp;

public class DataClass {
    /**
     * These fields are package-private, so code in the same package can read and write them
     * directly without going through the setters.
     */
    String Username,Password,Name,Email,MobileN,Subject,Comment,ClassName;
    /**
     * mainDownload is the only field that starts in lower case. That is why its setter needs
     * "this." to tell the field from the parameter.
     */
    int Attendence,Homework,Notification,DownloadCenter,Syllbus,StudyMDown,OtherDown,ExamDown,Examlist,mainDownload;

    public int getMainDownload() {
        return mainDownload;
    }

    public void setMainDownload(int mainDownload) {
        // The parameter has exactly the field's name and shadows it. Without "this." the
        // assignment would set only the parameter.
        this.mainDownload = mainDownload;
    }

    public int getExamlist() {
        return Examlist;
    }

    public void setExamlist(int examlist) {
        // No "this." is needed here because the field Examlist and the parameter examlist differ
        // in case, and Java names are case-sensitive.
        Examlist = examlist;
    }

    public int getExamDown() {
        return ExamDown;
    }

    public void setExamDown(int examDown) {
        ExamDown = examDown;
    }

    public int getOtherDown() {
        return OtherDown;
    }

    public void setOtherDown(int otherDown) {
        OtherDown = otherDown;
    }

    public int getStudyMDown() {
        return StudyMDown;
    }

    public void setStudyMDown(int studyMDown) {
        StudyMDown = studyMDown;
    }

    public int getSyllbus() {
        return Syllbus;
    }

    public void setSyllbus(int syllbus) {
        Syllbus = syllbus;
    }

    public int getDownloadCenter() {
        return DownloadCenter;
    }

    public void setDownloadCenter(int downloadCenter) {
        DownloadCenter = downloadCenter;
    }

    public int getHomework() {
        return Homework;
    }

    public void setHomework(int homework) {
        Homework = homework;
    }

    public int getNotification() {
        return Notification;
    }

    public void setNotification(int notification) {
        Notification = notification;
    }

    public int getAttendence() {
        return Attendence;
    }

    public void setAttendence(int attendence) {
        Attendence = attendence;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobileN() {
        return MobileN;
    }

    public void setMobileN(String mobileN) {
        MobileN = mobileN;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        // This setter relies on the same case-only difference. Renaming the parameter to match the
        // field exactly would make the assignment touch only the parameter, so the setter would
        // silently do nothing.
        ClassName = className;
    }
}
