/*
 * Shows downloadable files in a RecyclerView. Each row shows type, title, creation time and the
 * file name cut from the file URL, plus a thumbnail chosen by extension. Tapping the download
 * label passes the URL and file_name to downloadFile, which queues transfers with the system
 * DownloadManager. Tapping the thumbnail of an image file opens it full screen in a zoomable
 * PhotoView dialog. Every choice here depends on the case-sensitive suffix of getFile().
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
import java.util.List;

import norrotro.com.zappkodedemoapp.GsonData.DownloadGson;
import norrotro.com.zappkodedemoapp.R;

public class DownloadFileAdapter extends RecyclerView.Adapter<DownloadFileAdapter.ViewDownload> {

    Context context;
    List<DownloadGson> list;
    String url_1 = "";
    String link;
    AlertDialog dialog;
    /**
     * Builds the full-screen image dialog; context serves inflation, image loading, toasts and
     * system services.
     */
    Activity activity;

    public DownloadFileAdapter(Context context, List<DownloadGson> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewDownload onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the row's layout params come from the layout file alone.
        View view = LayoutInflater.from(context).inflate(R.layout.downloadlist, null);
        return new ViewDownload(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDownload viewDownload, int i) {
        // Final so both click listeners below can capture this row's item.
        final DownloadGson downloadGson = list.get(i);
        viewDownload.tv_downloadTitle.setText(downloadGson.getType());
        viewDownload.tv_downloadDescription.setText(downloadGson.getTitle());
        viewDownload.tv_date.setText(downloadGson.getCreatedAt());
        // Takes the text after the last slash; with no slash, lastIndexOf gives -1 and the whole
        // string is shown.
        viewDownload.tv_filename.setText("" + downloadGson.getFile().substring(downloadGson.getFile().lastIndexOf("/") + 1));
        // Suffixes are tested in order: pdf, then doc or docx, then the listed image suffixes,
        // then xls, ppt or pptx. For example, a .docx file gets the word icon, a .jpg loads the
        // file itself, and a .xlsx or lowercase .jpeg matches none and gets the generic icon.
        if (downloadGson.getFile().endsWith(".pdf")) {
            String strPhotoUrl = "" + "" + "http://files.example/backend/images/" + "pdf-2.png";
            Glide.with(context).load(strPhotoUrl).into(viewDownload.urlEmbeddedView);

        } else if (!downloadGson.getFile().endsWith(".docx") && !downloadGson.getFile().endsWith(".doc")) {
            if (!downloadGson.getFile().endsWith(".png") && !downloadGson.getFile().endsWith(".PNG") && !downloadGson.getFile().endsWith(".JPG") && !downloadGson.getFile().endsWith(".jpg") && !downloadGson.getFile().endsWith(".JPEG")) {
                if (downloadGson.getFile().endsWith(".xls")) {
                    String strPhotoUrl = "" + "" + "http://files.example/backend/images/" + "xls.png";
                    Glide.with(context).load(strPhotoUrl).into(viewDownload.urlEmbeddedView);
                } else if (downloadGson.getFile().endsWith(".ppt") || downloadGson.getFile().endsWith(".pptx")) {
                    String strPhotoUrl = "" + "" + "http://files.example/backend/images/" + "ppt--v1.png";
                    Glide.with(context).load(strPhotoUrl).into(viewDownload.urlEmbeddedView);
                } else {
                    String strPhotoUrl = "" + "" + "http://files.example/backend/images/" + "hidden.png";
                    Glide.with(context).load(strPhotoUrl).into(viewDownload.urlEmbeddedView);
                }

            } else {
                // For image suffixes, the file URL itself is loaded as the thumbnail.
                Glide.with(context).load(downloadGson.getFile()).into(viewDownload.urlEmbeddedView);

            }
        } else {
            String strPhotoUrl = "" + "" + "http://files.example/backend/images/" + "word.png";
            Glide.with(context).load(strPhotoUrl).into(viewDownload.urlEmbeddedView);
        }

        viewDownload.tv_downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL only shows a toast; every other branch makes the same downloadFile
                // call.
                if (downloadGson.getFile().equals("")) {
                    Toast.makeText(context, "Not Available File", Toast.LENGTH_SHORT).show();
                } else if (downloadGson.getFile().endsWith(".jpg")) {
                    downloadFile(downloadGson.getFile(), downloadGson.getfile_name());
                } else if (downloadGson.getFile().endsWith(".pdf")) {
                    downloadFile(downloadGson.getFile(), downloadGson.getfile_name());
                } else if (downloadGson.getFile().endsWith(".png")) {
                    downloadFile(downloadGson.getFile(), downloadGson.getfile_name());
                } else {
                    downloadFile(downloadGson.getFile(), downloadGson.getfile_name());
                }
            }
        });
        viewDownload.urlEmbeddedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same suffix list as the thumbnail choice; tapping any other file type
                // does nothing.
                if (downloadGson.getFile().endsWith(".png") || downloadGson.getFile().endsWith(".PNG") || downloadGson.getFile().endsWith(".JPG") || downloadGson.getFile().endsWith(".jpg") || downloadGson.getFile().endsWith(".JPEG")) {
                    LayoutInflater layoutInflater = LayoutInflater.from(activity);
                    View view1 = layoutInflater.inflate(R.layout.imagefull_screen, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view1);
                    builder.setCancelable(true);

                    PhotoView myZoomageView = view1.findViewById(R.id.iv_imageview);
                    Glide.with(context).load("" + downloadGson.getFile()).into(myZoomageView);

                    builder.create().show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewDownload extends RecyclerView.ViewHolder {

        TextView tv_downloadTitle, tv_downloadDescription, tv_downloadfile, tv_date, tv_filename;
        ImageView urlEmbeddedView;


        public ViewDownload(@NonNull View itemView) {
            super(itemView);

            tv_downloadTitle = itemView.findViewById(R.id.tv_downloadTitle);
            tv_downloadDescription = itemView.findViewById(R.id.tv_downloadDescription);
            tv_downloadfile = itemView.findViewById(R.id.tv_downloadfile);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_filename = itemView.findViewById(R.id.tv_filename);
            urlEmbeddedView = itemView.findViewById(R.id.uev);
        }
    }

    public void downloadFile(String url1, String IMAGE_DESTINATION_FOLDER) {
        // Creates Demo_Downloads at the root of external storage, although the requests below
        // write under Downloads and under the app's own external files folder.
        File myDir = new File(Environment.getExternalStorageDirectory() + "/Demo_Downloads");

        if (!myDir.exists()) {
            myDir.mkdirs();
        }


        DownloadManager downloadManager1 = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url1);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Wi-Fi or mobile data, but no roaming, with a visible progress notification.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo Downloads")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_Downloads/" + IMAGE_DESTINATION_FOLDER);

        // Shown before anything is queued, so it appears whether or not the download later
        // succeeds.
        Toast.makeText(context, "File Stored in File Manager / Demo_Downloads Folder", Toast.LENGTH_SHORT).show();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url1);
        String fileName = URLUtil.guessFileName(url1, null, fileExtension);
        // A request keeps a single destination, so this replaces the public path set above: the
        // first download goes to the app's external files folder under a name guessed from the
        // URL.
        request.setDestinationInExternalFilesDir(context, "/Demo_Downloads", fileName);

        downloadManager1.enqueue(request);

        // A second request for the same URL goes to Downloads/Demo_Downloads, named by the URL's
        // last path segment, so each tap queues two downloads.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri2 = Uri.parse(url1);
        DownloadManager.Request request1 = new DownloadManager.Request(uri2);
        request1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo Downloads")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_Downloads/" + url1.substring(url1.lastIndexOf("/") + 1));

        downloadManager.enqueue(request1);
    }
}
