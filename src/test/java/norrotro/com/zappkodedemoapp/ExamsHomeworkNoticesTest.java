/*
 * Drives the student-side exam, result, homework, notice and timeline screens in Robolectric
 * against the SchoolServer, logging in the same parent account before every test. Each test builds
 * an activity and waits through SchoolServerHelper until the RecyclerView's adapter holds the
 * expected number of rows. It then binds single rows to read their text or tap them. Robolectric
 * records a started activity instead of showing it, so a follow-up screen is built separately with
 * the intent extras it would have received. Where possible, expected list sizes are counted from
 * the server's own tables, so edits to the data keep the counts in step.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import norrotro.com.zappkodedemoapp.Activity.ExamShowListActivity;
import norrotro.com.zappkodedemoapp.Activity.ExamStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.HomeWorkStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.NotificationStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.ResultActivity;
import norrotro.com.zappkodedemoapp.Activity.Result_show_ListActivity;
import norrotro.com.zappkodedemoapp.Activity.TimeLineStudentActivity;

/**
 * S7 exams, S8 results, S9 homework, S10 notifications and S11 timeline, for Aarav.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamsHomeworkNoticesTest {

    /**
     * Runs before each test, so every screen loads for the logged-in parent account, whose class
     * and student ids the login stores in shared preferences.
     */
    @Before
    public void logIn() {
        login("parent_sharma", "pass1234");
    }

    /** Rows of a table meant for Class 5 A, and the admin's notices, which reach everybody. */
    private static int forAarav(String table) {
        // Counts rows the way the list is expected to filter them: a class 1 row counts only when
        // its section is also 1, and every row created by admin is then added. For example, class
        // 1 rows with sections 1, 1 and 2 plus one admin row give 2 + 1 = 3.
        int n = 0;
        for (com.google.gson.JsonObject row : server().rows(table, "class_id", "1")) {
            n += row.get("section_id").getAsString().equals("1") ? 1 : 0;
        }
        return n + server().rows(table, "created_by", "admin").size();
    }

    /**
     * Builds the extras the detail screens are opened with here; only exam_id varies between
     * tests, and the name stays fixed.
     */
    private static Intent exam(String id) {
        return new Intent().putExtra("exam_id", id).putExtra("exam_name", "Unit Test 1");
    }

    @Test
    public void examsListTheirScheduleBySubjectAndDate() {
        ExamStudentActivity exams = Robolectric.buildActivity(ExamStudentActivity.class).setup().get();
        // The count is read from the exams table for class 1, and waitForRows needs an exact
        // match, so a list showing more or fewer rows times out.
        RecyclerView list = waitForRows(exams, R.id.recycler_view_exam, server().rows("exams", "class_id", "1").size());
        assertEquals("Unit Test 1", text(row(list, 0), R.id.tv_examName));
        row(list, 0).findViewById(R.id.tv_viewSchedule).performClick();
        // waitForStart strips the package and the Activity segment, leaving the bare class name
        // compared here.
        assertEquals("ExamShowListActivity", waitForStart(exams));

        // Opened directly with exam 1's extras, because the start requested above is only
        // recorded, not launched.
        ExamShowListActivity schedule = Robolectric.buildActivity(ExamShowListActivity.class, exam("1")).setup().get();
        // Exam 1 is expected to have three schedule rows, the first being English.
        View first = row(waitForRows(schedule, R.id.recycler_view_examSchedule, 3), 0);
        assertEquals("English", text(first, R.id.tv_subjectExamList));
        assertEquals("2026-08-10", text(first, R.id.tv_dateExamList));
    }

    @Test
    public void resultAddsUpTheMarksAndGrades() {
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // Two result entries are expected; tapping the first only checks that the detail screen is
        // requested.
        RecyclerView list = waitForRows(results, R.id.recycler_view_resultListTable, 2);
        row(list, 0).findViewById(R.id.tv_viewSchedule).performClick();
        assertEquals("Result_show_ListActivity", waitForStart(results));

        Result_show_ListActivity result = Robolectric.buildActivity(Result_show_ListActivity.class, exam("1")).setup().get();
        RecyclerView marks = waitForRows(result, R.id.recycler_view_ResultList, 3);
        assertEquals("Obtained Marks - 125", text(result, R.id.ObtainMarkResultList));
        assertEquals("Total Marks - 150", text(result, R.id.tolalMarkResultList));
        // Percentage is obtained over total with two decimals: 125 / 150 × 100 = 83.333…, shown as
        // 83.33.
        assertEquals("Percentage - 83.33", text(result, R.id.parcentageResultList));
        assertEquals("Grade - A2", text(result, R.id.gradeResultList));
        // Row 1 is the second subject in the marks list.
        assertEquals("Mathematics", text(row(marks, 1), R.id.tv_subjectResultMark));
        assertEquals("38", text(row(marks, 1), R.id.tv_markResultMark));
    }

    @Test
    public void anExamWithoutMarksIsNotPrepared() {
        // Exam 3 has no marks, so instead of a list the screen only toasts.
        Robolectric.buildActivity(Result_show_ListActivity.class, exam("3")).setup();
        assertEquals("Result Not Prepared", waitForToast());
    }

    @Test
    public void homeworkOpensItsSheetAndDownloadsTheAttachment() {
        HomeWorkStudentActivity homework = Robolectric.buildActivity(HomeWorkStudentActivity.class).setup().get();
        RecyclerView list = waitForRows(homework, R.id.recycler_view_homework, forAarav("homework"));
        // Row 1 is the Science homework whose sheet is opened below.
        View plants = row(list, 1);
        assertEquals("Science", text(plants, R.id.tv_subjectHomework));
        plants.findViewById(R.id.tv_click).performClick();
        // tv_click opens a dialog; its content view is searched for the sheet's fields.
        Dialog sheet = latestDialog();
        // endsWith is used because the description view holds other text before the homework text.
        assertTrue(text(sheet.findViewById(android.R.id.content), R.id.tv_description_bottom).endsWith("Draw the parts of a plant"));
        assertEquals("2.pdf", text(sheet.findViewById(android.R.id.content), R.id.tv_fileName_bottom));
        sheet.findViewById(R.id.tv_download_file_bottom).performClick();
        // downloaded(1) reads the first request queued with DownloadManager, so this must be the
        // test's first download; the URL ends in the file name shown on the sheet.
        assertEquals("http://school-demo.example/client_demo/uploads/homework/2.pdf", downloaded(1));

        // a date whose month is out of range leaves the month empty, and the list stays
        com.google.gson.JsonObject first = server().table("homework").get(0).getAsJsonObject();
        // The original date is kept so the finally block can put it back even when a wait below
        // times out.
        String date = first.get("homework_date").getAsString();
        first.addProperty("homework_date", "05-13-2026");
        try {
            HomeWorkStudentActivity again = Robolectric.buildActivity(HomeWorkStudentActivity.class).setup().get();
            RecyclerView shown = waitForRows(again, R.id.recycler_view_homework, forAarav("homework"));
            // Binding every row runs the adapter's date handling for each item; a failure there
            // would throw out of row().
            for (int i = 0; i < shown.getAdapter().getItemCount(); i++) {
                row(shown, i);
            }
        } finally {
            first.addProperty("homework_date", date);
        }
    }

    @Test
    public void noticesFromTheAdminAndTheClassTeacherOpenTheirSheet() {
        NotificationStudentActivity notices = Robolectric.buildActivity(NotificationStudentActivity.class).setup().get();
        RecyclerView list = waitForRows(notices, R.id.recycleView_NotificationStudent, forAarav("notices"));
        // Row 0 is the admin's notice; the label text includes its leading colon and spaces.
        assertEquals(":  Admin", text(row(list, 0), R.id.tv_create_by));
        View picnic = row(list, 1);
        assertEquals("Class picnic", text(picnic, R.id.tv_titleNotificationStudent));
        picnic.findViewById(R.id.tv_click).performClick();
        // trim() drops whitespace around the description before comparing.
        assertEquals("Class 5 A goes to the botanical garden on Friday.", text(latestDialog().findViewById(android.R.id.content), R.id.tv_description_bottom).trim());
    }

    @Test
    public void timelineListsTheStudentsEntriesOrSaysThereAreNone() {
        TimeLineStudentActivity timeline = Robolectric.buildActivity(TimeLineStudentActivity.class).setup().get();
        // The expected count is the timeline table's rows for student 1.
        View entry = row(waitForRows(timeline, R.id.recycleView_timeline, server().rows("timeline", "student_id", "1").size()), 0);
        assertEquals("Science fair", text(entry, R.id.tv_timeline_title));
        // A second login switches to a student account with no timeline entries.
        login("student_kabir", "kabir123");
        // waitForToast only waits for a non-null latest toast, so the reset keeps an older toast
        // from answering at once.
        ShadowToast.reset();
        Robolectric.buildActivity(TimeLineStudentActivity.class).setup();
        assertEquals("No Data Found", waitForToast());
    }
}
