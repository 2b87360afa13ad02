/*
 * Shows timeline posts in a RecyclerView, each with a date, title, description and an optional
 * attached file. onBindViewHolder hides or shows the file views, picks a thumbnail by file
 * extension and wires two clicks. Tapping the thumbnail opens image files full screen in a dialog
 * built on the stored Activity. Tapping the download text calls downloadFile, which queues the
 * file with the system DownloadManager. The Context is used for Glide loading and system services,
 * and the Activity only for dialogs.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.TimeLine_Student_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolderDemo> {

    /**
     * Base address for the stock icons shown for files that are not images; each icon name is
     * appended to it.
     */
    private static final String IMG_URL = "http://portal.example/other_campus/backend/images/";

    private ArrayList<TimeLine_Student_Pojo> list;
    private Context context;
    /**
     * Kept separately from context because AlertDialog needs an Activity's themed context.
     */
    private Activity activity ;

    public TimeLineAdapter(Context context, Activity activity, ArrayList<TimeLine_Student_Pojo> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public TimeLineAdapter.ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout params
        // while letting RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_design_student, parent, false);
        TimeLineAdapter.ViewHolderDemo holderDemo = new TimeLineAdapter.ViewHolderDemo(view);
        return holderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineAdapter.ViewHolderDemo holder, int position) {

        final TimeLine_Student_Pojo pojo = list.get(position);
        holder.tv_timeline_publicDate.setText(pojo.getPublic_Date());
        holder.tv_timeline_title.setText(pojo.getTitle());
        holder.tv_timeline_description.setText(pojo.getDescription());
        holder.tv_timeline_filename.setText(pojo.getFile_Name());

        // Final because both click listeners capture it, and the same value decides visibility,
        // thumbnail and download.
        final String url = pojo.getFile_Url();
        Log.d("TAG"," URL    =    "+ url);

        // a bare base URL means the entry has no attached file
        if(url.equals("http://portal.example/demo_campus/") || url.equals("http://portal.example/demo_campus/uploads/student_timeline/"))
        {
            // Visibility is set in both branches because holders are recycled, so a row with a
            // file after a row without one must be made visible again.
            holder.lv_image.setVisibility(View.GONE);
            holder.tv_timeline_filename.setVisibility(View.GONE);
            holder.tv_timeline_download.setVisibility(View.GONE);
        }
        else
        {
            holder.lv_image.setVisibility(View.VISIBLE);
            holder.tv_timeline_filename.setVisibility(View.VISIBLE);
            holder.tv_timeline_download.setVisibility(View.VISIBLE);
        }

        // set image
        if (url.endsWith(".pdf")) {

            Glide.with(context).load("" + IMG_URL + "pdf-2.png").into(holder.lv_image);

        } else if (url.endsWith(".docx") || url.endsWith(".doc")) {

            Glide.with(context).load("" + IMG_URL + "word.png").into(holder.lv_image);

        } else if (url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".JPG") || url.endsWith(".jpg") || url.endsWith(".JPEG")) {

            // Only image files use the file itself as the thumbnail; every other type loads a
            // fixed icon from IMG_URL.
            Glide.with(context).load(url).into(holder.lv_image);

        } else if (url.endsWith(".xls")) {

            Glide.with(context).load("" + IMG_URL + "xls.png").into(holder.lv_image);
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {

            Glide.with(context).load("" + IMG_URL + "ppt--v1.png").into(holder.lv_image);
        } else {

            Glide.with(context).load("" + IMG_URL + "hidden.png").into(holder.lv_image);
        }
        // The listener is set for every row, but it acts only for the same image extensions as
        // above; taps on other thumbnails do nothing.
        holder.lv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".JPG") || url.endsWith(".jpg") || url.endsWith(".JPEG")) {

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View dialogueView = inflater.inflate(R.layout.imagefull_screen, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogueView);
                    builder.setCancelable(true);
                    PhotoView iv_imageview = dialogueView.findViewById(R.id.iv_imageview);


                    // The dialog's PhotoView loads the full file from its URL, and the dialog can
                    // be closed with back or an outside tap because it is cancelable.
                    Glide.with(context).load(""+url).into(iv_imageview);

                    final AlertDialog alertDialogue = builder.create();
                    alertDialogue.show();
                }
            }
        });

        holder.tv_timeline_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the post's display file name, which becomes the saved name for the public
                // copy in downloadFile.
                downloadFile(url , pojo.getFile_Name());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        TextView tv_timeline_description;
        TextView tv_timeline_publicDate;
        TextView tv_timeline_title;
        TextView tv_timeline_filename;
        TextView tv_timeline_download;
        ImageView lv_image;

        public ViewHolderDemo(View itemView) {
            super(itemView);
            tv_timeline_description = itemView.findViewById(R.id.tv_timeline_decription);
            tv_timeline_publicDate = itemView.findViewById(R.id.tv_timeline_publicDate);
            tv_timeline_title = itemView.findViewById(R.id.tv_timeline_title);
            tv_timeline_filename = itemView.findViewById(R.id.tv_timeline_filename);
            tv_timeline_download = itemView.findViewById(R.id.tv_timeline_downloadfile);
            lv_image = itemView.findViewById(R.id.lv_image);
        }
    }

    /**
     * Queues two DownloadManager requests for the same URL and shows a toast before either is
     * queued. The first request saves under the app's external files directory, and the second
     * saves under the public Downloads folder.
     */
    public void downloadFile(final String uRl,String fileName) {

        // The Campus_File folder is made at the root of external storage if missing; the result of
        // mkdirs is not checked.
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/Campus_File");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);


        Uri downloadUri = Uri.parse(uRl);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);

        // Downloads may use Wi-Fi or mobile data but not roaming. The public destination set here
        // is replaced further down by setDestinationInExternalFilesDir, because a request keeps
        // only the last destination given.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Campus Portal")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Campus_File/" + fileName);


        Toast.makeText(context, "File Stored in File Manager / Campus_File Folder", Toast.LENGTH_SHORT).show();

        // Only this first request keeps its completion notification after finishing; the second
        // uses the default, visible while it runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);


        String filename = "";
        String file_extension = MimeTypeMap.getFileExtensionFromUrl(uRl);
        // guessFileName takes the name from the URL path, so a URL ending in "/notes.pdf" gives
        // "notes.pdf".
        filename = URLUtil.guessFileName(uRl, null, file_extension);

        // This last destination call decides where the first request saves: the app-specific
        // external files directory, in a Campus_File subfolder.
        request.setDestinationInExternalFilesDir(context, "/Campus_File", filename);

        mgr.enqueue(request);


        DownloadManager mgr1 = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri1 = Uri.parse(uRl);
        DownloadManager.Request request1 = new DownloadManager.Request(
                downloadUri1);

        request1.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Campus_Portal")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Campus_File/" + uRl.substring(uRl.lastIndexOf("/") + 1));

        mgr1.enqueue(request1);

    }
}
