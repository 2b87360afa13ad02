/*
 * Shows one homework entry passed in through intent extras, picks a preview thumbnail from how the
 * attachment URL ends, and lets the user download the attachment or view an image attachment full
 * screen. onCreate reads the extras into the text views and into the Url, fileextension and url_1
 * fields, and the click listeners later read those fields, so they depend on onCreate having
 * filled them. Tapping the attachment view passes Url to downloadFile, which queues two
 * DownloadManager requests. The toolbar icon and the back key both return to HomeWorkActivity with
 * the same flags and transition.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import norrotro.com.zappkodedemoapp.R;

public class HomeworkHistoryActivity extends AppCompatActivity {

    //   Textview's

    TextView tv_Class;
    TextView tv_Section;
    TextView tv_Subject;
    TextView tv_Homework_Date;
    TextView tv_Submission_Date;
    TextView tv_Description;
    TextView tv_Created_By;
    TextView tv_attachmentText;
    TextView iv_attachmentFile;

    //    Imageview's
    ImageView tv_previewfileHomework;

    ImageView iv_toolbarAbout;
    //        dialog
    AlertDialog dialog;
    //    string
    String Url = "";
    /**
     * Filled from the "tv_attachmentText" extra, not from the URL; downloadFile uses it as the
     * file name inside the public Downloads folder.
     */
    String fileextension = "";
    /**
     * After onCreate this holds either the image URL itself or the marker "true" for any non-image
     * attachment; the preview click opens the full-screen dialog only when it is not "true".
     */
    String url_1 = "";
    //        linear layout
    LinearLayout ll_attactment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the inflated layout picks up the
        // homework theme.
        setTheme(R.style.homework);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homework_history);

//          INITIALIZE     :       HOMEWORK INFORMATION
        tv_Homework_Date = findViewById(R.id.tv_Homework_Date);
        tv_Submission_Date = findViewById(R.id.tv_Submission_Date);
        tv_Created_By = findViewById(R.id.tv_Created_By);
        tv_Class = findViewById(R.id.tv_Class);
        tv_Section = findViewById(R.id.tv_Section);
        tv_Subject = findViewById(R.id.tv_Subject);
        tv_Description = findViewById(R.id.tv_Description);
        tv_attachmentText = findViewById(R.id.tv_attachmentText);
        iv_attachmentFile = findViewById(R.id.iv_attachmentFile);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);

//            Image View Preview for file....  :   Homework History.....

           tv_previewfileHomework =findViewById(R.id.tv_previewfileHomework);
//            all file type image  :    Linear layout
          ll_attactment=findViewById(R.id.ll_attactment);

//        Read the homework details from the intent extras
        Intent intent = new Intent();
        // Assumes the caller put extras on the intent: with no extras this is null, and if
        // "iv_attachmentFile" is missing, Url becomes null and the equals check below throws.
        Bundle extras = getIntent().getExtras();
        tv_Homework_Date.setText(extras.getString("tv_Homework_Date"));
        tv_Submission_Date.setText(extras.getString("tv_Submission_Date"));
        tv_Created_By.setText(extras.getString("tv_Created_By"));
        tv_Class.setText(extras.getString("tv_Class"));
        tv_Section.setText(extras.getString("tv_Section"));
        tv_Subject.setText(extras.getString("tv_Subject"));
        tv_Description.setText(extras.getString("tv_Description"));

        tv_attachmentText.setText(extras.getString("tv_attachmentText"));
        Url = extras.getString("iv_attachmentFile");
        Log.d("TAg", "Homework "+ Url );
        fileextension= extras.getString("tv_attachmentText");

        // The bare base URL means no file was attached
        if(Url.equals("http://maker.example/client_demo/")){
            iv_attachmentFile.setVisibility(View.GONE);
            ll_attactment.setVisibility(View.GONE);

        }else{
            iv_attachmentFile.setVisibility(View.VISIBLE);
            ll_attactment.setVisibility(View.VISIBLE);
        }
        //                PDF FILE
        if (Url.endsWith(".pdf")){
            url_1="true";
            Glide.with(getApplicationContext()).load("" + "http://school.example/demo_school/backend/images/" +"pdf-2.png").into(tv_previewfileHomework);
            //            DOCX FILE
        } else  if (Url.endsWith(".docx") || Url.endsWith(".doc")) {
            url_1="true";
            Glide.with(getApplicationContext()).load("" + "http://school.example/demo_school/backend/images/" +"word.png").into(tv_previewfileHomework);
            //           IMAGE FILE
        }else if (Url.endsWith(".png") || Url.endsWith(".PNG") || Url.endsWith(".JPG") || Url.endsWith(".jpg") ||Url.endsWith(".JPEG") || Url.endsWith(".jpeg")){
            url_1=Url;
            Glide.with(getApplicationContext()).load(Url).into(tv_previewfileHomework);
            //            XLS FILE
        }else if (Url.endsWith(".xls")){
            url_1="true";
            Glide.with(getApplicationContext()).load("" + "http://school.example/demo_school/backend/images/" +"xls.png").into(tv_previewfileHomework);
            //          PPT FILE
        }else if (Url.endsWith(".ppt")  || Url.endsWith(".pptx")){
            url_1="true";
            Glide.with(getApplicationContext()).load("" + "http://school.example/demo_school/backend/images/" +"ppt--v1.png").into(tv_previewfileHomework);
            //         HIDDEN IMAGE
        }else{
            url_1="true";
            Glide.with(getApplicationContext()).load("" + "http://school.example/demo_school/backend/images/" +"hidden.png").into(tv_previewfileHomework);
        }

