/*
 * Shows the contact screen and sends every tap through one click handler, which opens an email
 * chooser, opens a web page, or shows a dialog of two phone numbers to dial. onCreate reads which
 * dashboard opened the screen from shared preferences into dashBoard. Both the back key and the
 * header image use it to return to the teacher or the student dashboard. The call dialog's rows
 * are wired to the same onClick, so a call can only start after callDialog has inflated them and a
 * row is tapped. sendNumber then needs the CALL_PHONE permission before it starts the call.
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
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The call-dialog views (the ll_call, tv_call and cd_call fields) stay null until callDialog
     * inflates them, and each time the dialog opens they are reassigned to the new dialog's views.
     */
    private LinearLayout ll_reachUsEmail, ll_reachUsWeb, ll_reachUsCall, ll_callFirst, ll_callSecond;
    private TextView tv_reachUsEmail, tv_reachUsWeb, tv_reachUsCallFirst, tv_titleContactUs, tv_callFirst, tv_callsecond, tv_reachUsCallSecond;
    private CardView card_reachUsEmail, card_reachUsWeb, card_reachUsCall, cd_callFirst, cd_callSecond;
    /**
     * Dashboard name saved under the c_dashboard key. Only the exact value TecherDashBoardActivity
     * leads back to the teacher dashboard; any other value leads to the student dashboard.
     */
    String dashBoard;
    private ImageView iv_reachus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout resolves its
        // attributes from it.
        setTheme(R.style.homework);
        setContentView(R.layout.activity_reach__us);
        // Setting the navigation bar color is only available from Lollipop (API 21), so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#9b573b"));
        }
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        iv_reachus = findViewById(R.id.iv_reachus);
        tv_titleContactUs = findViewById(R.id.tv_titleContactUs);
        tv_titleContactUs.setText(R.string.contact_us);

        ll_reachUsEmail = findViewById(R.id.ll_reachUsEmail);
        tv_reachUsEmail = findViewById(R.id.tv_reachUsEmail);
        card_reachUsEmail = findViewById(R.id.card_reachUsEmail);

        ll_reachUsWeb = findViewById(R.id.ll_reachUsWeb);
        tv_reachUsWeb = findViewById(R.id.tv_reachUsWeb);
        card_reachUsWeb = findViewById(R.id.card_reachUsWeb);

        ll_reachUsCall = findViewById(R.id.ll_reachUsCall);
        tv_reachUsCallFirst = findViewById(R.id.tv_reachUsCallFirst);
        card_reachUsCall = findViewById(R.id.card_reachUsCall);
        tv_reachUsCallSecond = findViewById(R.id.tv_reachUsCallSecond);

        // The header image, rows, labels and cards all report to onClick, which tells them apart
        // by view id. The row, text and card of one entry share a case, so tapping anywhere on
        // that entry does the same thing.
        iv_reachus.setOnClickListener(this);

        ll_reachUsEmail.setOnClickListener(this);
        tv_reachUsEmail.setOnClickListener(this);
        card_reachUsEmail.setOnClickListener(this);

        ll_reachUsWeb.setOnClickListener(this);
        tv_reachUsWeb.setOnClickListener(this);
        card_reachUsWeb.setOnClickListener(this);

        ll_reachUsCall.setOnClickListener(this);
        tv_reachUsCallFirst.setOnClickListener(this);
        card_reachUsCall.setOnClickListener(this);
        tv_reachUsCallSecond.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both branches start a dashboard with the slide animation and finish this activity. The
        // header image case in onClick repeats the same choice.
        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids from the call dialog layout also arrive here, because callDialog registers this
        // activity as their click listener.
        switch (v.getId()) {
            case R.id.ll_reachUsEmail:
            case R.id.tv_reachUsEmail:
            case R.id.card_reachUsEmail:
                sendEmail("support@demo-school.example");
                break;

            case R.id.ll_reachUsWeb:
            case R.id.tv_reachUsWeb:
            case R.id.card_reachUsWeb:
                sendWeb("http://www.demo-school.example/");
                break;

            case R.id.ll_reachUsCall:
            case R.id.tv_reachUsCallFirst:
            case R.id.card_reachUsCall:
                // The call entry opens a chooser dialog of two numbers instead of dialing
                // directly.
                callDialog();
                break;

            case R.id.tv_callFirst:
            case R.id.ll_callFirst:
            case R.id.cd_callFirst: {
                // Dialing goes through sendNumber, which may ask for permission instead of placing
                // the call.
                sendNumber("5550100001");
            }
            break;

            case R.id.tv_callsecond:
            case R.id.cd_callSecond:
            case R.id.ll_callSecond: {
                sendNumber("5550100002");
            }
            break;

            case R.id.iv_reachus: {

                if (dashBoard.equals("TecherDashBoardActivity")) {
                    startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }
            }
            break;
        }

    }

    private void showToast(String myToast) {
        Toast.makeText(this, myToast, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds an ACTION_CALL intent whose URI is "tel:" plus the digits, so the number 123 becomes
     * tel:123. If CALL_PHONE is not granted, it requests the permissions with request code 101 and
     * returns, so that tap places no call. If it is granted, ACTION_CALL starts the call at once,
     * without a dialer confirmation step.
     */
    private void sendNumber(String number) {
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ContactUsActivity.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
            return;
        } else {
            startActivity(call);

        }
    }

    /**
     * Inflates the call layout with no parent, since the AlertDialog supplies the container. It
     * then looks up the number rows inside that inflated view rather than the activity layout, and
     * routes their clicks back to onClick.
     */
    private void callDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View df = inflater.inflate(R.layout.callus, null);
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setView(df);
        ll_callFirst = df.findViewById(R.id.ll_callFirst);
        tv_callFirst = df.findViewById(R.id.tv_callFirst);
        cd_callFirst = df.findViewById(R.id.cd_callFirst);

        ll_callSecond = df.findViewById(R.id.ll_callSecond);
        tv_callsecond = df.findViewById(R.id.tv_callsecond);
        cd_callSecond = df.findViewById(R.id.cd_callSecond);

        ll_callFirst.setOnClickListener(this);
        tv_callFirst.setOnClickListener(this);
        cd_callFirst.setOnClickListener(this);

        ll_callSecond.setOnClickListener(this);
        tv_callsecond.setOnClickListener(this);
        cd_callSecond.setOnClickListener(this);


        android.support.v7.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, normally a browser.
     */
    private void sendWeb(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    //Method to Send Email
    private void sendEmail(String recipient) {
        //Getting content for email
        String subject = "Subject text here...";
        String message = "Body of the content here...";

        //Creating the Gmail send intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects a String array, so the single recipient is wrapped in a one-element
        // array.
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_CC, "support@demo-school.example");
        intent.setType("text/html");
        // setPackage limits the send to that one mail app package, and createChooser wraps the
        // intent so the picker shows the given title.
        intent.setPackage("com.google.android.gm");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }
}
