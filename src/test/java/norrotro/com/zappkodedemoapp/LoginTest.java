/*
 * Exercises sign-in, the forgot-password form and the landing page's enquiry dialog through their
 * real views against the SchoolServer. A successful login is judged by the dashboard LoginActivity
 * starts next and by the profile values SharePrepDatabase then returns. Failures are judged by the
 * toast text or by errors set on the input fields. The signIn and forget helpers only fill in and
 * submit a form, leaving each test to wait for the outcome it expects. Several tests check two
 * outcomes in a row and reset ShadowToast between them, because the toast wait returns as soon as
 * any latest toast exists.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import norrotro.com.zappkodedemoapp.Activity.ForgetPasswordActivity;
import norrotro.com.zappkodedemoapp.Activity.InfoActivity;
import norrotro.com.zappkodedemoapp.Activity.LoginActivity;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;

/**
 * P5 login, P6 forgot password and P3 the enquiry form, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Application context that SharePrepDatabase reads the stored login values from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Unlike SchoolServerHelper.login, signIn never calls server() itself, so the server is
     * started here once before any test submits a form.
     */
    @BeforeClass
    public static void startServer() {
        server();
    }

    private LoginActivity signIn(String username, String password) {
        // A fresh LoginActivity for each call, so typed text and field errors from an earlier
        // attempt do not carry over.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.findViewById(android.R.id.content), R.id.ed_loginUsername, username);
        type(activity.findViewById(android.R.id.content), R.id.ed_loginPassword, password);
        activity.findViewById(R.id.bt_loginSignIn).performClick();
        // Returns without waiting; the caller then waits for a start, a toast or a field error.
        return activity;
    }

    @Test
    public void parentReachesTheStudentDashboardWithTheProfileStored() {
        LoginActivity activity = signIn("parent_sharma", "pass1234");
        assertEquals("StudentDashboardActivity", waitForStart(activity));
        // Each getter takes the key the value was stored under; together they show that a parent
        // login stores the student, class and sibling details.
        assertEquals("1", SharePrepDatabase.getUserNId("c_id", context));
        assertEquals("Aarav Sharma", SharePrepDatabase.getStudent("c_studentName", context));
        assertEquals("1", SharePrepDatabase.getClass_ID("c_classId", context));
        assertEquals("Diya Sharma", SharePrepDatabase.getSibling_Name("c_sibling_name", context));
    }

    @Test
    public void teacherLogsInWithEmailToTheTeacherDashboard() {
        // A teacher signs in with an email address and lands on a different dashboard than a
        // parent.
        LoginActivity activity = signIn("priya@school.example", "teach123");
        assertEquals("TecherDashBoardActivity", waitForStart(activity));
        assertEquals("Class 5", SharePrepDatabase.getClass("c_class", context));
        assertEquals("teach123", SharePrepDatabase.getT_Password("t_password", context));
        assertEquals("3", SharePrepDatabase.getParent_Id("parent_id", context));
    }

    @Test
    public void teacherWithoutAClassHasNoneStored() {
        assertEquals("TecherDashBoardActivity", waitForStart(signIn("rohan@school.example", "rohan123")));
        // A teacher with no class leaves the stored class as the empty string.
        assertEquals("", SharePrepDatabase.getClass("c_class", context));
    }

    @Test
    public void theServerRefusesWrongPasswordsAndDisabledAccounts() {
        signIn("parent_sharma", "wrong99");
        assertEquals("Invalid Username or Password", waitForToast());
        ShadowToast.reset();
        signIn("priya@school.example", "wrong99");
        assertEquals("Invalid Username or Password", waitForToast());
        ShadowToast.reset();
        // This account is refused with the disabled-account message instead of the
        // invalid-credentials one.
        signIn("parent_rao", "rao12345");
        assertEquals("Your account is disabled please contact to administrator", waitForToast());
    }

    @Test
    public void emptyUsernameAndShortPasswordAreStoppedBeforeTheServer() {
        // An empty username is caught by the form itself and reported as an error on the field.
        LoginActivity activity = signIn("", "pass1234");
        assertEquals("Useraname should be Required", ((EditText) activity.findViewById(R.id.ed_loginUsername)).getError().toString());
        // Three characters fall under the four-character minimum.
        activity = signIn("parent_sharma", "abc");
        assertEquals("Password should be of minimum 4 Charater", ((EditText) activity.findViewById(R.id.ed_loginPassword)).getError().toString());
        // Neither attempt has shown a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePasswordStartsHiddenAndTheEyeShowsIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.ed_loginPassword);
        // The field starts masked with the show icon gone; tapping ib_invisible unmasks it and
        // shows ib_visible.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.GONE, activity.findViewById(R.id.ib_visible).getVisibility());
        activity.findViewById(R.id.ib_invisible).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_visible).getVisibility());
    }

    /**
     * Selects the role radio button by its id, fills the three fields (the number goes into
     * ed_dob) and submits without waiting.
     */
    private ForgetPasswordActivity forget(int role, String first, String last, String number) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        activity.findViewById(role).performClick();
        type(activity.findViewById(android.R.id.content), R.id.ed_firstName, first);
        type(activity.findViewById(android.R.id.content), R.id.ed_LastName, last);
        type(activity.findViewById(android.R.id.content), R.id.ed_dob, number);
        activity.findViewById(R.id.bt_forgetSubmit).performClick();
        return activity;
    }

    @Test
    public void forgotPasswordForParentAndTeacher() {
        ForgetPasswordActivity parent = forget(R.id.rb_parent, "Aarav", "Sharma", "A101");
        // Parent and teacher requests answer with different success toasts.
        assertEquals("Password sent Successfully", waitForToast());
        assertEquals("LoginActivity", waitForStart(parent));
        // After the return to LoginActivity, nothing else was started.
        assertNull(shadowOf(parent).getNextStartedActivity());
        ShadowToast.reset();
        ForgetPasswordActivity teacher = forget(R.id.rb_teacher, "Priya", "Desai", "T001");
        assertEquals("success", waitForToast());
        assertEquals("LoginActivity", waitForStart(teacher));
        assertNull(shadowOf(teacher).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordForAnUnknownUserStaysOnTheForm() {
        ForgetPasswordActivity parent = forget(R.id.rb_parent, "Nobody", "Here", "A999");
        // Unknown details get the same Invalid User toast for both roles.
        assertEquals("Invalid User", waitForToast());
        ShadowToast.reset();
        ForgetPasswordActivity teacher = forget(R.id.rb_teacher, "Nobody", "Here", "T999");
        assertEquals("Invalid User", waitForToast());
        assertNull(shadowOf(parent).getNextStartedActivity());
        assertNull(shadowOf(teacher).getNextStartedActivity());
        // The teacher form also stays open instead of finishing.
        assertFalse(teacher.isFinishing());
    }

    @Test
    public void enquiryFromTheLandingPageIsStored() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        activity.findViewById(R.id.imageView_enquiry).performClick();
        // The enquiry form opens as a dialog, so its fields are filled through the Dialog overload
        // of type.
        android.app.Dialog dialog = latestDialog();
        type(dialog, R.id.ed_enquiryName, "Meera Iyer");
        type(dialog, R.id.ed_enquiryEmail, "meera@mail.example");
        type(dialog, R.id.ed_enquiryMobileN, "9876543210");
        type(dialog, R.id.ed_enquirySubject, "Admission");
        type(dialog, R.id.ed_enquiryComment, "Seats in Class 5?");
        dialog.findViewById(R.id.bt_enquirySubmit).performClick();
        assertEquals("Enquiry Sent successfully", waitForToast());
        // The comment is stored as the description of the row found by name; get(0) needs at least
        // one such row.
        assertEquals("Seats in Class 5?", server().rows("enquiries", "name", "Meera Iyer").get(0).get("description").getAsString());
    }

    @Test
    public void enquiryWithoutAMobileNumberShowsItsError() {
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        activity.findViewById(R.id.imageView_enquiry).performClick();
        android.app.Dialog dialog = latestDialog();
        type(dialog, R.id.ed_enquiryName, "Meera Iyer");
        // Only the name is filled, and the mobile number is the field reported.
        dialog.findViewById(R.id.bt_enquirySubmit).performClick();
        assertEquals("Mobile Number is Required", ((EditText) dialog.findViewById(R.id.ed_enquiryMobileN)).getError().toString());
    }
}
