/*
 * Robolectric tests of the student dashboard against the SchoolServerHelper test server. Before
 * each test the parent account logs in and a fresh dashboard is built. The tests then drive its
 * cards, its drawer menu and its dialogs. Each check compares started screens, stored preferences,
 * header texts or toasts with rows held by server(). Activity starts are read with waitForStart,
 * and dialogs with latestDialog.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import norrotro.com.zappkodedemoapp.Activity.StudentDashboardActivity;

/**
 * S1: the student dashboard after a parent's login.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentDashboardTest {

    /**
     * Both fields are rebuilt by logIn before each test, so no test sees another's dashboard.
     */
    private StudentDashboardActivity dashboard;
    private NavigationView nav;

    @Before
    public void logIn() {
        // login returns the name of the screen the login opens. Asserting it stops every test at
        // once if the parent login fails.
        assertEquals("StudentDashboardActivity", login("parent_sharma", "pass1234"));
        dashboard = Robolectric.buildActivity(StudentDashboardActivity.class).setup().get();
        nav = dashboard.findViewById(R.id.nevigationView);
    }

    /**
     * Reads a TextView in the drawer's first header view, where the profile and session are shown.
     */
    private String header(int id) {
        return ((TextView) nav.getHeaderView(0).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileAndTheServersCountsAndRegistersTheDevice() {
        assertEquals("Rajesh Sharma", header(R.id.tv_nameDash));
        assertEquals("aarav@mail.example", header(R.id.tv_emailDash));
        assertEquals("2026-27", header(R.id.tv_session));
        // The dashboard also stores the shown session under old_c_session.
        assertEquals("2026-27", stored("old_c_session"));
        // The badge counts arrive asynchronously, so the test waits until both texts are non-empty
        // before comparing them.
        waitFor(() -> text(dashboard, R.id.tv_notiResult).length() > 0 && text(dashboard, R.id.tv_notiAttendence).length() > 0);
        // Expected counts come from the server's own tables: attendance rows for student_id 1 and
        // exam rows for class_id 1.
        assertEquals("" + server().rows("attendance", "student_id", "1").size(), text(dashboard, R.id.tv_notiAttendence));
        assertEquals("" + server().rows("exams", "class_id", "1").size(), text(dashboard, R.id.tv_notiResult));
        // Device registration is also asynchronous. The test passes once a device_tokens row
        // exists for user_id 1.
        waitFor(() -> !server().rows("device_tokens", "user_id", "1").isEmpty());
    }

    @Test
    public void cardsAndDrawerItemsOpenTheirScreens() {
        // cards[i] is paired with screens[i] by index. Each click must start exactly that screen.
        int[][] cards = {{R.id.card_attendanceDash}, {R.id.tv_feesDash}, {R.id.iv_galleryDash}, {R.id.ll_homeworkDash},
                {R.id.card_notificationDash}, {R.id.card_resultDash}};
        String[] screens = {"AttendanceActivity", "LeaveActivity", "DownloadFActivity", "HomeWorkStudentActivity",
                "NotificationStudentActivity", "ResultActivity"};
        for (int i = 0; i < cards.length; i++) {
            dashboard.findViewById(cards[i][0]).performClick();
            // waitForStart consumes the started intent, so the next iteration sees only its own
            // click.
            assertEquals(screens[i], waitForStart(dashboard));
        }
        int[] items = {R.id.transport, R.id.exam_stud, R.id.Fun_N_Learn, R.id.chngpass_stud, R.id.facilities_stud, R.id.event_stud,
                R.id.timeline, R.id.timetable, R.id.subjectTeacherName, R.id.libary_book, R.id.gallery, R.id.profile, R.id.support};
        String[] opened = {"FeesActivity", "ExamStudentActivity", "FunNLearn_StudentActivity", "ChangePasswordActivity",
                "Facilities_ProvidedActivity", "EventActivity", "TimeLineStudentActivity", "TimeTableActivity",
                "Subject_TeacherNameActivity", "Libary_BookActivity", "Album_Activity", "ProfileActivity", "SupportActivity"};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item's selection handler as a drawer tap would.
            // items[i] pairs with opened[i].
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(opened[i], waitForStart(dashboard));
        }
    }

    @Test
    public void logoutAsksThenClearsTheLogin() {
        nav.getMenu().performIdentifierAction(R.id.logout_stud, 0);
        Dialog ask = latestDialog();
        // "No" closes the dialog and leaves the stored login flag at "true".
        ask.findViewById(R.id.bt_no).performClick();
        assertFalse(ask.isShowing());
        assertEquals("true", stored("c_logout"));
        nav.getMenu().performIdentifierAction(R.id.logout_stud, 0);
        // "Yes" writes "false" to c_logout and then opens the login screen.
        latestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("false", stored("c_logout"));
        assertEquals("LoginActivity", waitForStart(dashboard));
    }

    @Test
    public void languageSwitchChangesTheStrings() {
        nav.getMenu().performIdentifierAction(R.id.lang, 0);
        // Choosing Marathi stores "mr" and switches the application's strings, as the next two
        // assertions show.
        latestDialog().findViewById(R.id.tv_marathi).performClick();
        assertEquals("mr", stored("lang"));
        assertEquals("हजेरी", RuntimeEnvironment.getApplication().getString(R.string.attendance));
    }

    @Test
    public void siblingSwitchOpensTheSistersDashboard() {
        // The sibling item restarts the dashboard with the sibling's id 2 and name stored in place
        // of the current student.
        nav.getMenu().performIdentifierAction(R.id.Sibling, 0);
        assertEquals("StudentDashboardActivity", waitForStart(dashboard));
        assertEquals("2", stored("c_id"));
        assertEquals("Diya Sharma", stored("c_studentName"));
    }

    @Test
    public void aStudentWithoutSiblingIsTold() {
        // This login's return value is not checked. The test relies on it only to switch the
        // stored user to one without a sibling.
        login("student_kabir", "kabir123");
        StudentDashboardActivity kabir = Robolectric.buildActivity(StudentDashboardActivity.class).setup().get();
        // The toast shadow is cleared so waitForToast returns the sibling message and not an
        // earlier toast.
        ShadowToast.reset();
        ((NavigationView) kabir.findViewById(R.id.nevigationView)).getMenu().performIdentifierAction(R.id.Sibling, 0);
        // The expected text includes its trailing space and must match exactly.
        assertEquals("No Sibling ", waitForToast());
    }
}
