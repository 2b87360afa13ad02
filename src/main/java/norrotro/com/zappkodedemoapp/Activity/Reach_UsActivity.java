/*
 * Shows the school's contact options and turns taps into outside intents: an email draft, the web
 * site in a browser, or a dialog offering two phone numbers to call. Every tappable view,
 * including those inside the call dialog, reports to the one onClick, which maps each group of
 * view ids to a helper. The back key and the top image both return to InfoActivity and finish this
 * screen.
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

import norrotro.com.zappkodedemoapp.R;

public class Reach_UsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_reachus;
    private LinearLayout ll_reachUsEmail, ll_callFirst, ll_callSecond;
    private LinearLayout ll_reachUsWeb;
    private LinearLayout ll_reachUsCall;
    private CardView card_reachUsEmail, cd_callFirst, cd_callSecond;
    private CardView card_reachUsWeb;
    private CardView card_reachUsCall;
    private TextView tv_reachUsEmail, tv_callFirst, tv_callsecond;
    private TextView tv_reachUsWeb;
    private TextView tv_reachUsCallFirst, tv_reachUsCallSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.homework);
        setContentView(R.layout.activity_reach__us);

        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#9b573b"));
        }

        iv_reachus = findViewById(R.id.iv_reachus);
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

        // The card, row and text of each option all share this listener, so a tap anywhere on an
        // option has the same effect; the call-dialog views are wired later, in callDialog.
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
        startActivity(new Intent(Reach_UsActivity.this, InfoActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Several ids map to one case by fall-through; for example, ll_reachUsEmail,
        // tv_reachUsEmail and card_reachUsEmail all send the same email.
        switch (v.getId()) {

            case R.id.iv_reachus:
                startActivity(new Intent(Reach_UsActivity.this, InfoActivity.class));
                finish();
                break;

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
                callDialog();
                break;

            // These ids belong to the call dialog's layout; they reach this switch only after
            // callDialog has registered the activity as their listener.
            case R.id.ll_callFirst:
            case R.id.tv_callFirst:
            case R.id.cd_callFirst:
                sendNumber("5550100101");
                break;

            case R.id.ll_callSecond:
            case R.id.tv_callsecond:
            case R.id.cd_callSecond:
                sendNumber("5550100102");
                break;
        }
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, so it needs the CALL_PHONE runtime
     * permission; without it, the permissions are requested with code 101 and this tap places no
     * call.
     */
    private void sendNumber(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION},
                    101);
            return;
        }
        startActivity(intent);
    }

    /**
     * Each call inflates a fresh dialog view and rebinds the six call fields to it, so those
     * fields always refer to the dialog most recently shown.
     */
    private void callDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.callus, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setView(view);
        ll_callFirst = view.findViewById(R.id.ll_callFirst);
        tv_callFirst = view.findViewById(R.id.tv_callFirst);
        cd_callFirst = view.findViewById(R.id.cd_callFirst);
        ll_callSecond = view.findViewById(R.id.ll_callSecond);
        tv_callsecond = view.findViewById(R.id.tv_callsecond);
        cd_callSecond = view.findViewById(R.id.cd_callSecond);

        ll_callFirst.setOnClickListener(this);
        tv_callFirst.setOnClickListener(this);
        cd_callFirst.setOnClickListener(this);
        ll_callSecond.setOnClickListener(this);
        tv_callsecond.setOnClickListener(this);
        cd_callSecond.setOnClickListener(this);

        AlertDialog alertDialog = mBuilder.create();
        alertDialog.show();
    }

    /**
     * Passes the URL straight to ACTION_VIEW, so the system picks whichever app handles it,
     * normally a browser.
     */
    private void sendWeb(String web) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(web));
        startActivity(intent);
    }

    private void sendEmail(String mailTo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject text here...");
        intent.putExtra(Intent.EXTRA_TEXT, "Body of the content here...");
        intent.putExtra(Intent.EXTRA_CC, "support@demo-school.example");
        intent.setType("text/html");
        // Limiting the intent to the Gmail package means the chooser offers only that app; the
        // subject and body are the fixed texts set above.
        intent.setPackage("com.google.android.gm");
        startActivity(Intent.createChooser(intent, "Send mail"));
    }
}
