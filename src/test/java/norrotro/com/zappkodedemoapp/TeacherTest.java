/*
 * Drives the teacher's screens under Robolectric against SchoolServer, as a user would: each test
 * logs in through login, builds the activity it needs, taps or types into its views, and waits on
 * the main looper for the network answer. Tests change server rows directly to set up a case, such
 * as a new address or an attendance mark, and read rows back to check what a screen sent. Shared
 * preferences, read through stored, show which user and language the app holds between screens.
 * Each waitForStart consumes the screen it reports, so a later wait sees only the next start.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

import norrotro.com.zappkodedemoapp.Activity.AttendanceTechActivity;
import norrotro.com.zappkodedemoapp.Activity.Attendance_taken_Activity;
import norrotro.com.zappkodedemoapp.Activity.EditProfileTechActivity;
import norrotro.com.zappkodedemoapp.Activity.LeaveActivity;
import norrotro.com.zappkodedemoapp.Activity.Leave_Tech_Activity;
import norrotro.com.zappkodedemoapp.Activity.Leave_statusActivity;
import norrotro.com.zappkodedemoapp.Activity.ProfileTechActivity;
import norrotro.com.zappkodedemoapp.Activity.StudentDashboardActivity;
import norrotro.com.zappkodedemoapp.Activity.Teacher_Student_Leave_StatusActivity;
import norrotro.com.zappkodedemoapp.Activity.TecherDashBoardActivity;
import norrotro.com.zappkodedemoapp.Adapter.Attendance_taken_adapter;
import norrotro.com.zappkodedemoapp.PojoClass.HomeCollection;

/**
 * T1 teacher dashboard, T2 attendance, T3 profile and T5 leave, for Priya (Class 5 A).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    /**
     * Fails at once unless the login opened the teacher dashboard, so a wrong account is caught
     * here and not in some later step. Only then does it build a fresh dashboard for the caller.
     */
    private TecherDashBoardActivity dashboard(String email, String password) {
        assertEquals("TecherDashBoardActivity", login(email, password));
        return Robolectric.buildActivity(TecherDashBoardActivity.class).setup().get();
    }

    /**
     * The generic findViewById infers NavigationView from the return type, so an id for another
     * kind of view fails with ClassCastException at this return.
     */
    private static NavigationView nav(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void dashboardRefreshesTheProfileAndOpensEachScreen() {
        TecherDashBoardActivity dashboard = dashboard("priya@school.example", "teach123");
        // The address changes after login, so only the dashboard built on the next line can fetch
        // it. The wait on c_address shows that the dashboard writes the fetched profile into
        // preferences.
        server().row("teachers", "id", "1").addProperty("permanent_address", "8 Park Street, Pune");
        dashboard = Robolectric.buildActivity(TecherDashBoardActivity.class).setup().get();
        waitFor(() -> stored("c_address").equals("8 Park Street, Pune"));
        server().row("teachers", "id", "1").addProperty("permanent_address", "7 Park Street, Pune");

        // cards and screens are parallel arrays: entry i of each pairs a view with the short
        // activity name that waitForStart returns. Both must keep the same length and order.
        int[] cards = {R.id.card_attendanceDashTech, R.id.tv_homeworkDashTech, R.id.iv_notificationDashTech, R.id.ll_eventDashTech,
                R.id.card_leaveDashTech, R.id.card_galleryDashTech};
        String[] screens = {"AttendanceTechActivity", "HomeWorkActivity", "NotificationActivity", "EventActivity",
                "Leave_Tech_Activity", "Teacher_DownloadCenterActivity"};
        for (int i = 0; i < cards.length; i++) {
            // waitForStart removes the intent it returns, so the next pass sees only the start
            // caused by its own click.
            dashboard.findViewById(cards[i]).performClick();
            assertEquals(screens[i], waitForStart(dashboard));
        }
        // items and opened are parallel, 13 entries each. performIdentifierAction runs the
        // navigation listener as if the user had chosen that item.
        int[] items = {R.id.profile_techDash, R.id.change_psw_techDash, R.id.facilities_techDash, R.id.fun_learn_techDash,
                R.id.enquiry_tecchDash, R.id.menu_gallery, R.id.libary_book, R.id.timetable, R.id.menu_result, R.id.event,
                R.id.about_us_techDash, R.id.school_timing_techDash, R.id.contact_us_techDash};
        String[] opened = {"ProfileTechActivity", "ChangePasswordActivity", "Facilities_ProvidedActivity", "Fun_N_LearnActivity",
                "TimeLineTeachActivity", "Album_Activity", "Libary_BookActivity", "TimeTable_Activity", "Result_Tcher_Activity",
                "EventActivity", "AboutUsActivity", "SchoolTimeActivity", "ContactUsActivity"};
        for (int i = 0; i < items.length; i++) {
            nav(dashboard, R.id.nevigationViewTech).getMenu().performIdentifierAction(items[i], 0);
            assertEquals(opened[i], waitForStart(dashboard));
        }
    }

    @Test
    public void logoutAsksAndLanguageSwitches() {
        TecherDashBoardActivity dashboard = dashboard("priya@school.example", "teach123");
        nav(dashboard, R.id.nevigationViewTech).getMenu().performIdentifierAction(R.id.language, 0);
        latestDialog().findViewById(R.id.tv_hindi).performClick();
        // Reading the string through the application shows that the app-wide resources switched to
        // Hindi, not just the dashboard's own.
        assertEquals("hi", stored("lang"));
        assertEquals("उपस्थिति", RuntimeEnvironment.getApplication().getString(R.string.attendance));

        nav(dashboard, R.id.nevigationViewTech).getMenu().performIdentifierAction(R.id.logout_techDash, 0);
        // stored appends "" to whatever it reads, so a boolean false and the string "false" both
        // pass this check.
        latestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("false", stored("c_logout"));
        assertEquals("LoginActivity", waitForStart(dashboard));
    }

    @Test
    public void myWardOpensTheChildsDashboardAndLeadsBack() {
        TecherDashBoardActivity dashboard = dashboard("priya@school.example", "teach123");
        // The ward item switches the stored id from the teacher's 1 to the child's 3. The header's
        // sibling link switches it back to 1.
        nav(dashboard, R.id.nevigationViewTech).getMenu().performIdentifierAction(R.id.parentid, 0);
        assertEquals("StudentDashboardActivity", waitForStart(dashboard));
        assertEquals("3", stored("c_id"));
        StudentDashboardActivity ward = Robolectric.buildActivity(StudentDashboardActivity.class).setup().get();
        nav(ward, R.id.nevigationView).getHeaderView(0).findViewById(R.id.tv_sibling).performClick();
        assertEquals("TecherDashBoardActivity", waitForStart(ward));
        assertEquals("1", stored("c_id"));
    }

    @Test
    public void aTeacherWithoutWardOrClassIsTold() {
        // Rohan has neither a ward nor a class, so both actions end in a toast rather than opening
        // a screen.
        TecherDashBoardActivity dashboard = dashboard("rohan@school.example", "rohan123");
        nav(dashboard, R.id.nevigationViewTech).getMenu().performIdentifierAction(R.id.parentid, 0);
        assertEquals("Don't have my ward", waitForToast());
        AttendanceTechActivity attendance = Robolectric.buildActivity(AttendanceTechActivity.class).setup().get();
        // waitForToast returns the latest toast, so without this reset it would return the earlier
        // "Don't have my ward" at once.
        ShadowToast.reset();
        attendance.findViewById(R.id.button_submit).performClick();
        assertEquals("Class not assign to Teacher", waitForToast());
    }

    /**
     * DatePickerDialog months count from zero, so (2026, 5, 10) is 10 June 2026, the "2026-06-10"
     * queried later. The final idle runs the work the click posted.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void attendanceIsTakenForADayConfirmedAndThenShownAsTaken() {
        dashboard("priya@school.example", "teach123");
        AttendanceTechActivity activity = Robolectric.buildActivity(AttendanceTechActivity.class).setup().get();
        waitForSpinner(activity, R.id.sp_section, 1);
        activity.findViewById(R.id.tv_leaveStartOn).performClick();
        pickDate(2026, 5, 10);
        activity.findViewById(R.id.button_submit).performClick();
        // The adapter count alone is not enough: findViewHolderForAdapterPosition needs the two
        // rows laid out as children.
        RecyclerView list = waitForRows(activity, R.id.recycler_view_tech, 2);
        waitFor(() -> list.getChildCount() == 2);

        activity.findViewById(R.id.tv_saveattendance).performClick();
        Dialog confirm = latestDialog();
        // Every row starts checked, which counts as present, so the confirm dialog reports no
        // absences.
        assertEquals("Absent : 0", text(confirm.findViewById(android.R.id.content), R.id.tv_total_abs));
        // Declining closes the dialog without sending anything, so nothing is saved yet.
        confirm.findViewById(R.id.bt_no).performClick();
        assertFalse(confirm.isShowing());
        ((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.brand_select)).setChecked(false);
        activity.findViewById(R.id.tv_saveattendance).performClick();
        assertEquals("Absent : 1", text(latestDialog().findViewById(android.R.id.content), R.id.tv_total_abs));
        ShadowToast.reset();
        // One of the two boxes is unchecked, so saving records one Absent. The server check below
        // reads that mark from the second row stored for the date.
        latestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("Attendance Saved Successfully", waitForToast());
        assertEquals("Absent", server().rows("attendance", "date", "2026-06-10").get(1).get("type").getAsString());

        // A fresh screen on the same date shows a summary instead of a list: 2 in total, 1
        // present.
        AttendanceTechActivity again = Robolectric.buildActivity(AttendanceTechActivity.class).setup().get();
        waitForSpinner(again, R.id.sp_section, 1);
        again.findViewById(R.id.tv_leaveStartOn).performClick();
        pickDate(2026, 5, 10);
        again.findViewById(R.id.button_submit).performClick();
        waitFor(() -> text(again, R.id.tv_taken_total).startsWith("2"));
        assertTrue(text(again, R.id.tv_taken_present).startsWith("1"));

        again.findViewById(R.id.tx_takenAttendance).performClick();
        RecyclerView months = again.findViewById(R.id.recycleview_taken);
        waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() > 0);
        again.findViewById(R.id.tv_attendance_taken).performClick();
        // The history intent carries the student's id. The mark for day 2 of this month is added
        // before Attendance_taken_Activity is built, so its fetch includes it.
        Intent history = shadowOf(again).getNextStartedActivity();
        mark(history.getStringExtra("student_id"), day(Calendar.getInstance(), 2), "Absent", "Fever");
        Attendance_taken_Activity taken = Robolectric.buildActivity(Attendance_taken_Activity.class, history).setup().get();
        // date_collection_arr is static and filled by the activity once the records arrive, so its
        // content shows the answer was read.
        waitFor(() -> !HomeCollection.date_collection_arr.isEmpty());
        GridView grid = taken.findViewById(R.id.gv_calendar);
        // day_string holds the calendar's cells as yyyy-MM-dd strings, so the date's index is the
        // absent day's grid position.
        int absent = Attendance_taken_adapter.day_string.indexOf(day(Calendar.getInstance(), 2));
        BitmapDrawable cell = (BitmapDrawable) grid.getAdapter().getView(absent, null, grid).getBackground();
        assertEquals(R.drawable.absent_round, shadowOf(cell).getCreatedFromResId());
        // tapDay joins the dialog's type and the first record's remark, giving "Absent: Fever".
        assertEquals("Absent: Fever", tapDay(grid, absent));
    }

    @Test
    public void profileShowsAndEditingSavesContactEmailAndPhoto() {
        dashboard("priya@school.example", "teach123");
        ProfileTechActivity profile = Robolectric.buildActivity(ProfileTechActivity.class).setup().get();
        assertEquals("Priya Desai", text(profile, R.id.tv_techerName));
        assertEquals("Class 5", text(profile, R.id.tv_classProfileTech));

        EditProfileTechActivity edit = Robolectric.buildActivity(EditProfileTechActivity.class).setup().get();
        // "12345" has 5 digits, so saving sets an error on the field and starts no screen.
        type(edit.findViewById(android.R.id.content), R.id.ed_contactProfileTech, "12345");
        edit.findViewById(R.id.tv_saveProfileTech).performClick();
        assertEquals("Mobile number should be minimum 10 digit", ((EditText) edit.findViewById(R.id.ed_contactProfileTech)).getError().toString());
        type(edit.findViewById(android.R.id.content), R.id.ed_contactProfileTech, "9822011111");
        edit.findViewById(R.id.tv_saveProfileTech).performClick();
        // A valid number saves, returns to the profile and updates the teachers row. A freshly
        // built profile shows the new number.
        assertEquals("ProfileTechActivity", waitForStart(edit));
        assertEquals("9822011111", server().row("teachers", "id", "1").get("contact_no").getAsString());
        assertEquals("9822011111", text(Robolectric.buildActivity(ProfileTechActivity.class).setup().get(), R.id.tv_contactNoProfileTech));

        edit.findViewById(R.id.profile_image_tech).performClick();
        latestDialog().findViewById(R.id.iv_camera).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The camera result carries the bitmap in its "data" extra. The upload names the file
        // after staff id 1 and stores its URL in c_profile.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor(() -> stored("c_profile").equals("http://images.example/school/uploads/staff_images/1.jpg"));
        assertEquals("1.jpg", server().row("teachers", "id", "1").get("image").getAsString());

        // Clearing files means the next wait can only end on the second upload.
        server().files.clear();
        edit.findViewById(R.id.profile_image_tech).performClick();
        latestDialog().findViewById(R.id.iv_camera).performClick();
        Bitmap newer = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", newer));
        waitFor(() -> !server().files.isEmpty());
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The app must send the bitmap as a quality-100 JPEG: the bytes are compared with that
        // encoding of the same 8x8 bitmap, and only the first stored file is checked.
        newer.compress(Bitmap.CompressFormat.JPEG, 100, sent);
        assertArrayEquals(sent.toByteArray(), server().files.values().iterator().next());
    }

    @Test
    public void teacherLeaveIsAppliedOnceAndListed() {
        dashboard("priya@school.example", "teach123");
        Leave_Tech_Activity leave = Robolectric.buildActivity(Leave_Tech_Activity.class).setup().get();
        Spinner types = leave.findViewById(R.id.ed_leaveTitle);
        // The list holds three leave types. Choosing the second sends leave_type_id "2".
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.setSelection(1);
        type(leave.findViewById(android.R.id.content), R.id.ed_leaveReason, "Fever");
        leave.findViewById(R.id.bt_leaveApply).performClick();
        assertEquals("Leave Sent Successfully", waitForToast());
        assertEquals("2", server().rows("teacher_leaves", "staff_id", "1").get(0).get("leave_type_id").getAsString());
        ShadowToast.reset();
        type(leave.findViewById(android.R.id.content), R.id.ed_leaveReason, "Fever");
        leave.findViewById(R.id.bt_leaveApply).performClick();
        // The same leave request a second time is refused with a toast.
        assertEquals("Leave Already Applied.", waitForToast());

        // The status list shows the teacher's one request, still marked "P".
        shadowOf(leave).clickMenuItem(R.id.menuLeave_status);
        RecyclerView mine = waitForRows(leave, R.id.recycleView_historyLeave, 1);
        assertEquals("P", text(row(mine, 0), R.id.tv_status));
        row(mine, 0).findViewById(R.id.tv_click).performClick();
        assertEquals("Teacher_Leave_Status_Activity", waitForStart(leave));
    }

    @Test
    public void studentLeaveIsApprovedWithANoteAndTheStudentSeesIt() {
        login("student_kabir", "kabir123");
        LeaveActivity apply = Robolectric.buildActivity(LeaveActivity.class).setup().get();
        type(apply.findViewById(android.R.id.content), R.id.ed_leaveTitle, "Family function");
        type(apply.findViewById(android.R.id.content), R.id.ed_leaveReason, "Cousin's wedding");
        apply.findViewById(R.id.bt_leaveApply).performClick();
        // The wait also consumes the screen the apply opens, so it cannot be mistaken for the
        // teacher's later start.
        waitForStart(apply);

        dashboard("priya@school.example", "teach123");
        Leave_Tech_Activity leave = Robolectric.buildActivity(Leave_Tech_Activity.class).setup().get();
        shadowOf(leave).clickMenuItem(R.id.student_leave);
        RecyclerView requests = waitForRows(leave, R.id.recycleView_historyLeave, 1);
        assertEquals("Kabir Mehta", text(row(requests, 0), R.id.tv_name));
        row(requests, 0).findViewById(R.id.tv_click).performClick();
        // The intent the row's click started is taken from the application and passed to the
        // decision screen, which gets the same extras as on a device.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        Teacher_Student_Leave_StatusActivity decide = Robolectric.buildActivity(Teacher_Student_Leave_StatusActivity.class, open).setup().get();
        decide.findViewById(R.id.rb_approved).performClick();
        // Approving with an empty note only sets an error on the field. The note must be filled in
        // before the save goes through.
        type(decide.findViewById(android.R.id.content), R.id.ed_note, "");
        decide.findViewById(R.id.bt_save).performClick();
        assertEquals("Note should be required", ((EditText) decide.findViewById(R.id.ed_note)).getError().toString());
        type(decide.findViewById(android.R.id.content), R.id.ed_note, "Approved, enjoy");
        ShadowToast.reset();
        decide.findViewById(R.id.bt_save).performClick();
        assertEquals("Successfully Save", waitForToast());

        // Logging in as the student again makes the status list load Kabir's leaves, now showing
        // Approved.
        login("student_kabir", "kabir123");
        Leave_statusActivity status = Robolectric.buildActivity(Leave_statusActivity.class).setup().get();
        assertEquals("Approved", text(row(waitForRows(status, R.id.recycler_view_leave_status, 1), 0), R.id.tv_LeaveStatus));
    }
}
