/*
 * Shows an About screen where the toolbar icon and the back key both leave for one of three
 * dashboards. The choice comes from a string read once in onCreate through SharePrepDatabase under
 * the key "c_dashboard". "TecherDashBoardActivity" leads to TecherDashBoardActivity,
 * "InfoActivity" leads to InfoActivity, and any other value leads to StudentDashboardActivity.
 * Each exit plays slider_right and then finishes this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView iv_toolbarAbout;
    /**
     * Read once in onCreate, so onClick and onBackPressed compare against the same stored value
     * without going back to preferences.
     */
    String dashBoard;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The navigation bar colour can only be set from API 21 (Lollipop) on, so older devices
        // keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#8187ff"));
        }
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard",getApplicationContext());
        iv_toolbarAbout =findViewById(R.id.iv_toolbarAbout);
        iv_toolbarAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarAbout){
            // This is an exact, case-sensitive match. A stored value that differs by even one
            // character, such as a trailing space, falls through to StudentDashboardActivity.
            if (dashBoard.equals("TecherDashBoardActivity")){
                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }else if (dashBoard.equals("InfoActivity")){
                startActivity(new Intent(getApplicationContext(), InfoActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }else {
                startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }
        }
    }
    public  void onBackPressed() {
        // The base call runs first. The same three-way choice as onClick then starts a dashboard
        // and calls finish.
        super.onBackPressed();
        if (dashBoard.equals("TecherDashBoardActivity")){
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }else if (dashBoard.equals("InfoActivity")){
            startActivity(new Intent(getApplicationContext(), InfoActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }

    }


    }
