/*
 * Shows a splash screen for `delay` milliseconds and then routes the user. A java.util.Timer runs
 * the routing task on the timer's own thread. If the stored "c_logout" value is "true", the task
 * applies the stored "lang" locale and opens the student dashboard for the roles student and
 * parent, or the teacher dashboard for any other role. Any other stored value opens
 * SliderScreenActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.profile_image.LocaleHelper;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Milliseconds passed to timer.schedule, giving a 3000 ms splash.
     */
    long delay = 3000;
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so that the window is created with the splash theme.
        setTheme(R.style.SplashScreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                finish();

                String loggedIn = SharePrepDatabase.getLogout("c_logout", getApplicationContext());

                // The stored value must be non-null because equals is called on it; only the exact
                // string "true" leads to a dashboard.
                if (loggedIn.equals("true")) {

                    String role = SharePrepDatabase.getRole("c_role", getApplicationContext());


                    // Every role other than "student" or "parent", including an empty one, goes to
                    // the teacher dashboard.
                    if (role.equals("student") || role.equals("parent")) {
                        LocaleHelper.setLocale(SplashActivity.this, SharePrepDatabase.getLang("lang", getApplicationContext()));
                        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                        finish();
                    } else {
                        // The locale is applied before the dashboard is started; the
                        // SliderScreenActivity path below sets no locale.
                        LocaleHelper.setLocale(SplashActivity.this, SharePrepDatabase.getLang("lang", getApplicationContext()));
                        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                        finish();
                    }

                } else {
                    startActivity(new Intent(getApplicationContext(), SliderScreenActivity.class));
                }
            }
        }, delay);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, which leads to onDestroy and cancels a task that has not
        // yet run.
        super.onBackPressed();
        finish();
    }

    // Stops the routing when the user leaves first, and ends the timer's thread once it has run.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
