package norrotro.com.zappkodedemoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import norrotro.com.zappkodedemoapp.Activity.LoginActivity;
import schoolserver.SchoolServer;

/**
 * What the tests share: the school server stand-in, started once in the test JVM, and ways to let
 * the network answer and to see what the user then sees.
 */
public class SchoolServerHelper {

    public static SchoolServer server() {
        try {
            return SchoolServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    public static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity starts next, once it has started one (permission requests aside). */
    public static String waitForStart(Activity activity) {
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
                next = shadowOf(activity).peekNextStartedActivity();
            }
            return next != null;
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName().replace(".Activity.", "");
    }

    /** Waits until a spinner offers count choices and has chosen the first. */
    public static void waitForSpinner(Activity activity, int id, int count) {
        android.widget.Spinner spinner = activity.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** Picks a small PDF in the file picker that the activity started for a result. */
    public static void pickPdf(Activity activity) throws Exception {
        pick(activity, "sheet.pdf");
    }

    /** Picks a small file of that name in the file picker that the activity started for a result. */
    public static void pick(Activity activity, String name) throws Exception {
        // as on a device, the system knows a PDF's type
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("pick").toFile(), name);
        java.nio.file.Files.write(file.toPath(), "Worksheet".getBytes());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result_file_path", file.getPath()));
    }

    /** Row i of a list as the user sees it: its adapter's view, bound to that item. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Waits until the list shows count rows. */
    public static RecyclerView waitForRows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The URL of the download queued with that id (the first is 1). */
    public static String downloaded(long id) {
        android.app.DownloadManager manager = (android.app.DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        return shadowOf(shadowOf(manager).getRequest(id)).getUri().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in through LoginActivity, as a user does, and gives the dashboard it opens. */
    public static String login(String username, String password) {
        server();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this login are not its answer
        }
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity.findViewById(android.R.id.content), R.id.ed_loginUsername, username);
        type(activity.findViewById(android.R.id.content), R.id.ed_loginPassword, password);
        activity.findViewById(R.id.bt_loginSignIn).performClick();
        return waitForStart(activity);
    }

    public static String day(java.util.Calendar month, int day) {
        java.util.Calendar c = (java.util.Calendar) month.clone();
        c.set(java.util.Calendar.DAY_OF_MONTH, day);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public static void mark(String student, String date, String type, String remark) {
        com.google.gson.JsonObject a = new com.google.gson.JsonObject();
        a.addProperty("student_id", student);
        a.addProperty("date", date);
        a.addProperty("type", type);
        a.addProperty("remark", remark);
        server().table("attendance").add(a);
    }

    /** Taps a calendar's day and reads the dialog it opens: the type, then each record's remark. */
    public static String tapDay(android.widget.GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        Dialog dialog = latestDialog();
        android.widget.ListView lines = dialog.findViewById(R.id.lv_dialog);
        return text(dialog.findViewById(android.R.id.content), R.id.tv_dialogType) + ": "
                + text(lines.getAdapter().getView(0, null, lines), R.id.tv_desc);
    }

    public static String stored(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharePrepDatabase", 0).getAll().get(key) + "";
    }
}
