/*
 * Lists notice board entries in RecyclerView rows and lets the user preview or download each
 * entry's attachment. onBindViewHolder fills the text fields and hides the attachment views when
 * the file value is one of two fixed folder addresses with no file name after the last slash. It
 * then picks a thumbnail by file extension, loading an image attachment itself or a fixed icon
 * otherwise. A tap on the download label hands the address to downloadFile, which queues two
 * DownloadManager requests; a tap on an image thumbnail opens it in a zoomable dialog built on the
 * stored Activity.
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

import norrotro.com.zappkodedemoapp.PojoClass.Notice_Board_History_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Notice_Board_Adapter extends RecyclerView.Adapter<Notice_Board_Adapter.ViewHolderDemo> {

    /**
     * context serves Glide, toasts and the download service, while activity is used only to
     * inflate and build the full-screen image dialog.
     */
    Context context;
    Activity activity;
    AlertDialog dialog;
    String url_1 = "";
    ArrayList<Notice_Board_History_Pojo> list;

    public Notice_Board_Adapter(Context context, ArrayList<Notice_Board_History_Pojo> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notic_board_history_item, viewGroup, false);
        ViewHolderDemo viewHolderDemo = new ViewHolderDemo(view);
        return viewHolderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo viewHolderDemo, int i) {
        // Final so the click listeners created below can read the item bound at this position.
        // Each bind replaces both listeners, so a recycled row always acts on its current notice.
        final Notice_Board_History_Pojo notice_board_history_pojo = list.get(i);
        viewHolderDemo.tv_noticeboardtitle.setText(notice_board_history_pojo.getTitle());
        viewHolderDemo.tv_noticeboardpublicDate.setText(notice_board_history_pojo.getPublish_date());
        viewHolderDemo.tv_date.setText(notice_board_history_pojo.getDate1());
        viewHolderDemo.tv_noticeboarddate.setText(notice_board_history_pojo.getDate1());
        viewHolderDemo.tv_noticeboardDescription.setText(notice_board_history_pojo.getMessage());
        viewHolderDemo.tv_noticeboardcreateby.setText(notice_board_history_pojo.getCreated_by());

        // Both compared values end in a slash and carry no file name; in that case the download
        // label, name and thumbnail are hidden. The match is exact, so any other value, including
        // a longer address under those folders, shows them.
        if (notice_board_history_pojo.getFile().equals("http://school-portal.example/demo/") ||
                notice_board_history_pojo.getFile().equals("http://school-portal.example/demo/uploads/notice_attachments/")) {
            viewHolderDemo.tv_downloadfile.setVisibility(View.GONE);
            viewHolderDemo.tv_filename.setVisibility(View.GONE);
            viewHolderDemo.urlEmbeddedView.setVisibility(View.GONE);
        } else {
            viewHolderDemo.tv_downloadfile.setVisibility(View.VISIBLE);
            viewHolderDemo.tv_filename.setVisibility(View.VISIBLE);
            viewHolderDemo.urlEmbeddedView.setVisibility(View.VISIBLE);
        }

        // The name shown is everything after the last slash: a value ending in
        // notice_attachments/report.pdf shows report.pdf. With no slash, lastIndexOf returns -1,
        // so the whole value is shown.
        viewHolderDemo.tv_filename.setText("" + notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));

        // Extension checks are case-sensitive and tried in order. For example, .PDF or a lowercase
        // .jpeg matches none of them and falls through to the final generic icon.
        if (notice_board_history_pojo.getFile().endsWith(".pdf")) {
            Glide.with(context).load(
                    "" + "http://school-assets.example/backend/images/" + "pdf-2.png")
                    .into(viewHolderDemo.urlEmbeddedView);

        } else if (notice_board_history_pojo.getFile().endsWith(".docx") || notice_board_history_pojo.getFile().endsWith(".doc")) {
            Glide.with(context).load(
                    "" + "http://school-assets.example/backend/images/" + "word.png")
                    .into(viewHolderDemo.urlEmbeddedView);

        } else if (notice_board_history_pojo.getFile().endsWith(".png") || notice_board_history_pojo.getFile().endsWith(".PNG") ||
                notice_board_history_pojo.getFile().endsWith(".JPG") || notice_board_history_pojo.getFile().endsWith(".jpg")
                || notice_board_history_pojo.getFile().endsWith(".JPEG")) {
            // Only image attachments are loaded from their own address; every other branch loads a
            // fixed icon from the asset server.
            Glide.with(context).load(notice_board_history_pojo.getFile()).into(viewHolderDemo.urlEmbeddedView);

        } else if (notice_board_history_pojo.getFile().endsWith(".xls")) {
            Glide.with(context).load(
                    "" + "http://school-assets.example/backend/images/" + "xls.png")
                    .into(viewHolderDemo.urlEmbeddedView);

        } else if (notice_board_history_pojo.getFile().endsWith(".ppt") || notice_board_history_pojo.getFile().endsWith(".pptx")) {
            Glide.with(context).load(
                    "" + "http://school-assets.example/backend/images/" + "ppt--v1.png")
                    .into(viewHolderDemo.urlEmbeddedView);

        } else Glide.with(context).load(
                "" + "http://school-assets.example/backend/images/" + "hidden.png")
                .into(viewHolderDemo.urlEmbeddedView);

        viewHolderDemo.tv_downloadfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "  File name  = " + notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));
                // Only the first of the two empty-folder addresses is caught here; for the second,
                // the bind above already hides the label. Every remaining branch, whatever the
                // extension, makes the same downloadFile call with the address and the name after
                // its last slash.
                if (notice_board_history_pojo.getFile().equals("http://school-portal.example/demo/")) {
                    Toast.makeText(context, "Not Available File", Toast.LENGTH_SHORT).show();
                } else if (notice_board_history_pojo.getFile().endsWith(".jpg")) {
                    downloadFile(notice_board_history_pojo.getFile(), notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));
                } else if (notice_board_history_pojo.getFile().endsWith(".pdf")) {
                    downloadFile(notice_board_history_pojo.getFile(), notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));
                } else if (notice_board_history_pojo.getFile().endsWith(".png")) {
                    downloadFile(notice_board_history_pojo.getFile(), notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));

                } else {
                    downloadFile(notice_board_history_pojo.getFile(), notice_board_history_pojo.getFile().substring(notice_board_history_pojo.getFile().lastIndexOf("/") + 1));
                }
            }
        });

        viewHolderDemo.urlEmbeddedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same extension list as the thumbnail choice, so only rows whose
                // thumbnail is the image itself open the viewer; taps on icons do nothing.
                if (
                        notice_board_history_pojo.getFile().endsWith(".png") || notice_board_history_pojo.getFile().endsWith(".PNG") ||
                                notice_board_history_pojo.getFile().endsWith(".JPG") || notice_board_history_pojo.getFile().endsWith(".jpg")
                                || notice_board_history_pojo.getFile().endsWith(".JPEG")) {

                    // The dialog layout and builder use the Activity because an AlertDialog needs
                    // a context with a window. The dialog is cancelable, so back or an outside tap
                    // closes it.
                    final View view = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    builder.setCancelable(true);
                    // PhotoView gives pinch-zoom and pan over the image that Glide loads into it.
                    PhotoView iv_imageview = view.findViewById(R.id.iv_imageview);
                    Glide.with(context).load("" + notice_board_history_pojo.getFile()).into(iv_imageview);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_noticeboardtitle, tv_noticeboardpublicDate, tv_noticeboarddate, tv_noticeboardcreateby,
                tv_noticeboardDescription, tv_downloadfile, tv_date, tv_filename, tv_preview;
        ImageView urlEmbeddedView;

        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);
            tv_noticeboardtitle = itemView.findViewById(R.id.tv_noticeboardtitle);
            tv_noticeboardpublicDate = itemView.findViewById(R.id.tv_noticeboardpublicDate);
            tv_noticeboarddate = itemView.findViewById(R.id.tv_noticeboarddate);
            tv_noticeboardcreateby = itemView.findViewById(R.id.tv_noticeboardcreateby);
            tv_noticeboardDescription = itemView.findViewById(R.id.tv_noticeboardDescription);
            tv_downloadfile = itemView.findViewById(R.id.tv_downloadfile);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_filename = itemView.findViewById(R.id.tv_filename);
            urlEmbeddedView = itemView.findViewById(R.id.uev);
        }
    }

    //Notice Board  Downloads File Formate *****//
    private void downloadFile(String file, String nameoffile) {
        // Creates School_Downloads under the external storage root if it is not there yet; neither
        // request below saves to this exact path.
        File myDirectory = new File(Environment.getExternalStorageDirectory() + "/School_Downloads");
        if (!myDirectory.exists()) {
            myDirectory.mkdirs();
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(file);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows Wi-Fi or mobile data but not roaming. The public-folder destination set here is
        // replaced by setDestinationInExternalFilesDir below, because a request keeps only the
        // last destination set.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("School Downloads")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/School_Downloads/" + nameoffile);
        // The toast appears as soon as the request is built, before either download is queued and
        // whatever the outcome.
        Toast.makeText(context, "File Stored in File Manager / School_Downloads Folder", Toast.LENGTH_SHORT).show();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // guessFileName derives the saved name from the address and its extension, so it can
        // differ from nameoffile. This request lands in the app's own external files directory
        // under School_Downloads.
        String destination = URLUtil.guessFileName(file, null,
                MimeTypeMap.getFileExtensionFromUrl(file));
        request.setDestinationInExternalFilesDir(context, "/School_Downloads", destination);

        // enqueue returns at once; the system service downloads in the background and shows a
        // notification while it runs and when it completes.
        downloadManager.enqueue(request);

        // Second download of the same file into the public folder
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri1 = Uri.parse(file);
        DownloadManager.Request req1 = new DownloadManager.Request(uri1);
        // This second request keeps its public Downloads/School_Downloads destination, named by
        // the text after the address's last slash. Every caller in this class also passes that
        // same text as nameoffile.
        req1.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle("School Downloads")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/School_Downloads/" + file.substring(file.lastIndexOf("/") + 1));
        dm.enqueue(req1);
    }
}
