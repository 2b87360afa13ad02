/*
 * Holds one notice as strings: title, publish date, date1, message, creator and file. Getters come
 * first and setters after; each copies its value unchanged, so unset fields read as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Notice_Board_History_Pojo {
    String title;
    /**
     * publish_date and date1 are separate fields; setting one does not change the other, and
     * neither is parsed or checked here.
     */
    String publish_date;
    String date1;
    String message;
    String created_by;
    String file;

    public String getTitle() {
        return title;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public String getDate1() {
        return date1;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getFile() {
        return file;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
