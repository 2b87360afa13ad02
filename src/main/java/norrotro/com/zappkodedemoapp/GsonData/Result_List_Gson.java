package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class Result_List_Gson {
    @SerializedName("exam_name")
    private String examName;
    @SerializedName("obt_marks")
    private String obtMarks;

    public String getExamName() {
        return examName;
    }

    public String getObtMarks() {
        return obtMarks;
    }
}
