/*
 * Holds one download entry as strings: class name, section, type, note, file, date1, role,
 * creation time and title. Getters and setters copy values through unchanged, and no field is
 * validated or derived from another.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Download_History_pojo {
    String class_name;
    String section;
    String type;
    String note;
    String file;
    String date1;
    /**
     * role and created_at have setters but no getters, so outside this package a value written to
     * them cannot be read back through this class.
     */
    String role;
    String created_at;
    String title;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
