/*
 * Displays the school timing screen and returns to the right dashboard. onCreate reads the stored
 * "c_dashboard" value once. The toolbar icon and Back both compare that value with
 * "TecherDashBoardActivity": a match opens the teacher dashboard, and any other value opens the
 * student dashboard. Either way the return uses a slide animation and then finishes this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class SchoolTimeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "SchoolTimeActivity";


    /**
     * Read once in onCreate and must be non-null, because onClick and onBackPressed call equals on
     * it.
     */
    String dashBoard;
    private TextView tv_schoolTime;
    private ImageView iv_toolbarSchoolTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setNavigationBarColor(Color.parseColor("#8187ff"));

        }

        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        Log.d("DashBoard ", " Name = " + dashBoard);

        tv_schoolTime = findViewById(R.id.tv_schoolTime);

        iv_toolbarSchoolTime = findViewById(R.id.iv_toolbarSchoolTime);

        iv_toolbarSchoolTime.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {

            case R.id.iv_toolbarSchoolTime:

                // Only the exact string "TecherDashBoardActivity" selects the teacher dashboard;
                // an empty or unknown value goes to the student one.
                if (dashBoard.equals("TecherDashBoardActivity"))
                {
                    Intent intent = new Intent(getApplicationContext(), TecherDashBoardActivity.class);
                    startActivity(intent);
                    // Must follow startActivity to take effect; the same slide animation is used
                    // for both enter and exit.
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();

                }
                else
                {
                    Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }


                break;

        }

    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity, but the dashboard start below still runs, so Back
        // never simply returns to the previous screen.
        super.onBackPressed();

        if (dashBoard.equals("TecherDashBoardActivity"))
        {
            Intent intent = new Intent(getApplicationContext(), TecherDashBoardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();

        }
        else
        {
            Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }
    }
}
