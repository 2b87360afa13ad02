package norrotro.com.zappkodedemoapp.profile_image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows an image from a URL in an ImageView, with a placeholder drawable until it has loaded.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, int loader, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(loader)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageView);
    }
}
