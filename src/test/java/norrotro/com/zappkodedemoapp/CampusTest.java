/*
 * Robolectric tests of the timetable, download centre, library, subject teacher, gallery, event
 * and Fun & Learn screens. Each test logs in, builds an activity and waits for its rows, then
 * checks their texts, the intents the screen starts and the address a download click reports.
 * Where seeded data may grow, the expected row count comes from the server's own rows rather than
 * a fixed number. Lists that react to raw touches get a synthetic tap through the tap helper.
 */
package norrotro.com.zappkodedemoapp;

import static norrotro.com.zappkodedemoapp.SchoolServerHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import norrotro.com.zappkodedemoapp.Activity.Album_Activity;
import norrotro.com.zappkodedemoapp.Activity.DownloadCenterActivity;
import norrotro.com.zappkodedemoapp.Activity.DownloadFActivity;
import norrotro.com.zappkodedemoapp.Activity.EventActivity;
import norrotro.com.zappkodedemoapp.Activity.FunNLearn_StudentActivity;
import norrotro.com.zappkodedemoapp.Activity.GalleryActivity;
import norrotro.com.zappkodedemoapp.Activity.Libary_BookActivity;
import norrotro.com.zappkodedemoapp.Activity.Subject_TeacherNameActivity;
import norrotro.com.zappkodedemoapp.Activity.TimeTableActivity;

/**
 * S12 timetable, S13 download centre, S14 library, S15 subject teachers, S16 gallery, S17 events
 * and S18 Fun & Learn, for Aarav.
 */
@RunWith(RobolectricTestRunner.class)
public class CampusTest {

    /**
     * Runs before every test, so each test opens its screens after the same parent login.
     */
    @Before
    public void logIn() {
        login("parent_sharma", "pass1234");
    }

