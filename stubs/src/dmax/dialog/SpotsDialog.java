/*
 * Stand-in for dmax.dialog.SpotsDialog (spots-dialog): no registry serves a version with the
 * Builder that the app calls. It builds a plain waiting dialog that shows the message.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private CharSequence message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).create();
        }
    }
}
