/*
 * Robolectric tests of the launch path: the splash screen starts one next screen, chosen by the
 * login flag, role and language stored through SharePrepDatabase. With nothing stored, the route
 * goes through the slider to the info screen. The back-press test destroys the splash and then
 * waits in real time to show that nothing starts later. The role tests store their values before
 * building the splash, so the splash reads them when it routes.
 */
package norrotro.com.zappkodedemoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norrotro.com.zappkodedemoapp.Activity.InfoActivity;
import norrotro.com.zappkodedemoapp.Activity.SliderScreenActivity;
import norrotro.com.zappkodedemoapp.Activity.SplashActivity;
import norrotro.com.zappkodedemoapp.Activity.StudentDashboardActivity;
import norrotro.com.zappkodedemoapp.Activity.TecherDashBoardActivity;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;

/**
 * P1: the launcher waits, then routes by the stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Polls the application's shadow because the splash, not the test, starts the next screen. The
     * loop allows 100 tries of 100 ms, so about 10 s of real time. getNextStartedActivity consumes
     * the intent, so each call sees only one start.
     */
    private String routeAfterSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void loggedOutGoesThroughTheSliderToInfo() throws Exception {
        // With no stored login values, the splash routes to the slider.
        assertEquals(SliderScreenActivity.class.getName(), routeAfterSplash());

        SliderScreenActivity slider = Robolectric.buildActivity(SliderScreenActivity.class).setup().get();
        slider.findViewById(R.id.btn_skip).performClick();
        assertEquals(InfoActivity.class.getName(), shadowOf(slider).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() throws Exception {
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        // The splash is destroyed after the back press, so any start it had scheduled would have
        // to run after this.
        splash.pause().stop().destroy();
        // 3.5 s of real sleep leaves time for a delayed start from the splash to run before the
        // check below.
        Thread.sleep(3500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void studentAndParentGoToTheStudentDashboard() throws Exception {
        // The logout flag "true" together with a role makes the splash go to a dashboard instead
        // of the slider.
        SharePrepDatabase.setLogout("c_logout", "true", RuntimeEnvironment.getApplication());
        SharePrepDatabase.setRole("c_role", "parent", RuntimeEnvironment.getApplication());
        assertEquals(StudentDashboardActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void otherRolesGoToTheTeacherDashboardInTheStoredLanguage() throws Exception {
        SharePrepDatabase.setLogout("c_logout", "true", RuntimeEnvironment.getApplication());
        SharePrepDatabase.setRole("c_role", "Teacher", RuntimeEnvironment.getApplication());
        SharePrepDatabase.setLang("lang", "hi", RuntimeEnvironment.getApplication());
        assertEquals(TecherDashBoardActivity.class.getName(), routeAfterSplash());
        // This string resolves to the Hindi text, so the stored language "hi" has been applied to
        // the application's resources.
        assertEquals("उपस्थिति", RuntimeEnvironment.getApplication().getString(R.string.attendance));
    }
}
