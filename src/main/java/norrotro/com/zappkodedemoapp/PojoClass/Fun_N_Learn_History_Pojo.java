/*
 * Holds one history entry as strings: creation time, creator, file, is_public flag, note, title
 * and type, with no checks on any value.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Fun_N_Learn_History_Pojo {
    String created_at;
    String created_by;
    String file;
    String is_public;
    String note;
    String title;
    String type;

    /**
     * created_at, is_public and type have setters but no getters, so code outside this package
     * cannot read them back through this class.
     */
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
