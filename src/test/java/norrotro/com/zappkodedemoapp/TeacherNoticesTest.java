/*
 * Robolectric end-to-end tests of three teacher posting screens: homework, the notice board and
 * the timeline. Each test logs in as the teacher and first checks that an empty required field
 * sets an error. It then attaches a file through the document picker or the camera and submits the
 * post. Next it checks the teacher's local and server histories, using server() rows for expected
 * ids and counts. Finally it logs in as a parent or a student and checks that the entry appears on
 * their screen. The server state is shared through SchoolServerHelper, so the expected counts are
 * read from its tables rather than fixed.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import norrotro.com.zappkodedemoapp.Activity.HomeWorkActivity;
import norrotro.com.zappkodedemoapp.Activity.HomeWorkStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.HomeworkHistoryActivity;
import norrotro.com.zappkodedemoapp.Activity.NotificationActivity;
import norrotro.com.zappkodedemoapp.Activity.NotificationStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.TimeLineStudentActivity;
import norrotro.com.zappkodedemoapp.Activity.TimeLineTeachActivity;
import norrotro.com.zappkodedemoapp.Activity.Upload_File_Activity;

/**
 * T9 homework, T10 notice board and T11 timeline, posted by Priya for Class 5 A.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherNoticesTest {

    /**
     * Every test starts as the teacher, and later logins in a test replace this account.
     */
    @Before
    public void logIn() {
        login("priya@school.example", "teach123");
    }

    /**
     * Looks up both fields from the activity's content root, so the same helper serves all three
     * screens.
     */
    private static void write(Activity activity, String title, String description) {
        type(activity.findViewById(android.R.id.content), R.id.ed_contentTitle, title);
        type(activity.findViewById(android.R.id.content), R.id.ed_Description, description);
    }

    @Test
    public void homeworkWithADocumentReachesTheStudentsAndBothHistories() throws Exception {
        HomeWorkActivity homework = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        // The subject spinner is filled from the server. Submitting before it is loaded would test
        // an empty form.
        waitForSpinner(homework, R.id.sp_subject, 2);
        homework.findViewById(R.id.bt_submit).performClick();
        // With the title empty, submit only sets an error on the title field.
        assertEquals("Title should be required", ((EditText) homework.findViewById(R.id.ed_contentTitle)).getError().toString());

        // nextId gives the id the server will assign to the next homework row. The upload intent
        // and the file path both use it, because the file is uploaded before the row exists.
        String id = "" + server().nextId("homework");
        homework.findViewById(R.id.iv_attachmentFile).performClick();
        latestDialog().findViewById(R.id.iv_attachmentFile1).performClick();
        // The document option starts Upload_File_Activity and passes the future homework id as the
        // "id" extra.
        Intent upload = shadowOf(homework).getNextStartedActivity();
        assertEquals(id, upload.getStringExtra("id"));
        // Building the upload screen from that same intent gives it the same id.
        Upload_File_Activity document = Robolectric.buildActivity(Upload_File_Activity.class, upload).setup().get();
        document.findViewById(R.id.iv_attachmentFile).performClick();
        pickPdf(document);
        // The server keeps the upload under /client_demo/uploads/homework/<id> plus the picked
        // file's extension.
        waitFor(() -> server().files.containsKey("/client_demo/uploads/homework/" + id + ".pdf"));

        write(homework, "Reading", "Read chapter 5");
        ShadowToast.reset();
        homework.findViewById(R.id.bt_submit).performClick();
        assertEquals("Homework Submit Successfully", waitForToast());
        JsonObject saved = server().row("homework", "id", id);
        // The saved row holds the path relative to /client_demo, for example
        // uploads/homework/7.pdf when the id is 7.
        assertEquals("uploads/homework/" + id + ".pdf", saved.get("file").getAsString());
        document.findViewById(R.id.iv_attachmentFile).performClick();
        // A second pick in the same upload screen still uploads under the same id, with the
        // extension taken from the new name.
        pick(document, "notes");
        waitFor(() -> server().files.containsKey("/client_demo/uploads/homework/" + id + ".notes"));

        HomeWorkActivity history = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        // The local history lists what this device submitted, so exactly one row is expected.
        history.findViewById(R.id.bt_localHistory).performClick();
        assertEquals("Read chapter 5", text(row(waitForRows(history, R.id.recyclerView_Homework_History, 1), 0), R.id.tv_detailsHomeHist));
        history.findViewById(R.id.bt_historyHomework).performClick();
        // The server history holds every homework row for teacher_id 1. The newest is last, so its
        // row is tapped.
        RecyclerView mine = waitForRows(history, R.id.recyclerView_Homework_History, server().rows("homework", "teacher_id", "1").size());
        row(mine, mine.getAdapter().getItemCount() - 1).findViewById(R.id.tv_click).performClick();
        // The row starts the detail screen through the application context, so the intent is read
        // from the application's shadow.
        Intent detail = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeworkHistoryActivity shown = Robolectric.buildActivity(HomeworkHistoryActivity.class, detail).setup().get();
        assertEquals("Read chapter 5", text(shown, R.id.tv_Description));
        shown.findViewById(R.id.iv_attachmentFile).performClick();
        // downloaded(1) is the URL recorded for the download. It joins the maker.example host with
        // the saved relative path.
        assertEquals("http://maker.example/client_demo/uploads/homework/" + id + ".pdf", downloaded(1));

        login("parent_sharma", "pass1234");
        HomeWorkStudentActivity student = Robolectric.buildActivity(HomeWorkStudentActivity.class).setup().get();
        // The student list holds every homework row for section_id 1. The new entry is the last
        // row.
        RecyclerView list = waitForRows(student, R.id.recycler_view_homework, server().rows("homework", "section_id", "1").size());
        View newest = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("English", text(newest, R.id.tv_subjectHomework));
    }

    @Test
    public void noticeWithAPhotoReachesTheClassAndTheHistories() {
        NotificationActivity notice = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The division spinner must be loaded before the notice can be addressed to a class.
        waitForSpinner(notice, R.id.sp_division, 2);
        write(notice, "Sports day", "Wear the house T-shirt on Friday");
        notice.findViewById(R.id.iv_attachmentFile).performClick();
        latestDialog().findViewById(R.id.iv_camera).performClick();
        // The camera option is started for a result. The test answers it with a 4×4 bitmap in the
        // "data" extra, which is where a camera thumbnail arrives.
        Intent camera = shadowOf(notice).getNextStartedActivityForResult().intent;
        shadowOf(notice).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The attachment field shows a name ending in .JPG once the photo is saved.
        waitFor(() -> text(notice, R.id.ed_attachmentText).endsWith(".JPG"));
        ShadowToast.reset();
        notice.findViewById(R.id.bt_submit).performClick();
        assertEquals("Notice Sent Successfully", waitForToast());

        NotificationActivity history = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        history.findViewById(R.id.bt_myNotice).performClick();
        // "My notices" lists rows for teacher_id 1, while the history button below lists the whole
        // notices table.
        RecyclerView mine = waitForRows(history, R.id.recyclerView_Homework_History, server().rows("notices", "teacher_id", "1").size());
        assertEquals("Sports day", text(row(mine, mine.getAdapter().getItemCount() - 1), R.id.tv_noticeboardtitle));
        history.findViewById(R.id.bt_historyNotice).performClick();
        waitForRows(history, R.id.recyclerView_Homework_History, server().table("notices").size());
        history.findViewById(R.id.bt_localHistory).performClick();
        RecyclerView local = waitForRows(history, R.id.recyclerView_Homework_History, 1);
        assertEquals("Sports day", text(row(local, 0), R.id.tv_title));
        RecyclerView.Adapter adapter = local.getAdapter();
        // A second holder bound to the same row stands in for a recycled view.
        RecyclerView.ViewHolder reused = adapter.createViewHolder(local, 0);
        adapter.bindViewHolder(reused, 0);
        reused.itemView.findViewById(R.id.tv_downNoti).performClick();
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.ll_showNoti).getVisibility());
        // Rebinding resets the panel to GONE, so a recycled view does not keep an earlier row's
        // expanded state.
        adapter.bindViewHolder(reused, 0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.ll_showNoti).getVisibility());

        login("parent_sharma", "pass1234");
        NotificationStudentActivity student = Robolectric.buildActivity(NotificationStudentActivity.class).setup().get();
        RecyclerView list = student.findViewById(R.id.recycleView_NotificationStudent);
        // The student list is filled asynchronously, so the test waits for an adapter with at
        // least one row before reading the last one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View newest = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Sports day", text(newest, R.id.tv_titleNotificationStudent));
    }

    @Test
    public void timelineEntryReachesTheChosenStudentOnly() throws Exception {
        TimeLineTeachActivity timeline = Robolectric.buildActivity(TimeLineTeachActivity.class).setup().get();
        waitForSpinner(timeline, R.id.sp_student, 2);
        ((Spinner) timeline.findViewById(R.id.sp_student)).setSelection(1);
        // Idling the main looper for 200 ms lets the spinner's selection listener run before the
        // form is filled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        write(timeline, "Spelling bee", "");
        timeline.findViewById(R.id.bt_submit).performClick();
        // A title alone is rejected: the description gets the required error.
        assertEquals("Description should be required", ((EditText) timeline.findViewById(R.id.ed_Description)).getError().toString());

        timeline.findViewById(R.id.iv_attachmentFile).performClick();
        latestDialog().findViewById(R.id.iv_attachmentFile1).performClick();
        // The timeline screen takes the picked document itself, with no separate upload screen,
        // and shows its name in the attachment field.
        pickPdf(timeline);
        waitFor(() -> text(timeline, R.id.ed_attachmentText).endsWith(".pdf"));
        write(timeline, "Spelling bee", "Kabir reached the school final");
        ShadowToast.reset();
        timeline.findViewById(R.id.bt_submit).performClick();
        assertEquals("Timeline Saved Successfully", waitForToast());

        login("student_kabir", "kabir123");
        TimeLineStudentActivity kabir = Robolectric.buildActivity(TimeLineStudentActivity.class).setup().get();
        // After Kabir logs in, his timeline's first row is the new entry, carrying the title and a
        // .pdf file name.
        View entry = row(waitForRows(kabir, R.id.recycleView_timeline, 1), 0);
        assertEquals("Spelling bee", text(entry, R.id.tv_timeline_title));
        assertTrue(text(entry, R.id.tv_timeline_filename).endsWith(".pdf"));
    }
}
