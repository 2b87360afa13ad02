/*
 * Menu of download categories. Each text tile opens DownloadCenterActivity and passes a fixed
 * category name in the extra "down", then closes this screen. Back and the toolbar icon return to
 * StudentDashboardActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrotro.com.zappkodedemoapp.R;

/**
 * The download centre: one tile a category, each opening DownloadCenterActivity with the
 * category's name as the extra "down".
 */
public class DownloadFActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;
    private TextView tv_assignments, tv_studyMaterial, tv_syllabus, tv_otherDownload, tv_examSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Download);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_f);
        // Window.setNavigationBarColor exists only from API 21, so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ff837d"));
        }
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        tv_assignments = findViewById(R.id.tv_assignments);
        tv_studyMaterial = findViewById(R.id.tv_studyMaterial);
        tv_syllabus = findViewById(R.id.tv_syllabus);
        tv_otherDownload = findViewById(R.id.tv_otherDownload);
        tv_examSchedule = findViewById(R.id.tv_examSchedule);

        iv_toolbarAbout.setOnClickListener(this);
        tv_assignments.setOnClickListener(this);
        tv_studyMaterial.setOnClickListener(this);
        tv_syllabus.setOnClickListener(this);
        tv_otherDownload.setOnClickListener(this);
        tv_examSchedule.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarAbout:
                onBackPressed();
                break;
            case R.id.tv_assignments:
                // The strings passed here become the "down" extra unchanged. The receiving screen
                // sees exactly these names, spaces and case included.
                open("Assignments");
                break;
            case R.id.tv_studyMaterial:
                open("Study Material");
                break;
            case R.id.tv_syllabus:
                open("Syllabus");
                break;
            case R.id.tv_otherDownload:
                open("Other Download");
                break;
            case R.id.tv_examSchedule:
                open("Exam Schedule Download");
                break;
        }
    }

    /**
     * Starts the download list for one category with a left-slide animation. It then finishes this
     * screen, taking it off the back stack.
     */
    private void open(String category) {
        startActivity(new Intent(getApplicationContext(), DownloadCenterActivity.class).putExtra("down", category));
        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
