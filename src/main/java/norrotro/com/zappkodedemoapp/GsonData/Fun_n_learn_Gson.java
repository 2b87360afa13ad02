package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class Fun_n_learn_Gson {
    @SerializedName("title")
    private String title;
    @SerializedName("note")
    private String note;
    @SerializedName("created_by")
    private String createdBy;
    @SerializedName("file")
    private String file;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getFile() {
        return file;
    }
}
