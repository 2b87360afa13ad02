/*
 * Builds a month calendar grid of whole weeks as "yyyy-MM-dd" strings. refreshDays starts the grid
 * with the previous month's last days so the 1st falls on its weekday, then runs on into the next
 * month to fill the last week. getView shows each day number, greys days outside the month, and
 * calls setEventView. setEventView colours a cell when an entry in the static
 * HomeCollection.date_collection_arr has the same date, choosing the look by its subject.
 * getPositionList gathers a date's entries into JSON, and getMatchList parses them into DialogPojo
 * items for a dialog list. gridvalue is a field that getView sets before setEventView reads it.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.PojoClass.DialogPojo;
import norrotro.com.zappkodedemoapp.PojoClass.HomeCollection;
import norrotro.com.zappkodedemoapp.R;

public class Attendance_taken_adapter extends BaseAdapter {

    private Activity context;
    /**
     * The caller's calendar itself, not a copy; the constructor moves it to day 1 of the shown
     * month.
     */
    private Calendar month;
    String itemvalue;
    /**
     * Clone of month that getMaxP moves to the first day of the previous month.
     */
    public GregorianCalendar pmonth;


    /**
     * Cursor that refreshDays walks one day at a time to fill the grid.
     */
    public GregorianCalendar pmonthmaxset;
    /**
     * Cloned before month is moved to day 1, so it keeps the caller's day for curentDateString.
     */
    private GregorianCalendar selectedDate;
    /**
     * DAY_OF_WEEK of the 1st (1 = Sunday to 7 = Saturday); the grid has firstDay - 1 leading cells
     * from the previous month.
     */
    int firstDay;
    int maxWeeknumber;
    int maxP;
    int calMaxP;
    int  mnthlength;
    String curentDateString;
    DateFormat df;
    private ArrayList<String> items;
    public ArrayList<HomeCollection> date_collection_arr = new ArrayList<HomeCollection>();
    /**
     * Static, so building a new adapter clears and refills the grid every instance reads.
     */
    public static List<String> day_string;
    private String gridvalue;
    TextView tv_titleevent, textView;
    int presentCount = 0, absentCount = 0, lateCount = 0, holidayCount = 0;
    /**
     * Replaced with a new list on each successful getMatchList parse.
     */
    private ArrayList<DialogPojo> alCustom = new ArrayList<>();
    private ListView dayEntries;

    public Attendance_taken_adapter(Activity localActivity, GregorianCalendar month,
                                          ArrayList<HomeCollection> date_collection_arr) {

        this.date_collection_arr = date_collection_arr;
        day_string = new ArrayList<String>();
        // Changes the JVM-wide default locale, which affects all later formatting and any calendar
        // created without an explicit locale.
        Locale.setDefault(Locale.US);
        this.month = month;
        this.selectedDate = (GregorianCalendar) month.clone();
        this.context = localActivity;
        // This mutates the calendar the caller passed in, not a copy.
        this.month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        this.items = new ArrayList<String>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());

        // The grid is built once here; refreshDays must run again after month changes.
        refreshDays();

    }

    public int getCount() {
        return day_string.size();
    }

    public Object getItem(int position) {
        return day_string.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // Reuses the recycled row when there is one; otherwise it inflates cal_item.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.cal_item, null);

        }
        TextView day_number = row.findViewById(R.id.date);

        // takes the day of month from the date string, without leading zeros.
        gridvalue = day_string.get(position).split("-")[2].replaceFirst("^0*", "");

        // checking whether the day is in current month or not.
        if ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) {
            // setting offdays to grey color.
            day_number.setTextColor(Color.parseColor("#A9A9A9"));
            // Cells before firstDay with a day above 1 belong to the previous month: with the 1st
            // on a Wednesday (firstDay 4) after a 30-day month, positions 0 to 2 hold 28, 29 and
            // 30.
            day_number.setClickable(false);
            day_number.setFocusable(false);
        } else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {
            // Cells past 28 with a day below 7 belong to the next month; the current month never
            // has a day that low there, since even with firstDay 7, position 29 holds day 24.
            day_number.setTextColor(Color.parseColor("#A9A9A9"));
            day_number.setClickable(false);
            day_number.setFocusable(false);
        } else {
            // setting curent month's days in dark grey color.
            day_number.setTextColor(Color.parseColor("#696969"));
        }

        if (day_string.get(position).equals(curentDateString)) {

            row.setBackgroundColor(Color.parseColor("#ffffff"));

        } else {

            row.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        // The cell shows the day without leading zeros: "05" becomes "5".
        day_number.setText(gridvalue);

        // create date string for comparison
        String date = day_string.get(position);

        if (date.length() == 1) {
            date = "0" + date;
        }
        String monthStr = "" + (month.get(GregorianCalendar.MONTH) + 1);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }

            // Must come after gridvalue is set above, because setEventView tests that field for
            // this same position.
            setEventView(row, position, day_number);

        return row;
    }

    public void refreshDays() {
        // clear items
        items.clear();
        // Shared with every instance through the static field.
        day_string.clear();


        Locale.setDefault(Locale.US);
            // pmonth starts on day 1 because month was set to day 1 in the constructor, and
            // getMaxP relies on that.
            pmonth = (GregorianCalendar) month.clone();

        // month start day. ie; sun, mon, etc
            firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);

        // finding number of weeks in current month.
            maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);


            // Cells for whole weeks: 5 weeks give 35 cells and 6 weeks give 42.
            mnthlength = maxWeeknumber * 7;


        // number of days in the previous month.
            maxP = getMaxP();
        // day of the previous month before the first cell of the grid
            calMaxP = maxP - (firstDay - 1);
            // Example: the 1st on a Wednesday (firstDay 4) after a 31-day month gives calMaxP 31 -
            // 3 = 28, so the grid starts on day 29, and cells 29, 30 and 31 come before the 1st at
            // position 3.
            pmonthmaxset = (GregorianCalendar) pmonth.clone();
        // the grid starts with the last days of the previous month.
            pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);


        // When the 1st is a Sunday, calMaxP equals maxP, and setting day maxP + 1 rolls the
        // lenient calendar to the 1st of the current month. add(DATE, 1) then carries over month
        // and year ends.
        for (int n = 0; n < mnthlength; n++) {

                itemvalue = df.format(pmonthmaxset.getTime());
                pmonthmaxset.add(GregorianCalendar.DATE, 1);
                day_string.add(itemvalue);


        }

    }


    /**
     * Moves pmonth to the previous month.
     *
     * @return number of days in the month before the current one
     */
    private int getMaxP() {
        // Must be called after pmonth is cloned from month, since it moves pmonth in place.
        int maxP;
        // January is the minimum month, so pmonth goes to the last month (December) of the
        // previous year instead of month index -1.
        if (month.get(GregorianCalendar.MONTH) == month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
                    month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            // Because pmonth is on day 1, stepping back a month cannot overflow the way a 31st
            // would into a shorter month.
            pmonth.set(GregorianCalendar.MONTH,
                    month.get(GregorianCalendar.MONTH) - 1);
        }
        // For example, the month after February gives 28 or 29 here, depending on the year.
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        return maxP;
    }

    /**
     * @param grid     View the layout of Day
     * @param position View the Position of Day
     * @param dayView  View the Day Text View
     */
    public void setEventView(View grid, int position, TextView dayView) {
        // Scans every entry for this cell; when several entries share a date, the last matching
        // one decides the cell's look, since each match sets the background again.
        int len = HomeCollection.date_collection_arr.size();
        for (int i = 0; i < len; i++) {
            HomeCollection sch_date = HomeCollection.date_collection_arr.get(i);
            String date_explode = sch_date.date;
            Log.d("Date ", " Date = " + date_explode);
            String subject = sch_date.subject;

            // Guards the lookup when position is past the grid's size.
            if (day_string.size() > position) {
                if (day_string.get(position).equals(date_explode)) {
                    // days outside the current month are left unmarked
                    if (Integer.parseInt(gridvalue) > 1 && position < firstDay) {

                    } else if (Integer.parseInt(gridvalue) < 7 && position > 28) {
                    } else {
                        // From Lollipop on, each subject gets a rounded drawable, which replaces
                        // the plain colour set just before it. Below Lollipop only plain colours
                        // are used, and the subjects checked are "Holiday", "events" and "Late",
                        // with everything else orange.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (subject.equals("Present")) {
                                grid.setBackgroundColor(Color.parseColor("#00c853"));
                                grid.setBackgroundResource(R.drawable.present_round);
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Absent")) {
                                absentCount++;
                                grid.setBackgroundColor(Color.parseColor("#d50000"));
                                grid.setBackgroundResource(R.drawable.absent_round);
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Late")) {
                                grid.setBackgroundColor(Color.parseColor("#fdd835"));
                                grid.setBackgroundResource(R.drawable.late_round);
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Holiday")) {
                                grid.setBackgroundColor(Color.parseColor("#f57f17"));
                                grid.setBackgroundResource(R.drawable.holiday_rounded_attendens);
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                // Any subject not matched above, including an empty one, gets the
                                // adbsent_reason_round drawable.
                                grid.setBackgroundColor(Color.parseColor("#f57f17"));
                                grid.setBackgroundResource(R.drawable.adbsent_reason_round);
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));

                            }
                        } else {
                            if (subject.equals("Holiday")) {
                                grid.setBackgroundColor(Color.parseColor("#00c853"));
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("events")) {
                                grid.setBackgroundColor(Color.parseColor("#d50000"));
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Late")) {
                                grid.setBackgroundColor(Color.parseColor("#fdd835"));
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                grid.setBackgroundColor(Color.parseColor("#f57f17"));
                                dayView.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * @param date     date of calendar
     * @param gridcell calling activity, not used
     */
    public void getPositionList(String date, final Activity gridcell) {
        // Check Date in ArrayList
        int len = HomeCollection.date_collection_arr.size();
        // Each entry for the date becomes a JSON object with keys date, names, subject and
        // descript, and the array is then serialised for getMatchList.
        JSONArray entries = new JSONArray();

        for (int k = 0; k < len; k++) {
            if (HomeCollection.date_collection_arr.get(k).date.equals(date)) {
                Map<String, Object> map = new HashMap<String, Object>();

                map.put("date", HomeCollection.date_collection_arr.get(k).date);

                map.put("names", HomeCollection.date_collection_arr.get(k).name);

                map.put("subject", HomeCollection.date_collection_arr.get(k).subject);
                map.put("descript", HomeCollection.date_collection_arr.get(k).description);

                JSONObject jsonObj = new JSONObject(map);
                entries.put(jsonObj);
            }
        }
        // No dialog opens when no entry has this date.
        if (entries.length() > 0) {
            // The dialog and its list adapter are built on the activity passed in as gridcell.
            Dialog dialog = new Dialog(gridcell);
            dialog.setContentView(R.layout.dialog_attendance);
            // textView must be assigned before getMatchList runs, because that method writes the
            // dialog title into it.
            textView = dialog.findViewById(R.id.tv_dialogType);
            dayEntries = dialog.findViewById(R.id.lv_dialog);
            dayEntries.setAdapter(new DialogAdaptorStudent(gridcell, getMatchList(entries.toString())));
            dialog.show();
        }
    }


    /**
     * Parses the JSON string back into DialogPojo items, replacing alCustom only after the array
     * parses. A parse failure therefore returns the previous list. optString yields "" for a
     * missing key.
     */
    private ArrayList<DialogPojo> getMatchList(String response) {
        try {
            JSONArray arr = new JSONArray(response);
            alCustom = new ArrayList<DialogPojo>();
            for (int i = 0; i < arr.length(); i++) {

                JSONObject obj = arr.optJSONObject(i);
                DialogPojo imageModel = new DialogPojo();

                // Each entry overwrites the title, so the dialog shows the subject of the last
                // entry.
                textView.setText(obj.optString("subject"));
                imageModel.setTitles(obj.optString("names"));
                imageModel.setSubjects(obj.optString("subject"));
                imageModel.setDescripts(obj.optString("descript"));

                alCustom.add(imageModel);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alCustom;
    }
}
