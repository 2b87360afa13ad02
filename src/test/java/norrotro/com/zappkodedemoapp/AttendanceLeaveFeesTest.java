/*
 * Robolectric tests of the attendance calendar, leave and fees screens for student 1. Each test
 * logs in afresh, builds a real activity and waits for its asynchronous load, then checks labels,
 * list rows, toasts and started screens. The expected attendance figures are recomputed from the
 * server's own attendance rows by count, so rows marked here or elsewhere do not break them. The
 * fees table is shared between tests, so the test that adds a term removes it again in a finally
 * block.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import norrotro.com.zappkodedemoapp.Activity.AttendanceActivity;
import norrotro.com.zappkodedemoapp.Activity.FeesActivity;
import norrotro.com.zappkodedemoapp.Activity.LeaveActivity;
import norrotro.com.zappkodedemoapp.Activity.Leave_statusActivity;
import norrotro.com.zappkodedemoapp.Activity.Second_Fees_Activity;
import norrotro.com.zappkodedemoapp.Adapter.AttendsAdapter;

/**
 * S4 attendance calendar, S5 leave and S6 fees, for Aarav after his parent's login.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceLeaveFeesTest {

    /**
     * Runs before every test, so each test builds its screens after the same parent login.
     */
    @Before
    public void logIn() {
        login("parent_sharma", "pass1234");
    }

    /**
     * Counts student 1's attendance rows whose date starts with the given prefix and whose type
     * matches exactly. For example, this month's prefix with "Absent" counts every Absent row of
     * this month, including the one marked in the calendar test.
     */
    private static int count(String month, String type) {
        int n = 0;
        for (JsonObject a : server().rows("attendance", "student_id", "1")) {
            n += a.get("date").getAsString().startsWith(month) && a.get("type").getAsString().equals(type) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void calendarColoursTheDaysAndCountsTheMonth() {
        Calendar now = Calendar.getInstance();
        // A clone, so moving it back one month leaves now untouched.
        Calendar before = (Calendar) now.clone();
        before.add(Calendar.MONTH, -1);
        // Two days are marked this month and one last month, so both the current summary and the
        // one shown after ib_prev have a known row. Only the Absent day gets a reason, which the
        // tap shows later.
        mark("1", day(now, 1), "Present", "");
        mark("1", day(now, 2), "Absent", "Fever");
        mark("1", day(before, 3), "Late", "");
        // The first eight characters of a day string serve as the month prefix that count matches
        // on.
        String thisMonth = day(now, 1).substring(0, 8), lastMonth = day(before, 1).substring(0, 8);

        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // The figures load asynchronously, so the test waits until the label carries its Present
        // prefix before reading it.
        waitFor(() -> text(activity, R.id.tv_present).startsWith("Present ::"));
        assertEquals("Present :: " + count(thisMonth, "Present"), text(activity, R.id.tv_present));
        assertEquals("Absent :: " + count(thisMonth, "Absent"), text(activity, R.id.tv_absent));
        GridView grid = activity.findViewById(R.id.gv_calendar);
        // The adapter's static list of day strings gives the grid position of this month's first
        // day.
        int first = AttendsAdapter.day_string.indexOf(day(now, 1));
        // A null convertView makes getView build a fresh cell. The cast lets the Robolectric
        // shadow report which drawable resource the cell's background came from.
        BitmapDrawable cell = (BitmapDrawable) grid.getAdapter().getView(first, null, grid).getBackground();
        assertEquals(R.drawable.present_round, shadowOf(cell).getCreatedFromResId());
        // Tapping the Absent day yields its type followed by the reason marked for it.
        assertEquals("Absent: Fever", tapDay(grid, AttendsAdapter.day_string.indexOf(day(now, 2))));

        activity.findViewById(R.id.ib_prev).performClick();
        // After going back one month, the Late label must equal last month's count, and waitFor
        // covers the reload.
        waitFor(() -> text(activity, R.id.tv_late).equals("Late :: " + count(lastMonth, "Late")));
    }

    /**
     * Builds a fresh attendance screen on each call and returns its semester percentage once
     * loaded, so two calls compare two independent loads.
     */
    private static String semesterPercentage() {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.tv_countyearprecentage).startsWith("Percentage Sem"));
        return text(activity, R.id.tv_countyearprecentage);
    }

    @Test
    public void semesterPercentageCountsNoMonthAfterTheShownOne() {
        String shown = semesterPercentage();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Marks three Present days next month. If those days were counted, the percentage would
        // change, so equal texts show that months after the shown one are left out.
        for (int d = 1; d <= 3; d++) {
            mark("1", day(next, d), "Present", "");
        }
        assertEquals(shown, semesterPercentage());
    }

    private LeaveActivity apply(String title, String reason) {
        LeaveActivity activity = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        type(activity.findViewById(android.R.id.content), R.id.ed_leaveTitle, title);
        type(activity.findViewById(android.R.id.content), R.id.ed_leaveReason, reason);
        // Clears earlier toasts, so that waitForToast sees only the one this click raises.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_leaveApply).performClick();
        return activity;
    }

    @Test
    public void leaveIsAppliedOnceKeptInTheHistoryAndShownWithItsStatus() {
        LeaveActivity applied = apply("Sick leave", "Fever");
        assertEquals("Leave sent Successfully", waitForToast());
        assertEquals("StudentDashboardActivity", waitForStart(applied));
        // The same title is refused even though the reason differs.
        apply("Sick leave", "Fever again");
        assertEquals("Leave Already Applied.", waitForToast());

        LeaveActivity history = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        shadowOf(history).clickMenuItem(R.id.menuHistory);
        // Exactly one entry, because the refused second application was not stored.
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recycleView_historyLeave)).getAdapter().getItemCount());

        Leave_statusActivity status = Robolectric.buildActivity(Leave_statusActivity.class).setup().get();
        View leave = row(waitForRows(status, R.id.recycler_view_leave_status, 1), 0);
        assertEquals("Sick leave", text(leave, R.id.tv_title));
        assertEquals("Pending", text(leave, R.id.tv_LeaveStatus));
        View details = leave.findViewById(R.id.ll_showLeave);
        // The details start hidden and open only after tv_downLeave is clicked, which reveals the
        // reason.
        assertEquals(View.GONE, details.getVisibility());
        leave.findViewById(R.id.tv_downLeave).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Fever", text(details, R.id.tv_reasonLeave));
    }

    @Test
    public void leaveWithoutTitleOrReasonShowsItsError() {
        // An empty title sets its error on the title field. The second apply, with an empty
        // reason, sets the error on the reason field instead.
        LeaveActivity activity = apply("", "Fever");
        assertEquals("Title should be required", ((EditText) activity.findViewById(R.id.ed_leaveTitle)).getError().toString());
        activity = apply("Sick leave", "");
        assertEquals("Reason should be required", ((EditText) activity.findViewById(R.id.ed_leaveReason)).getError().toString());
    }

    @Test
    public void feesShowPaidPartialOrUnpaidAndOneFeesPayments() {
        FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
        // Waits for the three seeded fees, whose statuses in list order are Paid, Partial and
        // Unpaid.
        RecyclerView list = waitForRows(fees, R.id.recycleView_Fee, 3);
        String[] status = {"Paid", "Partial", "Unpaid"};
        for (int i = 0; i < 3; i++) {
            assertEquals(status[i], text(row(list, i), R.id.tv_status));
        }
        row(list, 0).findViewById(R.id.click).performClick();
        assertEquals("Second_Fees_Activity", waitForStart(fees));

        // key1 carries the term name and key2 the fee type. The payments screen is built from this
        // intent directly, not from the one the click started.
        Intent open = new Intent().putExtra("key1", "Term 1").putExtra("key2", "Tuition Fee");
        Second_Fees_Activity payments = Robolectric.buildActivity(Second_Fees_Activity.class, open).setup().get();
        RecyclerView paid = waitForRows(payments, R.id.recycleView_Fee, 2);
        assertEquals("INV-101", text(row(paid, 0), R.id.tv_inv_no));
        assertEquals("At the office", text(row(paid, 0), R.id.tv_description));
    }

    @Test
    public void aFeeWithoutADueDateAndAPaymentInPaiseStillShows() {
        // Gson's parser reads this leniently, so unquoted keys and single quotes are accepted.
        // Paying 250.50 against 500.00 should give Partial, and both dates are empty.
        JsonObject term = new com.google.gson.JsonParser().parse("{student_id: '1', name: 'Term 3', fees: [{type: 'Library Fee', amount: '500.00', due_date: '',"
                + " payments: [{amount: '250.50', date: '', amount_discount: '0', amount_fine: '0', description: 'Paid:Online', payment_mode: 'UPI', inv_no: 'INV-300'}]}]}").getAsJsonObject();
        server().table("fees").add(term);
        try {
            FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
            // The added term is the fourth row, index 3, after the three seeded ones.
            View fee = row(waitForRows(fees, R.id.recycleView_Fee, 4), 3);
            assertEquals("Partial", text(fee, R.id.tv_status));
            assertEquals("", text(fee, R.id.tv_date_due));
            Intent open = new Intent().putExtra("key1", "Term 3").putExtra("key2", "Library Fee");
            Second_Fees_Activity payments = Robolectric.buildActivity(Second_Fees_Activity.class, open).setup().get();
            assertEquals("", text(row(waitForRows(payments, R.id.recycleView_Fee, 1), 0), R.id.tv_date));
        } finally {
            // Removing the same object in finally keeps the other fees tests at three rows, even
            // when an assertion fails.
            server().table("fees").remove(term);
        }
    }
}
