/*
 * Binds a list of download-history entries into RecyclerView rows. Each row's text comes from its
 * Download_History_pojo, and its preview image is picked by the file's extension. Each row has two
 * taps: the download label passes the file URL to downloadFile, which queues transfers with the
 * system DownloadManager, and the preview opens a zoomable dialog, but only for image extensions.
 * The adapter reads the list it was given by position on every bind, so the caller owns that list
 * and must notify the adapter after changing it.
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

import norrotro.com.zappkodedemoapp.PojoClass.Download_History_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Download_History_Adapter extends RecyclerView.Adapter<Download_History_Adapter.ViewHolderDemo> {

    Context context;
    /**
     * Used to inflate and build the full-screen image dialog; context serves row inflation, Glide
     * and the download service.
     */
    Activity activity;
    ArrayList<Download_History_pojo> list;
    AlertDialog dialog;
    public Download_History_Adapter(Context context, ArrayList<Download_History_pojo> list, Activity activity) {
        this.context=context;
        this.list=list;
        this.activity=activity;
    }
    String url_1="";
    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root gets default layout parameters from the
        // RecyclerView's layout manager.
        View view= LayoutInflater.from(context).inflate(R.layout.download_history_item,null);
        ViewHolderDemo demo=new ViewHolderDemo(view);
        return demo;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderDemo holder, int position) {
        // Final so that both click listeners below act on the entry bound to this row at bind
        // time.
        final Download_History_pojo pojo=list.get(position);

        holder.tv_downloadtype.setText(pojo.getType());
        holder.tv_date.setText(pojo.getDate1());
        holder.tv_downloadclass.setText(pojo.getClass_name());
        holder.tv_downloadtitle.setText(pojo.getTitle());
        holder.tv_downloadDescription.setText(pojo.getNote());
        holder.tv_downloadsection.setText(pojo.getSection());
        // Shows only the part after the last slash, so ".../notes/a.pdf" gives "a.pdf". A value
        // with no slash gives lastIndexOf -1 and is shown whole; getFile must not be null.
        holder.tv_filename.setText(""+pojo.getFile().substring(pojo.getFile().lastIndexOf("/")+1));


        // Shows an icon for the file type, or the image itself for image files
        if(pojo.getFile().endsWith(".pdf")) {
            Glide.with(context).load(""+"http://school.example/backend/images/"+"pdf-2.png").into(holder.urlEmbeddedView);
        }else if(pojo.getFile().endsWith(".docx") || pojo.getFile().endsWith(".doc")){
            Glide.with(context).load(""+"http://school.example/backend/images/"+"word.png").into(holder.urlEmbeddedView);
        }else if(pojo.getFile().endsWith(".png") ||pojo.getFile().endsWith(".PNG") ||pojo.getFile().endsWith(".JPG")
                ||pojo.getFile().endsWith(".jpg") ||pojo.getFile().endsWith(".JPEG")){

            // Image files load the file URL itself as the thumbnail, and extensions are matched
            // case-sensitively in the order written. Only the five listed spellings count, so
            // "photo.jpeg" or "photo.Png" falls through to the fallback icon.
            Glide.with(context)
                    .load(pojo.getFile())
                    .into(holder.urlEmbeddedView);
        }else if(pojo.getFile().endsWith(".xls")){
            Glide.with(context).load(""+"http://school.example/backend/images/"+"xls.png").into(holder.urlEmbeddedView);
        }else if(pojo.getFile().endsWith(".ppt") ||pojo.getFile().endsWith(".pptx") ) {
            Glide.with(context).load("" + "http://school.example/backend/images/" + "ppt--v1.png").into(holder.urlEmbeddedView);

        }else {
            // Reached by any unmatched ending, such as ".PDF", ".xlsx" or ".jpeg".
            Glide.with(context).load(""+"http://school.example/backend/images/"+"hidden.png").into(holder.urlEmbeddedView);

        }

        // The value compared first is a fixed folder address ending in a slash, which would yield
        // an empty file name, so it shows a toast instead. Every other value downloads under the
        // name after the last slash.
        holder.tv_downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Log.d("TAG","  File name  = "+pojo.getFile().substring(pojo.getFile().lastIndexOf("/") + 1));
                if(pojo.getFile().equals("http://demo.example/client_demo/")) {
                    Toast.makeText(context, "Not Available File", Toast.LENGTH_SHORT).show();
                }else if(pojo.getFile().endsWith(".jpg")){
                    downloadFile(pojo.getFile(),""+pojo.getFile().substring(pojo.getFile().lastIndexOf("/") + 1));
                }else if(pojo.getFile().endsWith(".pdf")){
                    downloadFile(pojo.getFile(),""+pojo.getFile().substring(pojo.getFile().lastIndexOf("/") + 1));
                }else if(pojo.getFile().endsWith(".png")){
                    downloadFile(pojo.getFile(),""+pojo.getFile().substring(pojo.getFile().lastIndexOf("/") + 1));
                }else {
                    downloadFile(pojo.getFile(),pojo.getFile().substring(pojo.getFile().lastIndexOf("/") + 1));

                }
            }
        });

        // Opens full screen only for the same five image spellings the thumbnail uses; taps on
        // other rows do nothing.
        holder.urlEmbeddedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pojo.getFile().endsWith(".png") ||pojo.getFile().endsWith(".PNG") ||pojo.getFile().endsWith(".JPG")
                        ||pojo.getFile().endsWith(".jpg") ||pojo.getFile().endsWith(".JPEG")){
                    View view1 = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view1);
                    builder.setCancelable(true);

                    PhotoView iv = view1.findViewById(R.id.iv_imageview);
                    // PhotoView gives the loaded image pinch zoom; the dialog is cancelable, so
                    // back or an outside tap closes it.
                    Glide.with(context).load("" + pojo.getFile()).into(iv);

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
    }

    /**
     * Queues two DownloadManager requests for the same URL, so one tap starts two transfers. The
     * first request's destination is set twice, and the later setDestinationInExternalFilesDir
     * call replaces the public-folder one. The file argument only reaches that replaced
     * destination; the second request derives its own name from the URL.
     */
    private void downloadFile(String url,String file) {

        // Demo_App at the external storage root is created when absent.
        File folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + "Demo_App");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Wi-Fi or mobile data may carry the transfer, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo App")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_App/" + file);

        // Shown as soon as the request is built, before enqueue and whatever the download's
        // outcome.
        Toast.makeText(context, "File Stored in File Manager / Demo_App Folder", Toast.LENGTH_SHORT).show();

        // Only this first request keeps its notification after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // URLUtil derives the name from the URL's last path segment; this is the name the file
        // gets inside the app's external files folder.
        String fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
        request.setDestinationInExternalFilesDir(context,"/Demo_App",fileName);
        // The returned download id is not kept, so nothing here follows progress or completion.
        downloadManager.enqueue(request);


        // A second request saves the file under its name from the URL in the public folder
        DownloadManager downloadManager1 = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri1 = Uri.parse(url);

        DownloadManager.Request request1 = new DownloadManager.Request(uri1);

        request1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("Demo App")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Demo_App/" + url.substring(url.lastIndexOf("/")+1));


        downloadManager1.enqueue(request1);

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up each row's views once at inflation so that later binds reuse them.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder{

        TextView tv_downloadtype,tv_downloadclass,tv_downloadsection,
        tv_downloadtitle,tv_downloadDescription,tv_date,tv_downloadfile,tv_filename;
        ImageView urlEmbeddedView;

        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);
            tv_downloadtype=itemView.findViewById(R.id.tv_downloadtype);
            tv_downloadclass=itemView.findViewById(R.id.tv_downloadclass);
            tv_downloadsection=itemView.findViewById(R.id.tv_downloadsection);
            tv_downloadtitle=itemView.findViewById(R.id.tv_downloadtitle);
            tv_downloadDescription=itemView.findViewById(R.id.tv_downloadDescription);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_downloadfile=itemView.findViewById(R.id.tv_downloadfile);
            tv_filename=itemView.findViewById(R.id.tv_filename);
            urlEmbeddedView=itemView.findViewById(R.id.uev);

        }
    }


}
