/*
 * Holds one month's attendance summary as six text values (month name and number, year, a count,
 * absent days and a total), each set and read through its own accessor.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class attendance_list {
    /**
     * All six are Strings, so a count such as "20" must be parsed before any arithmetic, and none
     * of them is derived from another.
     */
    String Month_name,count,year,month_no,Absent_day,total_Month;


    public String getTotal_Month() {
        return total_Month;
    }

    public void setTotal_Month(String total_Month) {
        this.total_Month = total_Month;
    }

    public String getAbsent_day() {
        return Absent_day;
    }

    public void setAbsent_day(String absent_day) {
        Absent_day = absent_day;
    }

    public String getMonth_name() {
        return Month_name;
    }

    public void setMonth_name(String month_name) {
        Month_name = month_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth_no() {
        return month_no;
    }

    public void setMonth_no(String month_no) {
        this.month_no = month_no;
    }
}
