/*
 * Shows a list of images as a full-screen, swipeable gallery inside a dialog, with a counter, a
 * title and a date for the current page, plus a download action. The caller puts the list under
 * "images" and the starting index under "position" in the arguments. onCreateView reads them,
 * attaches the pager adapter and jumps to the starting page. Each page change calls
 * displayMetaInfo, which refreshes the labels and rebinds the download click to the current
 * image's large URL. sendLink then hands that URL to the system DownloadManager.
 */
package norrotro.com.zappkodedemoapp.Fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.Image;
import norrotro.com.zappkodedemoapp.R;

public class SlideshowDialogFragment extends DialogFragment {
    private String TAG = SlideshowDialogFragment.class.getSimpleName();
    private ArrayList<Image> images;
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, lblTitle, lblDate, download;
    /**
     * Holds only the starting index from the arguments and is not updated on swipes; the page
     * listener drives the labels afterwards.
     */
    private int selectedPosition = 0;

    public static SlideshowDialogFragment newInstance() {
        SlideshowDialogFragment f = new SlideshowDialogFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = v.findViewById(R.id.viewpager);
        lblCount = v.findViewById(R.id.lbl_count);
        lblTitle = v.findViewById(R.id.title);
        lblDate = v.findViewById(R.id.date);
        download = v.findViewById(R.id.download);

        // Arguments must be set, with a Serializable ArrayList of Image under "images" (an
        // unchecked cast). A missing "position" reads as 0.
        images = (ArrayList<Image>) getArguments().getSerializable("images");
        selectedPosition = getArguments().getInt("position");

        Log.e(TAG, "position: " + selectedPosition);
        Log.e(TAG, "images size: " + images.size());

        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // displayMetaInfo is called directly inside setCurrentItem, so the labels are filled for
        // the starting page.
        setCurrentItem(selectedPosition);

        return v;
    }

    private void setCurrentItem(int position) {
        // false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // This reads the field rather than the parameter; the two are equal when called from
        // onCreateView.
        displayMetaInfo(selectedPosition);
    }

    //passing each image position to show meta info
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void displayMetaInfo(int position) {
        // The counter is 1-based: position 0 in a list of 5 shows "1 of 5".
        lblCount.setText((position + 1) + " of " + images.size());

        final Image image = images.get(position);
        lblTitle.setText(image.getName());
        lblDate.setText(image.getTimestamp());

        // The listener is replaced on every page change, and it captures the final image, so a tap
        // always downloads the page currently shown.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLink(image.getLarge());
            }
        });
    }

    private void sendLink(String link) {

        // Takes the text after the last slash, so ".../pics/a.jpg" gives "a.jpg". With no slash,
        // lastIndexOf returns -1 and the whole link is used.
        String linkName = link.substring(link.lastIndexOf("/") + 1);

        File folder = new File(Environment.getExternalStorageDirectory() + "/Norrotro_Solution");
        if (!folder.exists()) {
            // The result of mkdirs is not checked.
            folder.mkdirs();
        }

        DownloadManager appCopyManager = (DownloadManager) this.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

        Uri appCopyUri = Uri.parse(link);
        DownloadManager.Request appCopyRequest = new DownloadManager.Request(appCopyUri);

        // Downloads may run over mobile data or Wi-Fi but not while roaming.
        appCopyRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false)
                .setTitle("Norrotro Solution")
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Norrotro_Solution/" + linkName);

        Toast.makeText(getContext(), "File Stored in File Manager / Norrotro_Solution Folder", Toast.LENGTH_LONG).show();
        appCopyRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // guessFileName builds a file name from the URL and its extension.
        String filename = URLUtil.guessFileName(link, null, MimeTypeMap.getFileExtensionFromUrl(link));
        // A request keeps only the last destination set, so this call replaces the public
        // Downloads path above with the app-specific external files directory.
        appCopyRequest.setDestinationInExternalFilesDir(getContext(), "/Norrotro_Solution", filename);

        // The returned download id is not kept.
        appCopyManager.enqueue(appCopyRequest);

        // A second request for the same URL is built and enqueued, this time into a subfolder of
        // the public Downloads directory named after the link's last path segment, so the file is
        // fetched into two places.
        DownloadManager downloadmanager = (DownloadManager) this.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false)
                .setTitle("Norrotro Solution")
                .setDescription("Downloading...")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Norrotro_Solution/" + link.substring(link.lastIndexOf("/") + 1));

        downloadmanager.enqueue(request);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen, no-title theme is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    //	View pager adapter
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched from the activity on each call, so the fragment must be
            // attached while pages are created.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View v = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            PhotoView imageViewPreview = v.findViewById(R.id.image_preview);

            Image image = images.get(position);

            // Glide loads the large URL, showing a copy at half size as a thumbnail first.
            Glide.with(getActivity())
                    .load(image.getLarge())
                    .thumbnail(0.5f)
                    .into(imageViewPreview);

            // The adapter adds the page itself and returns the view as its key. isViewFromObject
            // matches by identity, and destroyItem removes that same view.
            container.addView(v);

            return v;
        }

        @Override
        public int getCount() {
            // The page count follows the images list's size.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == ((View) obj);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
