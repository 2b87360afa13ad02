/*
 * Fetches an album list with one Volley POST, shows it as a two-column grid and opens
 * GalleryActivity for the album that is tapped. onCreate builds the list, the grid and the touch
 * listener before calling getData. getData shows a spinner dialog, and its response callback
 * parses the "albumlist" array into Image objects and then attaches a new AlbumAdapter. Back and
 * the toolbar icon leave for a dashboard picked from the "c_dashboard" preference value.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.AlbumAdapter;
import norrotro.com.zappkodedemoapp.PojoClass.Image;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Album_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only the response callback fills this list. It starts empty, so the grid shows nothing until
     * the request returns.
     */
    List<Image> imglist;
    AlbumAdapter albumAdapter;
    RecyclerView recyclerView;
    String dashBoard;
    ImageView iv_toolbarAbout;
    public AlertDialog waitingDialog;
    /**
     * The request below adds no parameters of its own, so the POST goes to this endpoint with no
     * form fields.
     */
    String url= "https://school.example/client_demo/parentap/parentsap/albumlist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Dashboard);
        setContentView(R.layout.activity_album_);
        dashBoard= SharePrepDatabase.getDashBoard("c_dashboard",getApplicationContext());
        imglist= new ArrayList<>();
        recyclerView= findViewById(R.id.rcy);
        iv_toolbarAbout =findViewById(R.id.iv_toolbarAbout);
        // The grid has two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        // Taps are handled by this touch listener, not inside the adapter. The tapped position is
        // used directly as an index into imglist, so the grid and the list must keep their items
        // in the same order.
        recyclerView.addOnItemTouchListener(new AlbumAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new AlbumAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent=new Intent(getApplicationContext(), GalleryActivity.class);
                // Only the album name is passed on, under the extra key "Albumname".
                intent.putExtra("Albumname",imglist.get(position).getName());
                startActivity(intent);
                Log.d("pos","name"+ imglist.get(position).getName());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

   // This call comes after the grid is set up because the response callback calls
   // recyclerView.setAdapter.
   getData();
        iv_toolbarAbout.setOnClickListener(this);

    }

    private void getData() {
        // A new dialog is built on every call and kept in the field so that both callbacks can
        // dismiss it.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage("Please wait ...").build();
        waitingDialog.show();
        StringRequest
                request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so the spinner closes even when
                        // the JSON is malformed.
                        waitingDialog.dismiss();
                        JSONObject object= null;
                        try {
                            object = new JSONObject(response);
                            Log.d("sdf","response"+response);
                            // This throws JSONException if "albumlist" is missing or is not an
                            // array. imglist then stays empty.
                            JSONArray jsonarray=object.getJSONArray("albumlist");
                            Log.d("jjk","array"+jsonarray);
                            // Each element needs both "name" and "url", and parsing stops at the
                            // first element that lacks either. Example: with three albums where
                            // the second has no "url", setName runs on the second Image but
                            // getString("url") throws before add. Only the first album is listed.
                            for (int i=0;i<jsonarray.length();i++){
                                JSONObject jsonObject=jsonarray.getJSONObject(i);
                                Image img= new Image();
                                img.setName(jsonObject.getString("name"));
                                img.setSmall(jsonObject.getString("url"));

                                imglist.add(img);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                        // The adapter is built outside the try, so whatever was parsed before an
                        // exception is still shown. An empty list gives an empty grid.
                        albumAdapter= new AlbumAdapter(getApplicationContext(),imglist);
                        recyclerView.setAdapter(albumAdapter);
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error only the dialog is closed. No adapter is
                        // set and no message is shown.
                        waitingDialog.dismiss();
                    }
                }
        ) ;


        // Volley delivers both callbacks on the main thread, and the dialog and RecyclerView
        // updates inside them depend on that.
        VolleyPost.queue(Album_Activity.this).add(request);

    }

    @Override
    public void onBackPressed() {
        // The base call runs first. "TecherDashBoardActivity" and "InfoActivity" then open those
        // screens, and any other value opens StudentDashboardActivity.
        super.onBackPressed();
        if (dashBoard.equals("TecherDashBoardActivity")){
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }else if (dashBoard.equals("InfoActivity")){
            startActivity(new Intent(getApplicationContext(), InfoActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar icon is registered with this listener. It repeats the back-key choice,
        // so both exits reach the same dashboard.
        if (v.getId() == R.id.iv_toolbarAbout){
            if (dashBoard.equals("TecherDashBoardActivity")){
                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }else if (dashBoard.equals("InfoActivity")){
                startActivity(new Intent(getApplicationContext(), InfoActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }else {
                startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
            }
        }

    }
}
