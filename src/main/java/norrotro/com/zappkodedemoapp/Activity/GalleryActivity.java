/*
 * Shows one album's photos in a two-column grid and opens a slideshow dialog at the photo that was
 * tapped. onCreate reads the album name from the launching intent and attaches the grid's touch
 * listener. It then calls getData, which posts the album name behind a waiting dialog. The reply
 * fills the shared images list, and only then is the grid adapter set. On each tap the click
 * handler hands that same list and the tapped position to the slideshow.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.AlbumAdapter;
import norrotro.com.zappkodedemoapp.Fragment.SlideshowDialogFragment;
import norrotro.com.zappkodedemoapp.PojoClass.Image;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;

/**
 * The photos of one album, named by the extra "Albumname"; a photo opens the slideshow at it.
 */
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    ImageView iv_toolbarAbout;
    TextView tv_albumTitle;
    /**
     * Filled only by getData's response; the grid adapter and every slideshow bundle use this same
     * list.
     */
    ArrayList<Image> images;
    /**
     * Taken from the extra; shown as the title and sent as album_name in the request.
     */
    String albumName;
    /**
     * Built anew in each getData call and dismissed by either the success listener or the error
     * listener.
     */
    public AlertDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView inflates the layout, so the views take it.
        setTheme(R.style.Dashboard);
        setContentView(R.layout.activity_gallery);
        albumName = getIntent().getStringExtra("Albumname");
        images = new ArrayList<>();
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        tv_albumTitle = findViewById(R.id.tv_albumTitle);
        tv_albumTitle.setText(albumName);
        recyclerView = findViewById(R.id.rcy_gallery);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // Taps are caught by a touch listener on the RecyclerView rather than by the adapter, so
        // it can be attached here before any adapter exists.
        recyclerView.addOnItemTouchListener(new AlbumAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new AlbumAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The whole list and the tapped index go to the fragment, so it can start at that
                // photo and page through the rest.
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Called after the touch listener is in place; the grid stays empty until the response
        // arrives.
        getData();
        iv_toolbarAbout.setOnClickListener(this);
    }

    private void getData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, Contants.Gallery_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so the dialog closes even when the JSON is bad.
                waitingDialog.dismiss();
                try {
                    // Expects an object with an images array; a missing key or malformed entry
                    // jumps to the catch and leaves the photos parsed so far in images.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("images");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Image image = new Image();
                        image.setName(jsonObject.getString("name"));
                        // The single url field serves as both the small and the large picture.
                        image.setSmall(jsonObject.getString("url"));
                        image.setLarge(jsonObject.getString("url"));
                        image.setTimestamp(jsonObject.getString("timestamp"));
                        images.add(image);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is set even after a parse error, showing whatever was parsed,
                // possibly nothing.
                recyclerView.setAdapter(new AlbumAdapter(getApplicationContext(), images));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Any Volley error, whatever its cause, ends in this one message.
                Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields in the POST body.
                Map<String, String> map = new HashMap<>();
                map.put("album_name", albumName);
                return map;
            }
        };
        // Volley delivers both listeners on the main thread, so they may touch the views and
        // dialog directly.
        VolleyPost.queue(this).add(request);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarAbout) {
            finish();
        }
    }
}
