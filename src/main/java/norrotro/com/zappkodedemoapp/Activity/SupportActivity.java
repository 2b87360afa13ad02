/*
 * A support screen that offers a phone call, an email to support, and a way back to the dashboard
 * the user came from. The dashboard name is read from preferences once in onCreate. Both the
 * toolbar back icon and the Back key compare that name with "TecherDashBoardActivity" to choose
 * the teacher or the student dashboard. Either way, this screen finishes with the same slide
 * animation.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class SupportActivity extends AppCompatActivity {
    TextView tv_supportCall, tv_supportemail;
    /**
     * Read once in onCreate. It must be non-null before either back path runs, because both paths
     * call equals on it.
     */
    String dashBoard;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        // setNavigationBarColor exists only from API 21, so older devices keep their default
        // navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#8187ff"));
        }
        tv_supportCall=findViewById(R.id.tv_supportCall);
        tv_supportemail=findViewById(R.id.tv_supportemail);
        // Any value other than exactly "TecherDashBoardActivity", including a different case,
        // sends the user to the student dashboard.
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        back = findViewById(R.id.iv_toolbarback);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dashBoard.equals("TecherDashBoardActivity")) {
                    startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                    // Called right after startActivity so that the animation applies to this
                    // switch of screens.
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                    overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                    finish();
                }
            }
        });
        tv_supportCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:910000000000"));
                // ACTION_CALL dials straight away and needs the CALL_PHONE permission at runtime.
                // If the permission is missing, the code only requests it (request code 101) and
                // returns, so the user has to tap again after granting it.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SupportActivity.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    return;
                }
                startActivity(callIntent);
            }
        });

       tv_supportemail.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent email = new Intent(Intent.ACTION_SEND);
               email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@schoolapp.example"});
               email.putExtra(Intent.EXTRA_SUBJECT, "Subject text here...");
               email.putExtra(Intent.EXTRA_TEXT, "Body of the content here...");
               email.putExtra(Intent.EXTRA_CC, new String[]{"support@schoolapp.example"});
               email.setType("text/html");
               // Tying the intent to one package limits the chooser to that app. The same
               // recipient is set both as To and as CC.
               email.setPackage("com.google.android.gm");
               startActivity(Intent.createChooser(email, "Send mail"));
           }
       });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same routing as the toolbar icon, applied after the default Back handling.
        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
            finish();
        }
    }
}
