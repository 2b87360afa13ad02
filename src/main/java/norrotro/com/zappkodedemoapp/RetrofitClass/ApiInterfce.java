/*
 * Declares a Retrofit service: each method posts its arguments as form-encoded fields to a path
 * resolved against the Retrofit instance's base URL and returns an unstarted Call, which the
 * caller must execute or enqueue to get the converted LoginParent or Attandane_save_pojo body.
 */
package norrotro.com.zappkodedemoapp.RetrofitClass;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import norrotro.com.zappkodedemoapp.GsonData.LoginParent;
import norrotro.com.zappkodedemoapp.PojoClass.Attandane_save_pojo;

public interface ApiInterfce {

    @FormUrlEncoded
    @POST("userlogin/user")
    Call<LoginParent> loginData(@Field("username") String username,
                                @Field("password") String password);

    @FormUrlEncoded
    @POST("userlogin/siblingdata")
    Call<LoginParent> loginDataSibling(@Field("student_id") String student_id
    );

    @FormUrlEncoded
    @POST("Userlogin/teacherchild_login")
    Call<LoginParent> ParentloginData(@Field("student_id") String student_id
    );


    /**
     * All four values go out as strings exactly as passed, so the caller sets the date format.
     */
    @FormUrlEncoded
    @POST("teacherap/Attendance/save_attendancestudent_session_id")
    Call<Attandane_save_pojo> ATTANDANE_SAVE_POJO_CALL(@Field("student_session_id") String student_session_id,@Field("attendence_type_id") String attendence_type_id,
                                                       @Field("remark") String remark,@Field("date") String date
    );



}
