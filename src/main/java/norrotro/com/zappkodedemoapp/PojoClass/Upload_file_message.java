/*
 * Gson fills the private message field from the JSON key "message" by reflection.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upload_file_message {

    @SerializedName("message")
    @Expose
    private String message;

}
