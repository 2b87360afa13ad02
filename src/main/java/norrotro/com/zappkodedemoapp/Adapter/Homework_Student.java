/*
 * Binds homework entries to RecyclerView rows that show the day, the month name, the subject, the
 * teacher and a coloured status. Tapping a row's tap target opens a bottom sheet with the
 * description, an attachment preview, the submission date and a download action. onBindViewHolder
 * reads each HomeworkList item and sets up every listener. Each time a sheet opens it overwrites
 * the shared filename_file field, which that sheet's download button then passes to downloadFile.
 * downloadFile hands the attachment URL to the system DownloadManager, and sendDate turns a month
 * number into a month string from resources.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.List;

import norrotro.com.zappkodedemoapp.GsonData.HomeworkList;
import norrotro.com.zappkodedemoapp.R;

/**
 * Takes an Activity as well as a Context because bottom sheets, dialogs and Glide loads are built
 * on the activity, while row inflation, toasts and the download service use the context.
 */
public class Homework_Student extends RecyclerView.Adapter<Homework_Student.ViewHolderDemo>{

    AlertDialog dialog;

    private Context context;
    private List<HomeworkList> list;
    Activity activity;
    String urlDownload="";
    String url_1="";
    /**
     * Holds the last path segment of the attachment URL from the most recently opened bottom
     * sheet; it is set each time a sheet opens and read by that sheet's download button.
     */
    String filename_file ;


