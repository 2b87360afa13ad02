/*
 * Holds one timeline entry for a student as six text fields set through setters. There is no
 * explicit constructor, so every field stays null until set, and no field is checked or derived
 * from another.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class TimeLine_Student_Pojo {
    String Title;
    /**
     * Date and Public_Date are separate fields, and each is read and written only through its own
     * accessors.
     */
    String Date;
    String Description;
    String File_Name;
    String Public_Date;
    String File_Url;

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

    public String getFile_Name() {
        return File_Name;
    }

    public void setFile_Name(String file_Name) {
        File_Name = file_Name;
    }

    public String getPublic_Date() {
        return Public_Date;
    }

    public void setPublic_Date(String public_Date) {
        Public_Date = public_Date;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFile_Url() {
        return File_Url;
    }

    public void setFile_Url(String file_Url) {
        File_Url = file_Url;
    }
}
