/*
 * Shows three text pages in a ViewPager, with a row of dots that marks the current page. Next
 * advances the pages; on the last page it reads Got it, and from there it opens InfoActivity and
 * finishes, as Skip does from any page. addBottomDots rebuilds the dots and the button label on
 * every page change, so both come only from the current index and PAGES.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import norrotro.com.zappkodedemoapp.R;

/**
 * The intro pages shown to a user who is not logged in. Skip, or Next on the last page, opens
 * InfoActivity, the public landing page.
 */
public class SliderScreenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The page count, the dots and the last-page test all follow the length of this array.
     */
    private static final String[] PAGES = {
            "Follow attendance, leave and fees",
            "See exams, results and homework",
            "Get the school's notices and events"
    };

    private ViewPager view_pager;
    private LinearLayout layoutDots;
    private Button btn_skip, btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SplashScreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_screen);

        view_pager = findViewById(R.id.view_pager);
        layoutDots = findViewById(R.id.layoutDots);
        btn_skip = findViewById(R.id.btn_skip);
        btn_next = findViewById(R.id.btn_next);

        view_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a centered TextView built in code; no page layout is inflated.
                TextView page = new TextView(SliderScreenActivity.this);
                page.setText(PAGES[position]);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added when the pager drops that page.
                container.removeView((View) object);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }
        });
        // Called once for page 0, because onPageSelected is not fired for the starting page.
        addBottomDots(0);

        btn_skip.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    private void addBottomDots(int currentPage) {
        // Cleared first, so each call leaves exactly PAGES.length dots rather than adding another
        // row.
        layoutDots.removeAllViews();
        for (int i = 0; i < PAGES.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(35);
            // Only the dot at currentPage gets the screen color; the rest are light gray.
            dot.setTextColor(i == currentPage ? ContextCompat.getColor(this, R.color.dot_dark_screen1) : Color.LTGRAY);
            layoutDots.addView(dot);
        }
        // With three pages, index 2 shows Got it, and indexes 0 and 1 show Next.
        btn_next.setText(currentPage == PAGES.length - 1 ? "Got it" : "Next");
    }

    @Override
    public void onClick(View v) {
        // Example: on page 1, next is 2, which is below 3, so Next moves to the last page; on page
        // 2, next is 3, so Next falls to the else branch.
        int next = view_pager.getCurrentItem() + 1;
        if (v.getId() == R.id.btn_next && next < PAGES.length) {
            view_pager.setCurrentItem(next);
        } else {
            // Skip reaches here from any page; finish drops the intro, so back does not return to
            // it.
            startActivity(new Intent(getApplicationContext(), InfoActivity.class));
            finish();
        }
    }
}
