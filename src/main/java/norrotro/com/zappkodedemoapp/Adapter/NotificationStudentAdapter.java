/*
 * Lists notices in a RecyclerView. Each row shows the notice title, the first dash-separated piece
 * of its date, a month name and a creator label. Tapping a row's click view opens a bottom sheet
 * with the full message, the attachment's name and an icon picked from the attachment's extension.
 * In the sheet, the icon opens image attachments in a zoomable dialog, and the download text
 * passes the attachment url to downloadFile, which queues DownloadManager requests named through
 * fileNameOf. The Activity inflates and hosts the dialogs, and the Context supplies the download
 * service, toasts and row inflation.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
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

import norrotro.com.zappkodedemoapp.GsonData.Notificationlist;
import norrotro.com.zappkodedemoapp.R;

public class NotificationStudentAdapter extends RecyclerView.Adapter<NotificationStudentAdapter.ViewHolder> {
    String url_1 = "";
    AlertDialog dialog;
    private Context context;
    /**
     * Rows are read from this list at bind time. The constructor stores the caller's list itself,
     * so later changes to it appear only after the caller issues a notify call.
     */
    private List<Notificationlist> list;
    Activity activity;

    public NotificationStudentAdapter(Context context, List<Notificationlist> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.notification_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Notificationlist notificationlist = list.get(position);
        holder.tv_titleNotificationStudent.setText(notificationlist.getTitle());

        String date = notificationlist.getDate();
        // Take a date such as one whose first two pieces are "07" and "11": "07" is shown as is,
        // and sendDate(11) supplies the November string. A date with no dash throws on parts[1],
        // and a non-numeric second piece makes parseInt throw.
        String[] parts = date.split("-");
        String part1 = parts[0];
        String part2 = parts[1];
        holder.tv_dateNotificationStudent.setText(part1);
        holder.tv_monthNotificationStudent.setText(sendDate(Integer.parseInt(part2)));

        // Any value other than "admin" or "teacher" leaves this TextView as it was, which on a
        // recycled holder means the text from an earlier row.
        if (notificationlist.getCreated_by().equals("admin")){
            holder.tv_create_by.setText(":  Admin");
        }else if (notificationlist.getCreated_by().equals("teacher")){
            holder.tv_create_by.setText(":  Teacher");
        }

        // The listener captures the final notificationlist, so every handler in the sheet works on
        // this row's notice, even after the holder is rebound.
        holder.tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet is inflated and shown on every tap. Its views are then looked up and
                // filled after show().
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
                View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_notic_sheet_dialog, null);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.show();
                mBottomSheetDialog.setCancelable(true);

                TextView tv_title_bottom = sheetView.findViewById(R.id.tv_title_bottom);
                tv_title_bottom.setText(notificationlist.getTitle());

                LinearLayout ll_image = sheetView.findViewById(R.id.ll_image);

                TextView tv_description_bottom = sheetView.findViewById(R.id.tv_description_bottom);

                // The leading tab characters indent the first line of the message in the sheet.
                tv_description_bottom.setText("\t\t\t\t\t\t\t\t "+ notificationlist.getMessage());

                TextView tv_fileName_bottom = sheetView.findViewById(R.id.tv_fileName_bottom);

                // An attachment value equal to either of these two bare server paths is treated as
                // "no attachment", so the icon area is hidden. The file name and download text
                // below are still set up.
                if (notificationlist.getFile().equals("http://school-portal.example/client_demo/") || notificationlist.getFile().equals("http://school-portal.example/client_demo/uploads/notice_attachments/")) {
                    ll_image.setVisibility(View.GONE);
                } else {
                    ll_image.setVisibility(View.VISIBLE);
                }

                ImageView urlEmbeddedView = sheetView.findViewById(R.id.urlEmbeddedView);

                // This keeps the text after the last "/", so "…/notice_attachments/a.pdf" shows
                // "a.pdf". With no "/", lastIndexOf gives -1, and +1 makes the substring start at
                // 0, which keeps the whole value.
                tv_fileName_bottom.setText(""+notificationlist.getFile().substring(notificationlist.getFile().lastIndexOf("/") + 1));
                // The extension checks are case-sensitive and take the first match. For example,
                // ".PDF" or ".jpeg" falls through to the generic icon.
                if (notificationlist.getFile().endsWith(".pdf")) {
                    Glide.with(activity).load("" + "http://school-images.example/school/backend/images/" + "pdf-2.png").into(urlEmbeddedView);
                } else if (notificationlist.getFile().endsWith(".docx") || notificationlist.getFile().endsWith(".doc")) {
                    Glide.with(activity).load("" + "http://school-images.example/school/backend/images/" + "word.png").into(urlEmbeddedView);
                } else if (notificationlist.getFile().endsWith(".png") || notificationlist.getFile().endsWith(".PNG") || notificationlist.getFile().endsWith(".JPG") || notificationlist.getFile().endsWith(".jpg") || notificationlist.getFile().endsWith(".JPEG")) {
                    // Only for these image extensions is the attachment itself loaded as the
                    // thumbnail. Every other branch loads a fixed icon from the image server.
                    Glide.with(activity).load(notificationlist.getFile()).into(urlEmbeddedView);
                } else if (notificationlist.getFile().endsWith(".xls")) {
                    Glide.with(activity).load("" + "http://school-images.example/school/backend/images/" + "xls.png").into(urlEmbeddedView);
                } else if (notificationlist.getFile().endsWith(".ppt") || notificationlist.getFile().endsWith(".pptx")) {
                    Glide.with(activity).load("" + "http://school-images.example/school/backend/images/" + "ppt--v1.png").into(urlEmbeddedView);
                } else {
                    Glide.with(activity).load("" + "http://school-images.example/school/backend/images/" + "hidden.png").into(urlEmbeddedView);
                }

                TextView tv_download_file_bottom = sheetView.findViewById(R.id.tv_download_file_bottom);

                tv_download_file_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first bare path is refused with a toast. Every other value,
                        // including the attachments-folder path, reaches downloadFile with the
                        // same arguments whichever branch it hits.
                        if (notificationlist.getFile().equals("http://school-portal.example/client_demo/")) {
                            Toast.makeText(context, "Not Available File", Toast.LENGTH_SHORT).show();
                        } else if (notificationlist.getFile().endsWith(".jpg")) {
                            downloadFile(notificationlist.getFile(), notificationlist.getFileName());
                        } else if (notificationlist.getFile().endsWith(".pdf")) {
                            downloadFile(notificationlist.getFile(), notificationlist.getFileName());
                        } else if (notificationlist.getFile().endsWith(".png")) {
                            downloadFile(notificationlist.getFile(), notificationlist.getFileName());
                        } else if (notificationlist.getFile().endsWith(".docx")) {
                            downloadFile(notificationlist.getFile(), notificationlist.getFileName());
                        } else {
                            downloadFile(notificationlist.getFile(), notificationlist.getFileName());
                        }
                    }
                });

                urlEmbeddedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enlarged view uses the same five image extensions as the thumbnail.
                        // Taps on any other attachment icon do nothing.
                        if (notificationlist.getFile().endsWith(".png") || notificationlist.getFile().endsWith(".PNG") || notificationlist.getFile().endsWith(".JPG") || notificationlist.getFile().endsWith(".jpg") || notificationlist.getFile().endsWith(".JPEG")) {
                            // This is a separate AlertDialog shown over the bottom sheet.
                            // PhotoView gives the image pinch-zoom.
                            View view = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setView(view);
                            builder.setCancelable(true);

                            PhotoView iv_imageview = view.findViewById(R.id.iv_imageview);
                            Glide.with(context).load("" + notificationlist.getFile()).into(iv_imageview);
                            builder.create().show();
                        }
                    }
                });

                TextView tv_close = sheetView.findViewById(R.id.tv_close);

                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing is the only teardown. The sheet is created again on the next
                        // tap.
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the list, so a null list would throw here.
        return list.size();
    }

    /**
     * Queues two DownloadManager requests for the same url. The first is named from the given
     * filename and the second from the url's last path segment, so one tap can produce two
     * downloads.
     */
    public void downloadFile(String url, String filename) {
        // Creates an Acme_Files folder in the external storage root if it is absent. The requests
        // below write to the Downloads directory and to the app's external files dir, not into
        // this folder.
        File direct = new File(Environment.getExternalStorageDirectory() + "/Acme_Files");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        // Downloads run over Wi-Fi or mobile data but not while roaming. The file name passes
        // through fileNameOf, so a null or empty filename falls back to a name guessed from the
        // url.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("" + "Acme Files")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + "/" + "Acme_Files/" + fileNameOf(filename, url));

        // The toast appears before anything is queued and whether or not the downloads later
        // succeed.
        Toast.makeText(context, "File Stored in File Manager / Acme_Files Folder", Toast.LENGTH_SHORT).show();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        String name =
                URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
        // Request destinations are single-valued, so this call replaces the public Downloads path
        // set above. The first request therefore saves under the app's external files dir, using a
        // name guessed from the url and its extension.
        request.setDestinationInExternalFilesDir(context, "" + "/" + "Acme_Files", name);

        mgr.enqueue(request);

        mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        downloadUri = Uri.parse(url);
        // The second request targets the public Downloads/Acme_Files path. It is named from the
        // url's last segment, for example "a.pdf" from "…/a.pdf".
        request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false).setTitle("" + "Acme_Files")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "" + "/" + "Acme_Files/" + fileNameOf(url.substring(url.lastIndexOf("/") + 1), url));

        mgr.enqueue(request);
    }

    /**
     * Reduces name to a single encoded path segment. For example, "x%2Fb c.pdf" decodes to "x/b
     * c.pdf", File.getName keeps "b c.pdf", and Uri.encode gives "b%20c.pdf". A null, empty, "."
     * or ".." result is replaced by the name URLUtil guesses from the url.
     */
    private String fileNameOf(String name, String url) {
        String base = name == null ? "" : new File(Uri.decode(name)).getName();
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            base = new File(URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url))).getName();
        }
        return Uri.encode(base);
    }

    /**
     * Only the title, date, month, creator and click views are looked up. The remaining fields
     * stay null and are not used by onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_titleNotificationStudent, tv_dateNotificationStudent, tv_monthNotificationStudent, tv_create_by;
        TextView tv_seeInNotificationStudent, tv_seeOutNotificationStudent,tv_click;
        TextView tv_descriptionNotificationStudent, tv_filename, tv_downloadfile, tv_preview;
        ImageView urlEmbeddedView;
        LinearLayout ll_second, ll_download;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_titleNotificationStudent = itemView.findViewById(R.id.tv_titleNotificationStudent);
            tv_dateNotificationStudent = itemView.findViewById(R.id.tv_dateNotificationStudent);
            tv_create_by = itemView.findViewById(R.id.tv_create_by);
            tv_click = itemView.findViewById(R.id.tv_click);
            tv_monthNotificationStudent = itemView.findViewById(R.id.tv_monthNotificationStudent);
        }
    }

    /**
     * Maps 1 to 12 to the month string resources. Any other number, such as 0 or 13, prints a line
     * to stdout and returns the empty string, so the month view shows nothing.
     */
    private String sendDate(int value) {
        String monthName = "";
        switch (value) {
            case 1:
                monthName = "" + activity.getResources().getString(R.string.jan);
                break;
            case 2:
                monthName = "" + activity.getResources().getString(R.string.feb);
                break;
            case 3:
                monthName = "" + activity.getResources().getString(R.string.mar);
                break;
            case 4:
                monthName = "" + activity.getResources().getString(R.string.apr);
                break;
            case 5:
                monthName = "" + activity.getResources().getString(R.string.may);
                break;
            case 6:
                monthName = "" + activity.getResources().getString(R.string.jun);
                break;
            case 7:
                monthName = "" + activity.getResources().getString(R.string.jul);
                break;
            case 8:
                monthName = "" + activity.getResources().getString(R.string.aug);
                break;
            case 9:
                monthName = "" + activity.getResources().getString(R.string.sep);
                break;
            case 10:
                monthName = "" + activity.getResources().getString(R.string.oct);
                break;
            case 11:
                monthName = "" + activity.getResources().getString(R.string.nov);
                break;
            case 12:
                monthName = "" + activity.getResources().getString(R.string.dec);
                break;
            default:
                System.out.println("Have a Look at what you've done and try again");
        }
        return monthName;
    }
}
