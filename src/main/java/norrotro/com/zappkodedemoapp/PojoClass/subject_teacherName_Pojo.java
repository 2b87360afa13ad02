/*
 * Holds a teacher name, surname, name and type as strings. teacher_name and name are separate
 * fields, so setting one leaves the other as it was.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class subject_teacherName_Pojo {
    String teacher_name;
    String surname;
    String name;
    String type;

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSurname() {
        return surname;
    }
}
