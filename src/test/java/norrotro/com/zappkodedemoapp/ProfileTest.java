/*
 * Checks the profile screen, its edit form and password changes for a student, a parent and a
 * teacher, with each test logging in itself through SchoolServerHelper.login. Results are read
 * from the screens, from the server's rows and from shared preferences via stored(). Tests that
 * change a password or an address on the server write the original value back afterwards, because
 * logins in other tests use the original credentials.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import norrotro.com.zappkodedemoapp.Activity.ChangePasswordActivity;
import norrotro.com.zappkodedemoapp.Activity.EditProfileActivity;
import norrotro.com.zappkodedemoapp.Activity.ProfileActivity;
import norrotro.com.zappkodedemoapp.Activity.StudentDashboardActivity;

/**
 * S2 profile and edit profile, S3 change password for a student, a parent and a teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void profileShowsTheStoredProfileAndEditingSavesIt() {
        login("parent_sharma", "pass1234");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Aarav Sharma", text(profile, R.id.tv_usernameProfile));
        assertEquals("rajesh@mail.example", text(profile, R.id.tv_fatherEmailProfile));
        profile.findViewById(R.id.tv_editprofile).performClick();
        assertEquals("EditProfileActivity", waitForStart(profile));

        // Built directly, because the start requested above is only recorded.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(edit.findViewById(android.R.id.content), R.id.ed_addressProfile, "22 New Street, Pune");
        type(edit.findViewById(android.R.id.content), R.id.ed_contactProfile, "9876511111");
        // Clears earlier toasts so the wait below sees only the answer to the save.
        ShadowToast.reset();
        edit.findViewById(R.id.tv_saveProfile).performClick();
        assertEquals("Record updated successfully", waitForToast());
        assertEquals("ProfileActivity", waitForStart(edit));
        // The new address reaches the server's students row with id 1.
        assertEquals("22 New Street, Pune", server().row("students", "id", "1").get("address").getAsString());
        // A freshly built profile screen shows both edited values.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("22 New Street, Pune", text(profile, R.id.tv_addressProfile));
        assertEquals("9876511111", text(profile, R.id.tv_contactNoProfile));
    }

    @Test
    public void profileShowsTheServersAnswer() {
        login("parent_sharma", "pass1234");
        // The server row is edited after login, so the address the screen finally shows was
        // fetched after the change.
        com.google.gson.JsonObject aarav = server().row("students", "id", "1");
        String address = aarav.get("address").getAsString();
        aarav.addProperty("address", "9 Lake Road, Pune");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> text(profile, R.id.tv_addressProfile).equals("9 Lake Road, Pune"));
        // Writes the original address back for other tests.
        aarav.addProperty("address", address);
    }

    @Test
    public void aContactOfOtherThanTenDigitsIsRefused() {
        login("parent_sharma", "pass1234");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Five digits instead of ten.
        type(edit.findViewById(android.R.id.content), R.id.ed_contactProfile, "98765");
        edit.findViewById(R.id.tv_saveProfile).performClick();
        assertEquals("Mobile number should be minimum 10 digit", ((EditText) edit.findViewById(R.id.ed_contactProfile)).getError().toString());
    }

    private ChangePasswordActivity change(String old, String now, String again) {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity.findViewById(android.R.id.content), R.id.ed_oldPassword, old);
        type(activity.findViewById(android.R.id.content), R.id.ed_newPassword, now);
        type(activity.findViewById(android.R.id.content), R.id.ed_confirmPassword, again);
        activity.findViewById(R.id.bt_changePassword).performClick();
        return activity;
    }

    @Test
    public void studentChangesPasswordAndLogsInWithTheNewOne() {
        login("student_kabir", "kabir123");
        // A wrong old password is refused with a toast.
        Activity wrong = change("nope1234", "kabir999", "kabir999");
        assertEquals("Old password does not match", waitForToast());
        ShadowToast.reset();
        Activity changed = change("kabir123", "kabir999", "kabir999");
        assertEquals("success", waitForToast());
        assertEquals("StudentDashboardActivity", waitForStart(changed));
        // login returns the dashboard's name, so a match shows the new password is accepted.
        assertEquals("StudentDashboardActivity", login("student_kabir", "kabir999"));
        // Restores the original password for later logins.
        server().row("users", "username", "student_kabir").addProperty("password", "kabir123");

        login("parent_sharma", "pass1234");
        StudentDashboardActivity aarav = Robolectric.buildActivity(StudentDashboardActivity.class).setup().get();
        ((NavigationView) aarav.findViewById(R.id.nevigationView)).getMenu().performIdentifierAction(R.id.Sibling, 0);
        waitFor(() -> stored("c_id").equals("2"));
        ShadowToast.reset();
        // Changes the password while the sibling is selected.
        change("pass1234", "pass9999", "pass9999");
        assertEquals("success", waitForToast());
        // The change lands on the parent's users row.
        assertEquals("pass9999", server().row("users", "username", "parent_sharma").get("password").getAsString());
        server().row("users", "username", "parent_sharma").addProperty("password", "pass1234");
    }

    @Test
    public void teacherChangesPasswordAndTheStoredOneFollows() {
        login("rohan@school.example", "rohan123");
        ChangePasswordActivity mismatch = change("rohan123", "rohan999", "rohan998");
        // A confirmation that differs is caught on the form as an error on the confirm field.
        assertEquals("Password does not match", ((EditText) mismatch.findViewById(R.id.ed_confirmPassword)).getError().toString());
        Activity changed = change("rohan123", "rohan999", "rohan999");
        assertEquals("TecherDashBoardActivity", waitForStart(changed));
        // The stored teacher password follows the change.
        assertEquals("rohan999", stored("t_password"));
        assertEquals("TecherDashBoardActivity", login("rohan@school.example", "rohan999"));
        // Writes the original password back into teachers row 2.
        server().row("teachers", "id", "2").addProperty("password", "rohan123");
    }
}
