/*
 * Holds a student notification's title, description and date as text, set either through the
 * three-argument constructor or through the setters.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class notificationStudentPojo {
    /**
     * These fields are package-private, so they are open to direct access from within this
     * package.
     */
    String Title,Description,Date;

    /**
     * The no-argument form leaves all three fields null until they are set.
     */
    public notificationStudentPojo() {
    }

    public notificationStudentPojo(String title, String description, String date) {
        Title = title;
        Description = description;
        Date = date;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
