/*
 * Lets the user pick a file with MaterialFilePicker and upload it as a multipart form POST.
 * Tapping the attachment image starts the picker under request code 10. onActivityResult handles
 * that code: it shows a progress dialog, puts the picked file's name in the text field, and starts
 * a worker thread that builds the body and makes a blocking OkHttp call. The "id" extra read in
 * onCreate becomes the uploaded part's base name. A failure hands the dialog and text field to
 * VolleyPost.uploadFailed.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;

import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

public class Upload_File_Activity extends AppCompatActivity {
    /**
     * Written by the upload thread and read by enable_button right after the picker starts, so the
     * field shows the previous upload's name, or "" before any upload.
     */
    String finlename = "";
    ProgressDialog progress;
    String image_id;
    ImageView iv_attachmentFile;
    EditText ed_attachmentText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.upload_file);
        // The launching Intent must carry extras, since getExtras() returns null otherwise and
        // this line throws; without an "id" entry, image_id is null and the part name becomes
        // "null.<ext>".
        image_id = getIntent().getExtras().getString("id");

        ed_attachmentText = findViewById(R.id.ed_attachmentText);
        iv_attachmentFile = findViewById(R.id.iv_attachmentFile);
        iv_attachmentFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enable_button();
            }
        });
    }

    private void enable_button() {
        // Request code 10 must match the check in onActivityResult, or the picked file is ignored.
        new MaterialFilePicker()
                .withActivity(Upload_File_Activity.this)
                .withRequestCode(10)
                .start();
        ed_attachmentText.setText("" + finlename);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code does nothing, and no dialog is shown.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            progress = new ProgressDialog(this);
            progress.setTitle("Uploading");
            progress.setMessage("Please wait...");
            progress.show();

            final File f = new File(data.getStringExtra("result_file_path"));
            // Null when the extension is unknown; later string concatenation turns it into the
            // text "null".
            final String content_type = getMimeType(f.getPath());
            final String file_path = f.getAbsolutePath();
            // Only the last path segment is shown, so "/sdcard/Download/report.pdf" displays as
            // "report.pdf".
            ed_attachmentText.setText("" + file_path.substring(file_path.lastIndexOf("/") + 1));

            // The upload runs off the main thread because execute() blocks until the server
            // answers.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    OkHttpClient client = new OkHttpClient();
                    // a type the map does not know goes up as none
                    RequestBody file_body = RequestBody.create(MediaType.parse("" + content_type), f);
                    finlename = file_path.substring(file_path.lastIndexOf("/") + 1);
                    // The part name is the id plus the text after the file name's last dot. For
                    // example, id "42" with "report.pdf" gives "42.pdf", and "a.tar.gz" gives "42.gz".
                    final String extension = finlename.substring(finlename.lastIndexOf(".") + 1);
                    // A name with no dot makes lastIndexOf return -1, so the whole name is used as
                    // the extension: "README" with id "42" gives "42.README".
                    RequestBody request_body = new MultipartBody
                            .Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("type", "" + content_type)
                            .addFormDataPart("uploaded_file", image_id + "." + extension, file_body)
                            .build();
                    Log.d("dsaf", "rewuestbody---------" + content_type);
                    Log.d("dsaf", "rewuestbody---------" + file_path.substring(file_path.lastIndexOf("/") + 1));
                    Log.d("dsaf", "rewuestbody---------" + request_body);
                    Log.d("dsaf", "rewuestbody---------11111 = " + image_id + "." + extension);

                    Request request = new Request.Builder()
                            .url("https://school-portal.example/uploads/upload.php")
                            .post(request_body)
                            .build();
                    try {

                        // Synchronous call: this thread waits here for the full response or an
                        // IOException.
                        Response response = client.newCall(request).execute();
                        Log.d("tag", "respo" + response);
                        // A non-2xx status becomes an IOException, so it takes the same path as a
                        // transport failure: the dialog closes and the user is told.
                        if (!response.isSuccessful()) {
                            throw new IOException("Unexpected code " + response);
                        }

                        // The body is read only to log it, and the dialog is dismissed only after
                        // a 2xx response.
                        Log.d("dsfd", "fdfdfsfsdf------" + response.body().string());
                        progress.dismiss();

                    } catch (IOException e) {
                        e.printStackTrace();
                        VolleyPost.uploadFailed(Upload_File_Activity.this, progress, ed_attachmentText);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        VolleyPost.uploadFailed(Upload_File_Activity.this, progress, ed_attachmentText);
                    }
                }
            }).start();
        }
    }

    /**
     * getFileExtensionFromUrl takes the extension from the path, and the singleton map looks it
     * up: "/x/report.pdf" gives "pdf" and then "application/pdf", while an unknown or empty
     * extension gives null.
     */
    private String
    getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
