/*
 * Holds one row of an exam schedule as strings: name, roll number, mark, attendance, passing mark,
 * student id, schedule id and subject name, plus a list of ExamList_util_pojo rows. Each string
 * field has a getter and setter, and ExamSeduleModel keeps a list of these objects.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import java.util.List;

public class ExamSchedule_util_pojo {
    String name;
    String roll_No;
    String mark;
    String attandance;
    String passwing_Mark;
    String student_id;
    String exam_schedule_id;
    String subject_Name;
    /**
     * Only stored through its setter, with no getter, so outside this package it cannot be read
     * back through this class; the setter keeps the list reference it is given, so later changes
     * to that list show here.
     */
    List<ExamList_util_pojo> examList_util_pojos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoll_No() {
        return roll_No;
    }

    public void setRoll_No(String roll_No) {
        this.roll_No = roll_No;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getAttandance() {
        return attandance;
    }

    public void setAttandance(String attandance) {
        this.attandance = attandance;
    }

    public String getPasswing_Mark() {
        return passwing_Mark;
    }

    public void setPasswing_Mark(String passwing_Mark) {
        this.passwing_Mark = passwing_Mark;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getExam_schedule_id() {
        return exam_schedule_id;
    }

    public void setExam_schedule_id(String exam_schedule_id) {
        this.exam_schedule_id = exam_schedule_id;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        this.subject_Name = subject_Name;
    }

    public void setExamList_util_pojos(List<ExamList_util_pojo> examList_util_pojos) {
        this.examList_util_pojos = examList_util_pojos;
    }
}
