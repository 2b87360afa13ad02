/*
 * Shows history posts with title, note, creator and a Glide thumbnail in the same row layout as
 * the other fun-and-learn list, and opens image files full size in a zoomable dialog on tap. The
 * dialog is built on the passed activity, while inflation and image loading use the stored
 * context. Rows are read straight from the caller's list.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.Fun_N_Learn_History_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Fun_N_Learn_Tech_Adapter extends RecyclerView.Adapter<Fun_N_Learn_Tech_Adapter.ViewHolderDemo> {


    Context context;
    ArrayList<Fun_N_Learn_History_Pojo> list;
    Activity activity;

    /**
     * The activity must be a live Activity because it hosts the full-screen dialog.
     */
    public Fun_N_Learn_Tech_Adapter(Context context, ArrayList<Fun_N_Learn_History_Pojo> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity =activity;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context with no root, so the XML root layout params
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fun_n_learn_item, null);
        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {

        final Fun_N_Learn_History_Pojo pojo = list.get(position);

        holder.tv_title.setText(pojo.getTitle());
        holder.tv_description.setText(pojo.getNote());
        // The creator comes from getCreated_by on this record type.
        holder.tv_person.setText(pojo.getCreated_by());
        // A half-size thumbnail shows first while the full image loads.
        Glide.with(context).load(pojo.getFile()).thumbnail(0.5f).into(holder.iv_image);


        // Image files open full screen in a zoomable dialog
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Matching is case-sensitive: only ".png", ".PNG", ".JPG", ".jpg" and ".JPEG" open
                // the viewer, and any other ending leaves the tap with no effect.
                if (pojo.getFile().endsWith(".png")|| pojo.getFile().endsWith(".PNG")
                        || pojo.getFile().endsWith(".JPG")|| pojo.getFile().endsWith(".jpg")
                        || pojo.getFile().endsWith(".JPEG")){


                    // The dialog layout is inflated from the activity so it matches the dialog's
                    // theme.
                    View view = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    builder.setCancelable(true);

                    PhotoView iv_imageview = view.findViewById(R.id.iv_imageview);

                    // The full image loads into the PhotoView, which supplies pinch zoom inside
                    // the dialog.
                    Glide.with(context).load(""+pojo.getFile()).into(iv_imageview);
                    builder.create().show();
                }

            }
        });




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated row.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_title, tv_description,tv_person;
        ImageView iv_image;

        public ViewHolderDemo(View view) {
            super(view);

            tv_description = view.findViewById(R.id.tv_description);
            tv_person = view.findViewById(R.id.tv_person);
            tv_title = view.findViewById(R.id.tv_title);
            iv_image = view.findViewById(R.id.iv_image);


        }

    }


}
