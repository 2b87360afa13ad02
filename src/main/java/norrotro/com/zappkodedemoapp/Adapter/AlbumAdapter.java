/*
 * Binds a list of Image items to grid cells, loading each small picture with Glide and showing its
 * name. Taps are not wired in the holder; instead RecyclerTouchListener watches touches on the
 * whole RecyclerView, finds the cell under the finger and reports its adapter position to a
 * ClickListener.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import norrotro.com.zappkodedemoapp.PojoClass.Image;
import norrotro.com.zappkodedemoapp.R;

/**
 * Grid of images (albums or an album's photos): each cell shows the image's small picture and
 * its name. Taps reach the screen through RecyclerTouchListener.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held as passed, not copied, so the caller's later changes reach the grid once the adapter is
     * notified.
     */
    private List<Image> images;

    public AlbumAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the layout's size params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Image image = images.get(position);
        holder.tv_albumName.setText(image.getName());
        // thumbnail(0.5f) first shows a half-size load of the same image, then replaces it with
        // the full one.
        Glide.with(context).load(image.getSmall()).thumbnail(0.5f).into(holder.iv_thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_albumName;

        public MyViewHolder(View view) {
            super(view);
            iv_thumbnail = view.findViewById(R.id.iv_thumbnail);
            tv_albumName = view.findViewById(R.id.tv_albumName);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on a RecyclerView's cells into ClickListener calls with the
     * cell's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Fed the intercepted events; its callbacks decide whether a tap or a long press happened.
         */
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event that ends a tap, which is what triggers onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come from the detector's own timer, not from
                    // onInterceptTouchEvent, so the cell is looked up again at the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The conditions short-circuit: when no cell is under the point or no listener is set,
            // the event is never fed to gestureDetector.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a cell
                // being removed, so the listener may receive -1.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false lets the RecyclerView and its cells keep handling the touch, so
            // scrolling still works.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