//        iv_attachmentFile
        iv_attachmentFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("TAg", "Homework "+ Url );

                // Only the no-file URL is refused; every other branch makes the same downloadFile
                // call, so any other URL is downloaded whatever its ending.
                if (Url.equals("http://maker.example/client_demo/")) {
                    Toast.makeText(getApplicationContext(), "Not Available File", Toast.LENGTH_SHORT).show();
                }else if (Url.endsWith(".jpg")) {
                    downloadFile(Url, fileextension);
                } else if (Url.endsWith(".pdf")) {
                    downloadFile(Url, fileextension);
                }else if (Url.endsWith(".png")) {
                    downloadFile(Url, fileextension);
                } else {
                    downloadFile(Url, fileextension);
                }
            }
        });

        //        tv_previewfileHomework: full screen preview for image attachments only
        tv_previewfileHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Non-image attachments, marked by "true", do nothing on tap.
                if(url_1.equals("true")){
                }else{
                        // Builds a cancelable dialog around a PhotoView, which supports pinch
                        // zoom, and loads the image URL kept in url_1 into it.
                        View dialogView = LayoutInflater.from(HomeworkHistoryActivity.this).inflate(R.layout.imagefull_screen, null);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeworkHistoryActivity.this);
                        alertDialogBuilder.setView(dialogView);
                        alertDialogBuilder.setCancelable(true);
                        PhotoView iv_imageview = dialogView.
                                findViewById(R.id.iv_imageview);
                        Glide.with(getApplicationContext()).load("" + url_1).into(iv_imageview);
                        Log.d("TAG"," Url   =  " + Url);
                        // Stored in the dialog field, so each tap replaces the reference with a
                        // newly built dialog.
                        dialog = alertDialogBuilder.create();
                        dialog.show();
                }
            }
        });

//        Toolbar action
        iv_toolbarAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent  intent = new Intent(getApplicationContext(), HomeWorkActivity.class);
                // CLEAR_TOP closes any activities above an existing HomeWorkActivity in the task
                // instead of stacking another copy; finish then removes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                finish();
            }
        });

    }

    /**
     * Queues two downloads of the same URL through the system DownloadManager and returns at once,
     * so the toast appears before either finishes. Url must be an http or https address, because
     * DownloadManager.Request rejects other schemes; fileextension is used as a file name for the
     * first request.
     */
    private void downloadFile(String Url,String fileextension) {
        // Create the download folder if it doesn't exist
        File f = new File(Environment.getExternalStorageDirectory() + "/Acme_Files");
        if (!f.exists()) {
            f.mkdirs();
        }


        DownloadManager dml = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(Url);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request.setAllowedOverRoaming(false);
        // Title of this download, shown in the notification.
        request.setTitle("Acme Files");
        // Set a description of this download, to be displayed in download manager...
        request.setDescription("Downloading...");
        //Set the MIME type of this download for the Content-Type header of the request.
        request.setMimeType("*/*");
//        Download Path
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileextension);
        request.setDestinationUri(Uri.parse(Url));
        Toast.makeText(getApplicationContext(), "File Stored in File Manager / Acme_Files Folder" , Toast.LENGTH_SHORT).show();


        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Guesses a name from the URL and its extension, e.g. a URL ending in "/uploads/hw1.pdf"
        // gives "hw1.pdf".
        String nameOfFile = URLUtil.guessFileName(Url, null, MimeTypeMap.getFileExtensionFromUrl(Url));
//        final destination in the app's external files folder
        request.setDestinationInExternalFilesDir(getApplicationContext(), "/Acme_Files", nameOfFile);
        dml.enqueue(request);


//                    Second download into the public folder

        DownloadManager dml2 = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri2 = Uri.parse(Url);
        DownloadManager.Request request2 = new DownloadManager.Request(Download_Uri2);
        //Restrict the types of networks over which this download may proceed.
        request2.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.
        request2.setAllowedOverRoaming(false);
        // Title of this download, shown in the notification.
        request2.setTitle("Acme Files");
        // Set a description of this download, to be displayed in download manager...
        request2.setDescription("Downloading...");
//       Download Path
        request2.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Acme_Files/" + Url.substring(Url.lastIndexOf("/")+1));
        dml2.enqueue(request2);
   }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes this activity; HomeWorkActivity is then
        // started with the same flags and transition as the toolbar icon.
        super.onBackPressed();
        Intent  intent = new Intent(getApplicationContext(), HomeWorkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
        finish();
    }
}
