/*
 * Holds one notification read by Gson: title, date, author, message text and an attached file with
 * its name.
 */
package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class Notificationlist {
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;
    @SerializedName("created_by")
    private String created_by;
    @SerializedName("message")
    private String message;
    @SerializedName("file")
    private String file;
    /**
     * The JSON key file_name maps to fileName, while created_by keeps its key as the field name;
     * only the annotation string decides the key.
     */
    @SerializedName("file_name")
    private String fileName;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getMessage() {
        return message;
    }

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }
}