    /** Taps a list's cell as a finger does, for lists that listen to touches. */
    private static void tap(RecyclerView list, int i) {
        // findViewByPosition returns only a cell that is laid out, which is why callers first wait
        // for the list's child count.
        View cell = list.getLayoutManager().findViewByPosition(i);
        // Five pixels inside the cell's top-left corner, in the list's own coordinates, so the
        // touch lands on that cell.
        float x = cell.getLeft() + 5, y = cell.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a plain tap, not a drag or a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void timetableShowsEachSubjectOnceEvenAfterSearch() {
        TimeTableActivity timetable = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        RecyclerView list = waitForRows(timetable, R.id.recycler_view_timeTable, 3);
        assertEquals("English", text(row(list, 0), R.id.tv_subject));
        assertTrue(text(row(list, 0), R.id.tv_monday_start).startsWith("08:00 AM"));
        // The search click installs a new adapter, so the adapter's identity, not its row count,
        // shows when the reload is done. Three rows afterwards means no subject was added twice.
        RecyclerView.Adapter before = list.getAdapter();
        timetable.findViewById(R.id.bt_searchTimeTable).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadCentreTilesOpenTheirCategoryAndFilesDownload() {
        DownloadFActivity tiles = Robolectric.buildActivity(DownloadFActivity.class).setup().get();
        tiles.findViewById(R.id.tv_syllabus).performClick();
        // The tile starts its next screen with the chosen category in the down extra.
        Intent opened = shadowOf(tiles).getNextStartedActivity();
        assertEquals("Syllabus", opened.getStringExtra("down"));

        Intent assignments = new Intent().putExtra("down", "Assignments");
        DownloadCenterActivity centre = Robolectric.buildActivity(DownloadCenterActivity.class, assignments).setup().get();
        // The expected row count comes from the server's Assignments contents, so added material
        // does not break the wait.
        View first = row(waitForRows(centre, R.id.recycler_view_downloaded, server().rows("contents", "type", "Assignments").size()), 0);
        assertEquals("Essay: My school", text(first, R.id.tv_downloadDescription));
        // Clicking the file link must request the material's upload address, as downloaded(1)
        // reports it.
        first.findViewById(R.id.tv_downloadfile).performClick();
        assertEquals("http://school-portal.example/client_demo/uploads/school_content/material/1.pdf", downloaded(1));
    }

    @Test
    public void anEmptyCategorySaysSoAndSearchLoadsTheChosenOne() {
        ShadowToast.reset();
        DownloadCenterActivity centre = Robolectric.buildActivity(DownloadCenterActivity.class, new Intent().putExtra("down", "Other Download")).setup().get();
        // A category with no rows raises a toast that names it, read after the reset above.
        assertEquals("No Other Download found", waitForToast());
        ((Spinner) centre.findViewById(R.id.sp_downloadList)).setSelection(2);
        centre.findViewById(R.id.bt_search).performClick();
        assertEquals("Syllabus 2026-27", text(row(waitForRows(centre, R.id.recycler_view_downloaded, server().rows("contents", "type", "Syllabus").size()), 0), R.id.tv_downloadDescription));
    }

    @Test
    public void libraryAndSubjectTeachersList() {
        Libary_BookActivity library = Robolectric.buildActivity(Libary_BookActivity.class).setup().get();
        assertEquals("Wings of Fire", text(row(waitForRows(library, R.id.recycler_view_Libary, 2), 0), R.id.tv_book_name));

        Subject_TeacherNameActivity teachers = Robolectric.buildActivity(Subject_TeacherNameActivity.class).setup().get();
        RecyclerView list = waitForRows(teachers, R.id.recycleView_subjectTeacherName, 3);
        assertEquals("English (TH)", text(row(list, 0), R.id.tv_subject));
        assertEquals("Priya Desai", text(row(list, 0), R.id.tv_teacherNAme));
        assertEquals("Science (PR)", text(row(list, 2), R.id.tv_subject));
    }

    @Test
    public void albumOpensItsGalleryAndAPhotoItsSlideshow() {
        Album_Activity albums = Robolectric.buildActivity(Album_Activity.class).setup().get();
        RecyclerView list = waitForRows(albums, R.id.rcy, 2);
        // The rows must be laid out, not just counted by the adapter, before tap can find them.
        waitFor(() -> list.getChildCount() == 2);
        tap(list, 0);
        // The album tap starts the gallery with the album name in Albumname, and that same intent
        // builds the gallery below.
        Intent opened = shadowOf(albums).getNextStartedActivity();
        assertEquals("Annual Day", opened.getStringExtra("Albumname"));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        RecyclerView photos = waitForRows(gallery, R.id.rcy_gallery, 2);
        waitFor(() -> photos.getChildCount() == 2);
        // Tapping the second photo opens the slideshow fragment at that photo, hence the "2 of 2"
        // counter.
        tap(photos, 1);
        waitFor(() -> gallery.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        View slide = ((DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("slideshow")).getView();
        assertEquals("2 of 2", text(slide, R.id.lbl_count));
        assertEquals("Prize giving", text(slide, R.id.title));
        // A positive height shows that the download button was laid out, not merely present in the
        // view tree.
        assertTrue(slide.findViewById(R.id.download).getHeight() > 0);
        slide.findViewById(R.id.download).performClick();
        assertEquals("http://school-portal.example/client_demo/uploads/gallery/annual_2.jpg", downloaded(1));
    }

    @Test
    public void eventsAndFunAndLearnList() {
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        // The first event row must be the Annual Day event among the two that load.
        assertEquals("Annual Day", text(row(waitForRows(events, R.id.recycler_view_event, 2), 0), R.id.tv_rc_title));

        FunNLearn_StudentActivity fun = Robolectric.buildActivity(FunNLearn_StudentActivity.class).setup().get();
        // The row count is taken from the server's Fun & Learn rows for section 1.
        RecyclerView list = waitForRows(fun, R.id.recycler_view_funNLearn, server().rows("funandlearn", "section_id", "1").size());
        assertEquals("Solar system", text(row(list, 0), R.id.tv_title));
    }
}
