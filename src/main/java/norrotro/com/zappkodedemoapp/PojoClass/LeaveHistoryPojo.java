/*
 * Holds one leave entry: a numeric id and strings for title, start, end, reason and date, with no
 * check that end comes after start.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class LeaveHistoryPojo {
    /**
     * A primitive long, so it reads 0 until set; it has a setter but no getter here.
     */
    long id;
    String title;
    String start;
    String end;
    String reason;
    String date;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
