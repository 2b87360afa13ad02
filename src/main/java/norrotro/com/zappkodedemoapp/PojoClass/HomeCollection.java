package norrotro.com.zappkodedemoapp.PojoClass;

import java.util.ArrayList;

/**
 * One attendance record for the calendar: date (yyyy-MM-dd), name, subject (the attendance type)
 * and description (the remark). AttendanceActivity fills the shared list that the calendar
 * adapters read.
 */
public class HomeCollection {
    public static ArrayList<HomeCollection> date_collection_arr;
    public String date = "";
    public String name = "";
    public String subject = "";
    public String description = "";

    public HomeCollection(String date, String name, String subject, String description) {
        this.date = date;
        this.name = name;
        this.subject = subject;
        this.description = description;
    }
}
