/*
 * Holds one homework entry as read by Gson: its two dates, subject, the name and surname sent by
 * the server, a status, a description and a url, every value kept as a String.
 */
package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class HomeworkList {
    /**
     * Dates stay exactly as the server writes them; nothing here parses or formats them.
     */
    @SerializedName("homework_date")
    private String homeworkDate;
    @SerializedName("submit_date")
    private String submitDate;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("name")
    private String name;
    @SerializedName("surname")
    private String surname;
    @SerializedName("status")
    private String status;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;

    public String getHomeworkDate() {
        return homeworkDate;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
