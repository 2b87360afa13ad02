/*
 * Stores one subject's week of timetable data: a subject name plus, for each of the seven days
 * from Monday to Sunday, five text fields for the day label, a status, a start time, an end time
 * and a room number. Every field is a private String with a matching getter and setter, so values
 * are stored as given, with no parsing of times and no check that an end time comes after its
 * start. Only the default constructor exists, so any day that is never set reads back as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Timetable_Pojo {
    /**
     * Subject_Name covers all seven day groups below, so one instance describes one subject across
     * the week rather than one day.
     */
    private String Subject_Name;
    /**
     * The five Monday fields set the pattern that every later day repeats in the same order:
     * label, status, start time, end time, room number.
     */
    private String Day_Monday;
    /**
     * Status is free text; nothing here links it to whether the time and room fields of the same
     * day are filled.
     */
    private String Monday_Status;
    /**
     * Start and end times are plain Strings, so any comparison or sort on them is lexical: "9:00"
     * sorts after "10:00" because '9' comes after '1'.
     */
    private String Monday_start_time;
    private String Monday_end_time;
    /**
     * Room numbers are text, so values that mix letters and digits are kept without conversion.
     */
    private String Monday_room_no;

    /**
     * The Tuesday fields are independent of Monday's, so copying a schedule from one day to
     * another has to go through each of the five setters.
     */
    private String Day_Tuesday;
    private String Tuesday_Status;
    private String Tuesday_start_time;
    private String Tuesday_end_time;
    private String Tuesday_room_no;

    private String Day_Wednesday;
    private String Wednesday_Status;
    private String Wednesday_start_time;
    private String Wednesday_end_time;
    private String Wednesday_room_no;

    private String Day_Thursday;
    private String Thursday_Status;
    private String Thursday_start_time;
    private String Thursday_end_time;
    private String Thursday_room_no;

    private String Day_Friday;
    private String Friday_Status;
    private String Friday_start_time;
    private String Friday_end_time;
    private String Friday_room_no;

    private String Day_Saturday;
    private String Saturday_Status;
    private String Saturday_start_time;
    private String Saturday_end_time;
    private String Saturday_room_no;

    /**
     * Sunday completes the week: seven groups of five give thirty-five day fields, which with the
     * subject name makes thirty-six Strings in all.
     */
    private String Day_Sunday;
    private String Sunday_Status;
    private String Sunday_start_time;
    private String Sunday_end_time;
    private String Sunday_room_no;


    /**
     * The getters return the stored reference unchanged, null included, so callers that display a
     * day must handle an unset value.
     */
    public String getSubject_Name() {
        return Subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        Subject_Name = subject_Name;
    }

    /**
     * Each day's accessors follow the order of its fields: label, status, start, end, room.
     */
    public String getDay_Monday() {
        return Day_Monday;
    }

    public void setDay_Monday(String day_Monday) {
        Day_Monday = day_Monday;
    }

    public String getMonday_Status() {
        return Monday_Status;
    }

    public void setMonday_Status(String monday_Status) {
        Monday_Status = monday_Status;
    }

    public String getMonday_start_time() {
        return Monday_start_time;
    }

    /**
     * The setters overwrite without checks, so an empty string, or an end time set before its
     * start time, is accepted as is.
     */
    public void setMonday_start_time(String monday_start_time) {
        Monday_start_time = monday_start_time;
    }

    public String getMonday_end_time() {
        return Monday_end_time;
    }

    public void setMonday_end_time(String monday_end_time) {
        Monday_end_time = monday_end_time;
    }

    public String getMonday_room_no() {
        return Monday_room_no;
    }

    public void setMonday_room_no(String monday_room_no) {
        Monday_room_no = monday_room_no;
    }

    public String getDay_Tuesday() {
        return Day_Tuesday;
    }

    public void setDay_Tuesday(String day_Tuesday) {
        Day_Tuesday = day_Tuesday;
    }

    public String getTuesday_Status() {
        return Tuesday_Status;
    }

    public void setTuesday_Status(String tuesday_Status) {
        Tuesday_Status = tuesday_Status;
    }

    public String getTuesday_start_time() {
        return Tuesday_start_time;
    }

    public void setTuesday_start_time(String tuesday_start_time) {
        Tuesday_start_time = tuesday_start_time;
    }

    public String getTuesday_end_time() {
        return Tuesday_end_time;
    }

    public void setTuesday_end_time(String tuesday_end_time) {
        Tuesday_end_time = tuesday_end_time;
    }

    public String getTuesday_room_no() {
        return Tuesday_room_no;
    }

    public void setTuesday_room_no(String tuesday_room_no) {
        Tuesday_room_no = tuesday_room_no;
    }

    public String getDay_Wednesday() {
        return Day_Wednesday;
    }

    public void setDay_Wednesday(String day_Wednesday) {
        Day_Wednesday = day_Wednesday;
    }

    public String getWednesday_Status() {
        return Wednesday_Status;
    }

    public void setWednesday_Status(String wednesday_Status) {
        Wednesday_Status = wednesday_Status;
    }

    public String getWednesday_start_time() {
        return Wednesday_start_time;
    }

    public void setWednesday_start_time(String wednesday_start_time) {
        Wednesday_start_time = wednesday_start_time;
    }

    public String getWednesday_end_time() {
        return Wednesday_end_time;
    }

    public void setWednesday_end_time(String wednesday_end_time) {
        Wednesday_end_time = wednesday_end_time;
    }

    public String getWednesday_room_no() {
        return Wednesday_room_no;
    }

    public void setWednesday_room_no(String wednesday_room_no) {
        Wednesday_room_no = wednesday_room_no;
    }

    public String getDay_Thursday() {
        return Day_Thursday;
    }

    public void setDay_Thursday(String day_Thursday) {
        Day_Thursday = day_Thursday;
    }

    public String getThursday_Status() {
        return Thursday_Status;
    }

    public void setThursday_Status(String thursday_Status) {
        Thursday_Status = thursday_Status;
    }

    public String getThursday_start_time() {
        return Thursday_start_time;
    }

    public void setThursday_start_time(String thursday_start_time) {
        Thursday_start_time = thursday_start_time;
    }

    public String getThursday_end_time() {
        return Thursday_end_time;
    }

    public void setThursday_end_time(String thursday_end_time) {
        Thursday_end_time = thursday_end_time;
    }

    public String getThursday_room_no() {
        return Thursday_room_no;
    }

    public void setThursday_room_no(String thursday_room_no) {
        Thursday_room_no = thursday_room_no;
    }

    /**
     * The Friday accessors behave like Monday's; only the backing field differs.
     */
    public String getDay_Friday() {
        return Day_Friday;
    }

    public void setDay_Friday(String day_Friday) {
        Day_Friday = day_Friday;
    }

    public String getFriday_Status() {
        return Friday_Status;
    }

    public void setFriday_Status(String friday_Status) {
        Friday_Status = friday_Status;
    }

    public String getFriday_start_time() {
        return Friday_start_time;
    }

    public void setFriday_start_time(String friday_start_time) {
        Friday_start_time = friday_start_time;
    }

    public String getFriday_end_time() {
        return Friday_end_time;
    }

    public void setFriday_end_time(String friday_end_time) {
        Friday_end_time = friday_end_time;
    }

    public String getFriday_room_no() {
        return Friday_room_no;
    }

    public void setFriday_room_no(String friday_room_no) {
        Friday_room_no = friday_room_no;
    }

    /**
     * Saturday and Sunday use the same five-field layout as the weekdays, with no separate weekend
     * flag.
     */
    public String getDay_Saturday() {
        return Day_Saturday;
    }

    public void setDay_Saturday(String day_Saturday) {
        Day_Saturday = day_Saturday;
    }

    public String getSaturday_Status() {
        return Saturday_Status;
    }

    public void setSaturday_Status(String saturday_Status) {
        Saturday_Status = saturday_Status;
    }

    public String getSaturday_start_time() {
        return Saturday_start_time;
    }

    public void setSaturday_start_time(String saturday_start_time) {
        Saturday_start_time = saturday_start_time;
    }

    public String getSaturday_end_time() {
        return Saturday_end_time;
    }

    public void setSaturday_end_time(String saturday_end_time) {
        Saturday_end_time = saturday_end_time;
    }

    public String getSaturday_room_no() {
        return Saturday_room_no;
    }

    public void setSaturday_room_no(String saturday_room_no) {
        Saturday_room_no = saturday_room_no;
    }

    /**
     * The Sunday accessors close the seven-day set; a day outside these seven has no field and
     * cannot be stored.
     */
    public String getDay_Sunday() {
        return Day_Sunday;
    }

    public void setDay_Sunday(String day_Sunday) {
        Day_Sunday = day_Sunday;
    }

    public String getSunday_Status() {
        return Sunday_Status;
    }

    public void setSunday_Status(String sunday_Status) {
        Sunday_Status = sunday_Status;
    }

    public String getSunday_start_time() {
        return Sunday_start_time;
    }

    public void setSunday_start_time(String sunday_start_time) {
        Sunday_start_time = sunday_start_time;
    }

    public String getSunday_end_time() {
        return Sunday_end_time;
    }

    public void setSunday_end_time(String sunday_end_time) {
        Sunday_end_time = sunday_end_time;
    }

    public String getSunday_room_no() {
        return Sunday_room_no;
    }

    /**
     * This is the last setter; like all the others it returns void, so calls cannot be chained.
     */
    public void setSunday_room_no(String sunday_room_no) {
        Sunday_room_no = sunday_room_no;
    }
}
