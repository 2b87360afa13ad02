/*
 * Holds one downloadable item read from the server: its type, title, creation time, file and file
 * name.
 */
package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class DownloadGson {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("file")
    private String file;
    private String file_name;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFile() {
        return file;
    }

    public String getfile_name() {
        return file_name;
    }
}
