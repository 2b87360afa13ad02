/*
 * Shows the how-to-use screen, an image that, like the back key, opens InfoActivity with a
 * slide-right transition and finishes this screen when tapped.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import norrotro.com.zappkodedemoapp.R;

public class HowtoUseActivity extends AppCompatActivity implements View.OnClickListener {

    //        How to use imageview
    private ImageView iv_howtouse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.how_to_use);

        iv_howtouse = findViewById(R.id.iv_howtouse);
        iv_howtouse.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; InfoActivity is then started
        // explicitly instead of relying on it being below in the stack.
        super.onBackPressed();
        Intent intent = new Intent(HowtoUseActivity.this, InfoActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the how-to-use image is registered with this listener, so it is the single case,
        // and being last it needs no break.
        switch (v.getId()) {
            case R.id.iv_howtouse:
                Intent intent = new Intent(HowtoUseActivity.this, InfoActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                finish();
        }
    }

}
