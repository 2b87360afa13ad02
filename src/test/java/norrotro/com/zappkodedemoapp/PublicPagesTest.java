/*
 * Checks the screens reachable without logging in: the landing page, the contact and support
 * pages, and static pages whose back navigation depends on a stored dashboard name. Intents the
 * app starts are read from Robolectric's record of started activities instead of being launched.
 * This includes chooser intents, whose wrapped intent holds the real target. Each landing button
 * is tapped in turn, and the next recorded start must name its page.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import norrotro.com.zappkodedemoapp.Activity.AboutUsActivity;
import norrotro.com.zappkodedemoapp.Activity.ContactUsActivity;
import norrotro.com.zappkodedemoapp.Activity.Facilities_ProvidedActivity;
import norrotro.com.zappkodedemoapp.Activity.InfoActivity;
import norrotro.com.zappkodedemoapp.Activity.SchoolTimeActivity;
import norrotro.com.zappkodedemoapp.Activity.SupportActivity;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;

/**
 * P2 the landing page and P4 the static pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicPagesTest {

    @Test
    public void landingPageSharesShowsTheVersionAndOpensEachPage() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The slider's current slide must point into the server's slider image folder.
        String slide = ((SliderLayout) info.findViewById(R.id.slider)).getCurrentSlider().getUrl();
        assertTrue(slide.startsWith("http://media.example/school_site/uploads/slider_image/"));
        info.findViewById(R.id.imageView_share).performClick();
        // Sharing goes through a chooser, and the wrapped intent carries text that includes the
        // app link.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://share.example/app"));

        info.findViewById(R.id.imageView_howtouse).performClick();
        // The how-to-use dialog shows the version label.
        assertEquals("Version :: 1.0", ((TextView) latestDialog().findViewById(R.id.tv_versionNo)).getText().toString());

        // buttons and pages are parallel arrays: the view at index i must start the page at index
        // i, and waitForStart consumes each start so the next turn sees only its own.
        int[] buttons = {R.id.imageView_features, R.id.imageView_aboutus, R.id.imageView_login, R.id.imageView_reachus, R.id.tv_event, R.id.tv_gallery};
        String[] pages = {"FeaturesActivity", "AboutUsActivity", "LoginActivity", "Reach_UsActivity", "EventActivity", "Album_Activity"};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], waitForStart(info));
        }
    }

    @Test
    public void contactPageEmailsOpensTheWebsiteAndCalls() {
        // Granting CALL_PHONE first lets the call intent be started instead of a permission
        // request; the next recorded start is read directly, so it must be the call itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        contact.findViewById(R.id.tv_reachUsEmail).performClick();
        // The email intent is wrapped in a chooser, and EXTRA_EMAIL holds an array of addresses.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@demo-school.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        contact.findViewById(R.id.card_reachUsWeb).performClick();
        assertEquals("http://www.demo-school.example/", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.tv_reachUsCallFirst).performClick();
        // Calling opens a dialog of numbers, and the first one is tapped.
        latestDialog().findViewById(R.id.tv_callFirst).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100001", call.getDataString());

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.tv_supportCall).performClick();
        // The support page starts its call without a number dialog.
        assertEquals("tel:910000000000", shadowOf(support).getNextStartedActivity().getDataString());
    }

    @Test
    public void staticPagesGoBackToTheDashboardTheUserCameFrom() {
        // setDashBoard stores the name that the static pages use to choose where back leads.
        SharePrepDatabase.setDashBoard("c_dashboard", "TecherDashBoardActivity", RuntimeEnvironment.getApplication());
        Activity time = Robolectric.buildActivity(SchoolTimeActivity.class).setup().get();
        assertTrue(text(time, R.id.tv_schoolTime).startsWith("Monday to Friday"));
        // Both the system back and the toolbar icon lead to the stored dashboard.
        time.onBackPressed();
        assertEquals("TecherDashBoardActivity", waitForStart(time));
        Activity facilities = Robolectric.buildActivity(Facilities_ProvidedActivity.class).setup().get();
        facilities.findViewById(R.id.iv_toolbarFacilities).performClick();
        assertEquals("TecherDashBoardActivity", waitForStart(facilities));

        SharePrepDatabase.setDashBoard("c_dashboard", "InfoActivity", RuntimeEnvironment.getApplication());
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.onBackPressed();
        assertEquals("InfoActivity", waitForStart(about));

        SharePrepDatabase.setDashBoard("c_dashboard", "StudentDashBoardActivity", RuntimeEnvironment.getApplication());
        facilities = Robolectric.buildActivity(Facilities_ProvidedActivity.class).setup().get();
        facilities.onBackPressed();
        // The stored value StudentDashBoardActivity leads to the StudentDashboardActivity class.
        assertEquals("StudentDashboardActivity", waitForStart(facilities));
    }
}
