/*
 * Holds one leave request as read by Gson: type, from and to dates, the parent's remark, a date
 * and a status, all kept as the server's strings.
 */
package norrotro.com.zappkodedemoapp.GsonData;

import com.google.gson.annotations.SerializedName;

/**
 * Read by Gson from the server's JSON; each field is named for its key.
 */
public class LeaveStatusGson {
    /**
     * Any key absent from the JSON leaves its field null, so callers of these getters must allow
     * for null.
     */
    @SerializedName("leave_type")
    private String leaveType;
    @SerializedName("leave_from")
    private String leaveFrom;
    @SerializedName("leave_to")
    private String leaveTo;
    @SerializedName("parent_remark")
    private String parentRemark;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;

    public String getLeaveType() {
        return leaveType;
    }

    public String getLeaveFrom() {
        return leaveFrom;
    }

    public String getLeaveTo() {
        return leaveTo;
    }

    public String getParentRemark() {
        return parentRemark;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
