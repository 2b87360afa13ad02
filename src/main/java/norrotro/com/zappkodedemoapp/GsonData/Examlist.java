package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class Examlist {
    @SerializedName("exam_id")
    private String examId;
    @SerializedName("exam_name")
    private String examName;
    @SerializedName("date_of_exam")
    private String dateOfExam;

    public String getExamId() {
        return examId;
    }

    public String getExamName() {
        return examName;
    }

    public String getDateOfExam() {
        return dateOfExam;
    }
}
