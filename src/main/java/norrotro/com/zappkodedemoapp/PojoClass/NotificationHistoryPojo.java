/*
 * Holds one notification history record as an id plus six text fields, filled either all at once
 * through the seven-argument constructor or one by one through the setters; nothing is checked or
 * converted, so each value comes back exactly as it was stored.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class NotificationHistoryPojo {
    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    long Id;
    String Title,ClassName,Division,Remark,Date,FileName;

    /**
     * The no-argument form leaves the id at 0 and every String null until the setters run.
     */
    public NotificationHistoryPojo() {
    }

    public NotificationHistoryPojo(long id, String title, String className, String division, String remark, String date, String fileName) {
        Id = id;
        Title = title;
        ClassName = className;
        Division = division;
        Remark = remark;
        Date = date;
        FileName = fileName;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

}