    public Homework_Student(Context context, List<HomeworkList> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.home_work_design,null);


        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {

        // Declared final so the anonymous click listeners below can capture it.
        final HomeworkList homework = list.get(position);



        // Splits the date on '-' and expects the day first and the month second, so a value
        // beginning "07-03-" gives arr[0] "07" and arr[1] "03"; a date with no dash throws
        // ArrayIndexOutOfBoundsException when arr[1] is read.
        String arr[] = homework.getHomeworkDate().split("-");

        String date = arr[0];
        String month = arr[1];

        holder.tv_dateHomeHist.setText(date);

        // parseInt("03") gives 3, which sendDate turns into the March string; a non-numeric month
        // throws NumberFormatException, and a number outside 1 to 12 leaves the month label empty.
        holder.tv_monthHomeHist.setText(sendDate(Integer.parseInt(month)));

        holder.Subject.setText(homework.getSubjectName());
        holder.tv_teacherHomework.setText(":  "+homework.getName()+" "+homework.getSurname());

        // A status shows only when it is non-null and non-empty; the exact value "Complete" is
        // drawn green and any other value red.
        if(homework.getStatus()!=null&&!homework.getStatus().equals("")){
           if(homework.getStatus().equals("Complete")) {
               holder.tv_status.setVisibility(View.VISIBLE);
               holder.tv_status.setText(homework.getStatus());
               holder.tv_status.setTextColor(Color.parseColor("#00B030"));
           }else {
               holder.tv_status.setVisibility(View.VISIBLE);
               holder.tv_status.setText(homework.getStatus());
               holder.tv_status.setTextColor(Color.parseColor("#FF0000"));
           }

        }else{
            // Visibility is set in every branch because holders are recycled, and a row that
            // earlier showed a status must hide it again.
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_status.setText(homework.getStatus());
        }

        holder.tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is inflated on every tap, so the views found below belong only to
                // this sheet and its listeners.
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog (activity);
                View sheetView = activity.getLayoutInflater().inflate(R.layout.homework_bottom_sheet, null);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
                mBottomSheetDialog.setCancelable(true);

                TextView tv_title = sheetView.findViewById(R.id.tv_title_bottom);
                tv_title.setText(homework.getSubjectName());

                LinearLayout ll_image = sheetView.findViewById(R.id.ll_image);

                TextView tv_description = sheetView.findViewById(R.id.tv_description_bottom);
                tv_description.setText("\t\t\t\t\t\t\t\t "+homework.getDescription());

                TextView tv_fileName = sheetView.findViewById(R.id.tv_fileName_bottom);

                // The bare base paths mean the homework has no attachment
                if(homework.getUrl().equals("http://school-demo.example/client_demo/") ||
                        homework.getUrl().equals("http://school-demo.example/client_demo/uploads/notice_attachments/")){
                    ll_image.setVisibility(View.GONE);

                }else{

                    ll_image.setVisibility(View.VISIBLE);

                }
                ImageView tv_preview = sheetView.findViewById(R.id.urlEmbeddedView);

                // Takes the text after the last '/', so a URL ending in "/uploads/task.pdf" gives
                // "task.pdf", and a URL ending in '/' gives an empty name.
                tv_fileName.setText("" + homework.getUrl().substring(homework.getUrl().lastIndexOf("/") + 1));
                // Stored in the field so the download listener below can pass the same name to
                // downloadFile.
                filename_file = homework.getUrl().substring(homework.getUrl().lastIndexOf("/") + 1);

                // Suffix checks are case-sensitive. Image URLs ending in .png, .PNG, .JPG, .jpg or
                // .JPEG are loaded as their own preview, other known types load a fixed icon from
                // the portal's image folder, and anything else loads a generic icon.
                if (homework.getUrl().endsWith(".pdf")) {
                    Glide.with(activity).load("http://school-portal.example/backend/images/" + "pdf-2.png").into(tv_preview);

                } else if (homework.getUrl().endsWith(".docx") || homework.getUrl().endsWith(".doc")) {
                    Glide.with(activity).load("http://school-portal.example/backend/images/" + "word.png").into(tv_preview);

                } else if (homework.getUrl().endsWith(".png") || homework.getUrl().endsWith(".PNG") || homework.getUrl().endsWith(".JPG") ||
                        homework.getUrl().endsWith(".jpg") || homework.getUrl().endsWith(".JPEG")) {

                    Glide.with(activity).load(homework.getUrl()).into(tv_preview);

                } else if (homework.getUrl().endsWith(".xls")) {
                    Glide.with(activity).load("http://school-portal.example/backend/images/" + "xls.png").into(tv_preview);

                } else if (homework.getUrl().endsWith(".ppt") || homework.getUrl().endsWith(".pptx")) {
                    Glide.with(activity).load("http://school-portal.example/backend/images/" + "ppt--v1.png").into(tv_preview);

                } else {
                    Glide.with(activity).load("http://school-portal.example/backend/images/" + "hidden.png").into(tv_preview);

                }


                TextView tv_download = sheetView.findViewById(R.id.tv_download_file_bottom);
                tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only this base path shows the toast; every other URL, the
                        // attachment-folder base path included, reaches downloadFile.
                        if(homework.getUrl().equals("http://school-demo.example/client_demo/")){
                            Toast.makeText(context, "Not Available File", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            if (urlDownload.endsWith(".jpg")) {

                                downloadFile(urlDownload,filename_file);

                            }else if (urlDownload.endsWith(".pdf")){

                               downloadFile(urlDownload,filename_file);

                            }else if (urlDownload.endsWith(".png")) {

                                downloadFile(urlDownload,filename_file);

                            }
                            else{
                                // Every branch passes filename_file, the name saved when this
                                // sheet was opened.
                                downloadFile(homework.getUrl(),filename_file);
                            }
                        }
                    }
                });
                TextView tv_date = sheetView.findViewById(R.id.tv_dateSubmistionHomework);
                tv_date.setText(":   " + homework.getSubmitDate());


                // Opens a full-screen, zoomable PhotoView dialog, but only for the same image
                // suffixes used for the preview; a tap on any other file type does nothing.
                tv_preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(homework.getUrl().endsWith(".png") || homework.getUrl().endsWith(".PNG") || homework.getUrl().endsWith(".JPG") || homework.getUrl().endsWith(".jpg") || homework.getUrl().endsWith(".JPEG")) {
                            View view1 = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setView(view1);
                            builder.setCancelable(true);
                            PhotoView photoView = view1.findViewById(R.id.iv_imageview);
                            Glide.with(context).load("" + homework.getUrl()).into(photoView);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }
                });

                     TextView tv_cancel = sheetView.findViewById(R.id.tv_close);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                    }
                });

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up only the six views that onBindViewHolder writes; the other declared fields stay
     * null.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView Subject,DateofTime,Description,DateofSubmission,DownloadUrl;

        LinearLayout ll_date,linearLayout,ll_attactment;
        TextView   tv_monthHomeHist,tv_dateHomeHist,tv_filenameHomework,tv_teacherHomework,tv_uphomework,tv_click,tv_downhomework,tv_status;
        ImageView  tv_previewfileHomework;



        public ViewHolderDemo(View itemView) {
            super(itemView);


            Subject  = itemView.findViewById(R.id.tv_subjectHomework);
            tv_click = itemView.findViewById(R.id.tv_click);
            tv_dateHomeHist = itemView.findViewById(R.id.tv_dateHomeHist);
            tv_monthHomeHist = itemView.findViewById(R.id.tv_monthHomeHist);
            tv_teacherHomework =itemView.findViewById(R.id.tv_teacherHomework);
            tv_status = itemView.findViewById(R.id.tv_status);

        }
    }

    /**
     * Makes a Demo_Solution folder at the external storage root if it is missing, then queues two
     * DownloadManager requests for the same URL. Both may use Wi-Fi or mobile data but not
     * roaming, and both show a notification that stays after completion.
     */
    public void downloadFile(String url,String filename){
        Log.d(" Homework ","   Homework Url    =    "+url);
        File file = new File(Environment.getExternalStorageDirectory()+ "/Demo_Solution");
        if (!file.exists()){
            file.mkdirs();

        }

        DownloadManager downloadManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo Solution")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_Solution/" + filename);


        // Shown as soon as the request is built, before anything is queued, whether or not the
        // download later succeeds.
        Toast.makeText(context, "File Stored in File Manager / Demo_Solution Folder", Toast.LENGTH_SHORT).show();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // For a URL ending in "task.pdf", ext is "pdf" and the guessed name is "task.pdf".
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String name = URLUtil.guessFileName(url, null, ext);
        // A request keeps only the destination set last, so this replaces the public Downloads
        // path above, and the first request saves under the app's own external files directory.
        request.setDestinationInExternalFilesDir(activity, "/Demo_Solution", name);
        downloadManager.enqueue(request);


        DownloadManager manager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri1 = Uri.parse(url);

        // The second request saves to Downloads/Demo_Solution under the URL's last path segment.
        DownloadManager.Request request1 = new DownloadManager.Request(uri1);

        request1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo Solution")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_Solution/" + url.substring(url.lastIndexOf("/") + 1));

        manager.enqueue(request1);
    }

    /**
     * Maps 1 to 12 onto the jan to dec string resources of the activity; any other value prints a
     * console message and returns the empty string.
     */
    private String sendDate(int responseData) {

        String month = "";

        switch (responseData) {
            case 1:
                month = activity.getResources().getString(R.string.jan);
                break;
            case 2:
                month = activity.getResources().getString(R.string.feb);
                break;
            case 3:
                month = activity.getResources().getString(R.string.mar);
                break;
            case 4:
                month = activity.getResources().getString(R.string.apr);
                break;
            case 5:
                month = activity.getResources().getString(R.string.may);
                break;
            case 6:
                month = activity.getResources().getString(R.string.jun);
                break;
            case 7:
                month = activity.getResources().getString(R.string.jul);
                break;
            case 8:
                month = activity.getResources().getString(R.string.aug);
                break;
            case 9:
                month = activity.getResources().getString(R.string.sep);
                break;
            case 10:
                month = activity.getResources().getString(R.string.oct);
                break;
            case 11:
                month = activity.getResources().getString(R.string.nov);
                break;
            case 12:
                month = activity.getResources().getString(R.string.dec);
                break;
            default:
                System.out.println("Have a Look at what you've done and try again");
                break;
        }
        return month;

    }

}
