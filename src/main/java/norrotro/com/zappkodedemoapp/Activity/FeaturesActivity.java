/*
 * Shows a fixed features screen whose only control, the image view, leaves for InfoActivity. The
 * back key does the same, so both exits replace this screen with InfoActivity and finish it.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import norrotro.com.zappkodedemoapp.R;

public class FeaturesActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_features;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with the FeatureScreen
        // style.
        setTheme(R.style.FeatureScreen);
        setContentView(R.layout.activity_features);
        // Window.setNavigationBarColor only exists from API 21, so older devices keep the theme's
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#fff563"));
        }
        iv_features=findViewById(R.id.iv_features);

        iv_features.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i=new Intent(FeaturesActivity.this,InfoActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_features:
                // finish() after startActivity removes this screen from the back stack, so going
                // back from InfoActivity does not return here.
                Intent i=new Intent(FeaturesActivity.this,InfoActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;
        }
    }
}
