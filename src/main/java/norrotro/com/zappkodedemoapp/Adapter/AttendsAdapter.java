/*
 * Supplies a month calendar of attendance marks to an adapter view. The constructor pins the given
 * month to its first day and calls refreshDays, which fills the static day_string list with
 * yyyy-MM-dd strings for whole weeks, starting with the tail of the previous month. getView shows
 * each cell's day number and greys cells outside the month, then calls setEventView to colour a
 * cell whose date matches an entry in HomeCollection's static date_collection_arr, chosen by that
 * entry's subject. getPositionList gathers one date's entries into JSON, turns them back into
 * DialogPojo rows through getMatchList, and shows them in a dialog backed by DialogAdaptorStudent.
 * The fields gridvalue and textView are written by one method and read by the next, so the call
 * order matters.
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

public class AttendsAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares one list, and each new adapter or refreshDays call clears
     * and refills it for all of them.
     */
    public static List<String> day_string;
    public GregorianCalendar pmonth; // calendar instance for previous month
    /**
     * calendar instance for previous month for getting complete view
     */
    public GregorianCalendar pmonthmaxset;
    /**
     * Kept from the constructor, but setEventView and getPositionList read HomeCollection's static
     * list of the same name instead.
     */
    public ArrayList<HomeCollection> date_collection_arr;
    TextView textView;
    TextView tv_titleevent;
    /**
     * Day of week of the 1st, 1 for Sunday through 7 for Saturday, so the grid opens with firstDay
     * - 1 cells from the previous month.
     */
    int firstDay;
    int maxWeeknumber;
    int mnthlength;
    int maxP;
    /**
     * Last previous-month day that is not shown; the grid starts on the day after it.
     */
    int calMaxP;
    int presentCount = 0;
    int absentCount = 0;
    int lateCount = 0;
    int holidayCount = 0;
    private Calendar month;
    private ArrayList<String> items;
    private ListView dayEntries;
    private ArrayList<DialogPojo> alCustom = new ArrayList<>();
    private GregorianCalendar selectedDate;
    DateFormat df;
    private Activity context;
    String itemvalue;
    /**
     * Day number of the cell getView last parsed, without leading zeros; setEventView reads it for
     * that same position.
     */
    private String gridvalue;
    public AttendsAdapter(Activity localActivity, GregorianCalendar monthCalendar, ArrayList<HomeCollection> collec) {
        date_collection_arr = collec;
        day_string = new ArrayList<>();
        // Changes the default locale for the whole process, not just this adapter.
        Locale.setDefault(Locale.US);
        month = monthCalendar;
        // Cloned before month is moved to the 1st, so it keeps the caller's day, and
        // curentDateString becomes that day in yyyy-MM-dd form.
        selectedDate = (GregorianCalendar) monthCalendar.clone();
        context = localActivity;
        // month is the caller's calendar itself, so the caller's object also moves to day 1;
        // starting on day 1 also keeps getMaxP's one-month step from rolling into another month.
        month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        items = new ArrayList<>();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        curentDateString = df.format(selectedDate.getTime());
        refreshDays();
    }
    @Override
    public int getCount() {
        return day_string.size();
    }
    @Override
    public Object getItem(int position) {
        return day_string.get(position);
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    // create a new view for each item referenced by the Adapter
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == v) {
            LayoutInflater vi;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new cell only when there is no recycled view to reuse.
            v = vi.inflate(R.layout.cal_item, null);
        }
        TextView datetext = v.findViewById(R.id.date);
        // split the date string into year, month and day
        String[] separatedTime = day_string.get(position).split("-");
        // A string ending in -07 gives 7; the pattern strips only leading zeros, and the value
        // stays a string for display.
        gridvalue = (separatedTime[2]).replaceFirst("^0*", "");
        // Take the day part of the date string and put it in gridvalue
        if ((Integer.parseInt(gridvalue) > 1) && (position < firstDay)) {
            datetext.setTextColor(Color.parseColor("#A9A9A9"));
            datetext.setClickable(false);
            datetext.setFocusable(false);
        } else if ((Integer.parseInt(gridvalue) < 7) && (position > 28)) {
            datetext.setTextColor(Color.parseColor("#A9A9A9"));
            datetext.setClickable(false);
            datetext.setFocusable(false);
        } else {
            datetext.setTextColor(Color.parseColor("#696969"));
        }
        if (day_string.get(position).equals(curentDateString)) {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            v.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        datetext.setText(gridvalue);
        String sDay = day_string.get(position);
        if (sDay.length() == 1) {
            sDay = "0" + sDay;
        }
        String sMonth = "" + (month.get(GregorianCalendar.MONTH) + 1);
        if (sMonth.length() == 1) {
            sMonth = "0" + sMonth;
        }
        // Must come after gridvalue is set above, because setEventView uses it to leave
        // out-of-month cells unstyled.
        setEventView(v, position, datetext);
        return v;
    }
    String curentDateString;
    public void refreshDays() {
        // clear items
        items.clear();
        day_string.clear();
        Locale.setDefault(Locale.US);
        pmonth = (GregorianCalendar) month.clone();
        // month start day. ie; sun, mon, etc
        firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        // allocating maximum row number for the gridview.
        mnthlength = maxWeeknumber * 7;
        // Must run after pmonth is cloned, because getMaxP moves pmonth back a month before
        // measuring it.
        maxP = getMaxP(); // previous month maximum day 31,30....
        // With firstDay 4 and a 31-day previous month, calMaxP is 31 - 3 = 28, so cells 0 to 2
        // hold 29, 30 and 31 and the 1st lands at position 3.
        calMaxP = maxP - (firstDay - 1);
        // calendar instance for previous month for getting complete view
        pmonthmaxset = (GregorianCalendar) pmonth.clone();
        // setting the start date as previous month's required date.
        pmonthmaxset.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);
        /**
         * filling calendar gridview.
         *
         * */
        for (int n = 0; n < mnthlength; n++) {
            // Formats the date first and then advances one day, which rolls across month and year
            // ends, so the cells run in unbroken order.
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(GregorianCalendar.DATE, 1);
            day_string.add(itemvalue);
        }
    }
    private int getMaxP() {
        int maxP;
        // In January the previous month is the last month of the previous year; otherwise MONTH is
        // decremented in place, and day 1 keeps that step from overflowing.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1),
                    month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        return maxP;
    }
    public void setEventView(View v, int pos, TextView txt) {
        // Scans every entry for each cell, so when several entries share a date, the last matching
        // one sets the final look.
        int len = HomeCollection.date_collection_arr.size();
        for (int i = 0; i < len; i++) {
            HomeCollection datecollect = HomeCollection.date_collection_arr.get(i);
            String date = datecollect.date;
            Log.d("Date ", " Date = " + date);
            String subject = datecollect.subject;
            if (day_string.size() > pos) {
                if (day_string.get(pos).equals(date)) {
                    // Applies the same out-of-month tests as getView, so entries on greyed cells
                    // are left unstyled.
                    if ((Integer.parseInt(gridvalue) > 1) && (pos < firstDay)) {
                    } else if ((Integer.parseInt(gridvalue) < 7) && (pos > 28)) {
                    } else {
                        // From API 21 each subject gets a rounded drawable; on older versions only
                        // flat colours are set, and those branches test a different set of
                        // subjects.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (subject.equals("Present")) {
                                v.setBackgroundColor(Color.parseColor("#00c853"));
                                v.setBackgroundResource(R.drawable.present_round);
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Absent")) {
                                // Goes up each time a cell with an Absent entry is drawn, so
                                // redraws of the same cell count again.
                                absentCount = absentCount + 1;
                                v.setBackgroundColor(Color.parseColor("#d50000"));
                                v.setBackgroundResource(R.drawable.absent_round);
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Late")) {
                                v.setBackgroundColor(Color.parseColor("#fdd835"));
                                v.setBackgroundResource(R.drawable.late_round);
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Holiday")) {
                                v.setBackgroundColor(Color.parseColor("#f57f17"));
                                v.setBackgroundResource(R.drawable.holiday_rounded_attendens);
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                v.setBackgroundColor(Color.parseColor("#f57f17"));
                                v.setBackgroundResource(R.drawable.adbsent_reason_round);
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        } else {
                            if (subject.equals("Holiday")) {
                                v.setBackgroundColor(Color.parseColor("#00c853"));
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("events")) {
                                v.setBackgroundColor(Color.parseColor("#d50000"));
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else if (subject.equals("Late")) {
                                v.setBackgroundColor(Color.parseColor("#fdd835"));
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                v.setBackgroundColor(Color.parseColor("#f57f17"));
                                txt.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds a dialog listing every entry whose date string equals date exactly; nothing is shown
     * when none match.
     */
    public void getPositionList(String date, final Activity act) {
        int len = HomeCollection.date_collection_arr.size();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < len; i++) {
            HomeCollection datecollect = HomeCollection.date_collection_arr.get(i);
            if (datecollect.date.equals(date)) {
                Map<String, String> map = new HashMap<>();
                map.put("date", HomeCollection.date_collection_arr.get(i).date);
                map.put("names", HomeCollection.date_collection_arr.get(i).name);
                map.put("subject", HomeCollection.date_collection_arr.get(i).subject);
                map.put("descript", HomeCollection.date_collection_arr.get(i).description);
                // The keys here must match the names getMatchList reads with optString, or those
                // fields come back empty.
                JSONObject object = new JSONObject(map);
                jsonArray.put(object);
            }
        }
        if (jsonArray.length() > 0) {
            Dialog dialog = new Dialog(act);
            dialog.setContentView(R.layout.dialog_attendance);
            // textView is assigned before getMatchList runs, because getMatchList writes the
            // dialog title into it.
            textView = dialog.findViewById(R.id.tv_dialogType);
            dayEntries = dialog.findViewById(R.id.lv_dialog);
            dayEntries.setAdapter(new DialogAdaptorStudent(act, getMatchList(jsonArray.toString())));
            dialog.show();
        }
    }
    // Make a list from the JSON array
    private ArrayList<DialogPojo> getMatchList(String MatchListresponse) {
        DialogPojo pojo;
        try {
            JSONArray matchListArray = new JSONArray(MatchListresponse);
            // The list is replaced only after the string parses; if parsing throws, the previous
            // alCustom is returned unchanged.
            alCustom = new ArrayList<>();
            for (int i = 0; i < matchListArray.length(); i++) {
                JSONObject topObj = matchListArray.optJSONObject(i);
                pojo = new DialogPojo();
                // Overwritten for each entry, so the title shows the subject of the last entry.
                textView.setText(topObj.optString("subject"));
                pojo.setTitles(topObj.optString("names"));
                pojo.setSubjects(topObj.optString("subject"));
                pojo.setDescripts(topObj.optString("descript"));
                alCustom.add(pojo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alCustom;
    }
}
