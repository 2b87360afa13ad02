/*
 * Robolectric tests of four teacher screens, all run as the same teacher: marks entry, class
 * timetable, Fun & Learn and the download centre. Each test drives the screen through its spinners
 * and buttons, waiting on server-loaded spinners and lists. It then checks the resulting server
 * rows, stored files or toasts. Several tests then log in as a parent and open the matching
 * student screen to see the posted item. The helpers attach and fetch handle the document chooser
 * and reading an uploaded file back over HTTP.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import norrotro.com.zappkodedemoapp.Activity.DownloadCenterActivity;
import norrotro.com.zappkodedemoapp.Adapter.First_Adapter;
import norrotro.com.zappkodedemoapp.Activity.FunNLearn_StudentActivity;
import norrotro.com.zappkodedemoapp.Activity.Fun_N_LearnActivity;
import norrotro.com.zappkodedemoapp.Activity.Result_Tcher_Activity;
import norrotro.com.zappkodedemoapp.Activity.Result_show_ListActivity;
import norrotro.com.zappkodedemoapp.Activity.Teacher_DownloadCenterActivity;
import norrotro.com.zappkodedemoapp.Activity.TimeTable_Activity;

/**
 * T6 marks, T8 class timetable, T4 Fun & Learn and T7 download centre, for Priya (Class 5 A).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherPostingTest {

    @Before
    public void logIn() {
        login("priya@school.example", "teach123");
    }

    /** The row the list shows at a position, scrolled to as a user does. */
    private static android.view.View shown(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has laid out that position.
        // The helper therefore scrolls and then waits for the holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void marksAreEnteredWithinFullMarksSavedAndShownInTheResult() {
        Result_Tcher_Activity marks = Robolectric.buildActivity(Result_Tcher_Activity.class).setup().get();
        marks.findViewById(R.id.bt_search).performClick();
        // Searching before a subject is chosen only shows a toast.
        assertEquals("Please Select Subject", waitForToast());
        waitForSpinner(marks, R.id.sp_section, 2);
        waitForSpinner(marks, R.id.sp_examname, 2);
        Spinner subjects = marks.findViewById(R.id.sp_subject);
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() >= 2);
        // The current subject adapter is kept so the wait below can tell when selecting an exam
        // has installed a new one.
        SpinnerAdapter firstExams = subjects.getAdapter();
        ((Spinner) marks.findViewById(R.id.sp_examname)).setSelection(1);
        // Waiting for a different adapter object, not just a count, ensures the subjects belong to
        // exam 1 and not to the earlier load.
        waitFor(() -> subjects.getAdapter() != firstExams && subjects.getAdapter().getCount() >= 2);
        // Idle 500 ms so the spinners' selection listeners finish before the search reads them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        marks.findViewById(R.id.bt_search).performClick();
        RecyclerView students = waitForRows(marks, R.id.recycler_view_mark, 2);

        ShadowToast.reset();
        // A mark of 120 in the second row is refused with a toast and is never saved.
        type(shown(students, 1), R.id.ed_get_marks, "120");
        assertEquals("Enter Marks Not More Than Passing Marks", waitForToast());
        type(shown(students, 0), R.id.ed_get_marks, "88");
        ShadowToast.reset();
        marks.findViewById(R.id.tv_save).performClick();
        assertEquals("Mark Save Successfull", waitForToast());
        // Exactly one marks row exists for exam_schedule_id 4: the 88 from the first row. The
        // rejected 120 adds none.
        assertEquals(1, server().rows("marks", "exam_schedule_id", "4").size());
        // Counts Volley NetworkDispatcher threads in the JVM. Volley starts four per request queue
        // by default, so more than four means a second queue was started.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
        assertTrue(dispatchers + " request threads", dispatchers <= 4);

        // a row view reused for a student without a mark is editable and writes that student's mark only
        First_Adapter adapter = (First_Adapter) students.getAdapter();
        First_Adapter.MyViewHolder reused = adapter.createViewHolder(students, 0);
        // Binding to row 0, which now has a saved mark, and then to row 1 mimics recycling. The
        // checks below need the second bind to undo what the first set.
        adapter.bindViewHolder(reused, 0);
        adapter.bindViewHolder(reused, 1);
        assertTrue(reused.ed_get_marks.isFocusableInTouchMode() && reused.bt_save.isEnabled());
        reused.ed_get_marks.setText("45");
        // Typing into the reused holder leaves row 0's shown mark at 88.
        assertEquals("88", text(row(students, 0), R.id.ed_get_marks));

        login("parent_sharma", "pass1234");
        // The result screen is opened directly with the exam's id and name as extras.
        Intent exam = new Intent().putExtra("exam_id", "2").putExtra("exam_name", "Half Yearly");
        Result_show_ListActivity result = Robolectric.buildActivity(Result_show_ListActivity.class, exam).setup().get();
        waitForRows(result, R.id.recycler_view_ResultList, 1);
        assertEquals("Obtained Marks - 88", text(result, R.id.ObtainMarkResultList));
    }

    @Test
    public void classTimetableShowsOrSaysThereIsNone() {
        TimeTable_Activity timetable = Robolectric.buildActivity(TimeTable_Activity.class).setup().get();
        waitForSpinner(timetable, R.id.sp_division, 2);
        timetable.findViewById(R.id.bt_searchTimeTable).performClick();
        // The first search for the default division gives three periods, and row 1 holds
        // Mathematics.
        RecyclerView list = waitForRows(timetable, R.id.recycler_view_timeTable, 3);
        assertEquals("Mathematics", text(row(list, 1), R.id.tv_subject));
        RecyclerView.Adapter first = list.getAdapter();
        timetable.findViewById(R.id.bt_searchTimeTable).performClick();
        // A repeated search installs a new adapter, and the count staying at 3 shows the rows were
        // replaced, not appended.
        waitFor(() -> list.getAdapter() != first);
        assertEquals(3, list.getAdapter().getItemCount());
        ((Spinner) timetable.findViewById(R.id.sp_division)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        ShadowToast.reset();
        timetable.findViewById(R.id.bt_searchTimeTable).performClick();
        assertEquals("Data Not Found", waitForToast());
    }

    /** Picks a document in the attachment chooser; its upload follows. */
    private static Dialog attach(Activity activity) throws Exception {
        // Defaults to a PDF name, which the successful upload tests rely on.
        return attach(activity, "sheet.pdf");
    }

    private static Dialog attach(Activity activity, String name) throws Exception {
        activity.findViewById(R.id.iv_attachmentFile).performClick();
        Dialog chooser = latestDialog();
        chooser.findViewById(R.id.iv_attachmentFile1).performClick();
        pick(activity, name);
        // The chooser is returned so callers can wait for it to close, which marks the end of the
        // upload.
        return chooser;
    }

    @Test
    public void aCancelledPickOrAFailedUploadAttachesNothingAndLeavesNoWaiting() throws Exception {
        Fun_N_LearnActivity fun = Robolectric.buildActivity(Fun_N_LearnActivity.class).setup().get();
        waitForSpinner(fun, R.id.sp_division, 2);
        fun.findViewById(R.id.iv_attachmentFile).performClick();
        Dialog chooser = latestDialog();
        chooser.findViewById(R.id.iv_attachmentFile1).performClick();
        // A cancelled pick returns no data. The same chooser stays the latest dialog, so the
        // cancel opens nothing new.
        shadowOf(fun).receiveResult(shadowOf(fun).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertSame(chooser, latestDialog());
        ShadowToast.reset();
        // A pick named "notes" ends in "Upload failed" here. The chooser closes and the attachment
        // field stays empty.
        attach(fun, "notes");
        assertEquals("Upload failed", waitForToast());
        assertFalse(latestDialog().isShowing());
        assertEquals("", text(fun, R.id.ed_attachmentText));

        Teacher_DownloadCenterActivity centre = Robolectric.buildActivity(Teacher_DownloadCenterActivity.class).setup().get();
        // The content type spinner must hold its 5 entries before the form is filled.
        waitForSpinner(centre, R.id.sp_content_type, 5);
        type(centre.findViewById(android.R.id.content), R.id.ed_contentTitle, "Unsent notes");
        type(centre.findViewById(android.R.id.content), R.id.ed_Description, "Never uploaded");
        ShadowToast.reset();
        attach(centre, "notes");
        assertEquals("Upload failed", waitForToast());
        ShadowToast.reset();
        centre.findViewById(R.id.bt_submit).performClick();
        // After the failed upload nothing is attached, so submit still asks for an attachment.
        assertEquals("Please Select Attactment", waitForToast());
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response body over real HTTP and decodes it with the platform's default
        // charset.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void funAndLearnUploadsSavesListsAndReachesTheStudents() throws Exception {
        Fun_N_LearnActivity fun = Robolectric.buildActivity(Fun_N_LearnActivity.class).setup().get();
        waitForSpinner(fun, R.id.sp_division, 2);
        // nextId is read before the upload because the saved file name is built from the row id
        // the server will assign.
        String id = "" + server().nextId("funandlearn");
        Dialog chooser = attach(fun);
        waitFor(() -> !chooser.isShowing());
        type(fun.findViewById(android.R.id.content), R.id.ed_contentTitle, "Planets quiz");
        type(fun.findViewById(android.R.id.content), R.id.ed_Description, "Answer the ten questions");
        type(fun.findViewById(android.R.id.content), R.id.ed_CreateBy, "Priya Desai");
        ShadowToast.reset();
        fun.findViewById(R.id.bt_submit).performClick();
        assertEquals("Fun N Learn Submit Successfully", waitForToast());
        JsonObject saved = server().row("funandlearn", "title", "Planets quiz");
        // Unlike homework, this row stores only the bare file name, for example 7.pdf when the id
        // is 7.
        assertEquals(id + ".pdf", saved.get("file").getAsString());
        // The bytes served under the Fun & Learn content path equal "Worksheet", so the picked
        // document reached the server intact.
        assertEquals("Worksheet", fetch("http://school-portal.example/client_demo/uploads/school_content/fun_n_learn/" + id + ".pdf"));

        Fun_N_LearnActivity history = Robolectric.buildActivity(Fun_N_LearnActivity.class).setup().get();
        history.findViewById(R.id.bt_historyFunLearn).performClick();
        RecyclerView items = waitForRows(history, R.id.recyclerView_Homework_History, server().table("funandlearn").size());
        // Tapping a history row's image opens a dialog.
        row(items, 0).findViewById(R.id.iv_image).performClick();
        assertTrue(latestDialog().isShowing());

        login("parent_sharma", "pass1234");
        FunNLearn_StudentActivity student = Robolectric.buildActivity(FunNLearn_StudentActivity.class).setup().get();
        // The student list holds every funandlearn row for section_id 1, and the newest entry is
        // last.
        RecyclerView list = waitForRows(student, R.id.recycler_view_funNLearn, server().rows("funandlearn", "section_id", "1").size());
        assertEquals("Planets quiz", text(row(list, list.getAdapter().getItemCount() - 1), R.id.tv_title));
    }

    @Test
    public void downloadCentreNeedsAnAttachmentThenSavesListsAndReachesTheStudents() throws Exception {
        Teacher_DownloadCenterActivity centre = Robolectric.buildActivity(Teacher_DownloadCenterActivity.class).setup().get();
        waitForSpinner(centre, R.id.sp_division, 2);
        waitForSpinner(centre, R.id.sp_content_type, 5);
        ((Spinner) centre.findViewById(R.id.sp_content_type)).setSelection(1);
        // Idle so the content type selection is handled before the text fields are filled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        type(centre.findViewById(android.R.id.content), R.id.ed_contentTitle, "Fractions notes");
        type(centre.findViewById(android.R.id.content), R.id.ed_Description, "Read before the test");
        centre.findViewById(R.id.bt_submit).performClick();
        // Submitting with all text fields filled but no attachment is refused with a toast.
        assertEquals("Please Select Attactment", waitForToast());

        Dialog chooser = attach(centre);
        waitFor(() -> !chooser.isShowing());
        ShadowToast.reset();
        centre.findViewById(R.id.bt_submit).performClick();
        assertEquals("Download Center Submit Successfully", waitForToast());

        Teacher_DownloadCenterActivity history = Robolectric.buildActivity(Teacher_DownloadCenterActivity.class).setup().get();
        history.findViewById(R.id.bt_historydownloadcenter).performClick();
        // The teacher's history lists the whole contents table, so the new item is the last row.
        RecyclerView items = waitForRows(history, R.id.recyclerView_Homework_History, server().table("contents").size());
        int last = items.getAdapter().getItemCount() - 1;
        assertEquals("Fractions notes", text(row(items, last), R.id.tv_downloadtitle));
        row(items, last).findViewById(R.id.tv_downloadfile).performClick();
        assertTrue(downloaded(1).endsWith(".pdf"));
        // The recorded download URL serves the same "Worksheet" bytes that were uploaded.
        assertEquals("Worksheet", fetch(downloaded(1)));

        login("parent_sharma", "pass1234");
        // The student screen is filtered by the "down" extra. Its row count equals the contents
        // rows of type Study Material, and the new item's title appears in row 0's
        // tv_downloadDescription.
        DownloadCenterActivity student = Robolectric.buildActivity(DownloadCenterActivity.class, new Intent().putExtra("down", "Study Material")).setup().get();
        RecyclerView list = waitForRows(student, R.id.recycler_view_downloaded, server().rows("contents", "type", "Study Material").size());
        assertEquals("Fractions notes", text(row(list, 0), R.id.tv_downloadDescription));
    }
}
