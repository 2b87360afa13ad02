package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class ExamResult {
    @SerializedName("exam_name")
    private String examName;
    @SerializedName("date_of_exam")
    private String date_of_exam;

    public String getExamName() {
        return examName;
    }

    public String getDate_of_exam() {
        return date_of_exam;
    }
}
