/*
 * Static facilities page with only a back control. The dashboard name stored under "c_dashboard"
 * decides where the toolbar icon and back go: "TecherDashBoardActivity" and "InfoActivity" open
 * those screens, and any other value opens StudentDashboardActivity. Unlike its neighbours, it
 * sets no theme before inflating the layout.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * Shows the facilities the school provides. The toolbar icon and back both return to the
 * dashboard recorded under "c_dashboard".
 */
public class Facilities_ProvidedActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarFacilities;
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facilities_provided);
        // Window.setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#8187ff"));
        }
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        iv_toolbarFacilities = findViewById(R.id.iv_toolbarFacilities);
        iv_toolbarFacilities.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarFacilities) {
            backToDashboard();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the screen, and backToDashboard then starts the target
        // screen.
        super.onBackPressed();
        backToDashboard();
    }

    /**
     * Shared by the toolbar icon and back so both pick the same target. Matching is by exact
     * string, and every unmatched value leads to the student dashboard.
     */
    private void backToDashboard() {
        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        } else if (dashBoard.equals("InfoActivity")) {
            startActivity(new Intent(getApplicationContext(), InfoActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        }
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
