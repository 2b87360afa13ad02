package norrotro.com.zappkodedemoapp.RetrofitClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import dmax.dialog.SpotsDialog;
import norrotro.com.zappkodedemoapp.R;

/**
 * The form POST that the added screens share: a waiting dialog while it runs, the answer to the
 * listener once the dialog is closed, and the usual toasts when it fails. Every request goes
 * through the app's one queue, and the file uploads share their failure notice.
 */
public class VolleyPost {

    private static RequestQueue queue;

    /** The app's one request queue, so that its dispatcher threads start once. */
    public static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public static void post(Activity activity, String url, final Map<String, String> params, final Response.Listener<String> listener) {
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(activity).setMessage(R.string.please_wait).build();
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                listener.onResponse(response);
            }
        }, errorListener(activity.getApplicationContext(), dialog)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue(activity).add(stringRequest);
    }

    /** From any thread: closes the dialog, empties the attachment's name and says the upload failed. */
    public static void uploadFailed(final Activity activity, final Dialog dialog, final TextView attachment) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                attachment.setText("");
                Toast.makeText(activity.getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Closes the dialog and says why the request failed. */
    public static Response.ErrorListener errorListener(final Context context, final AlertDialog dialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                if (error instanceof NoConnectionError) {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(context, "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(context, "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
