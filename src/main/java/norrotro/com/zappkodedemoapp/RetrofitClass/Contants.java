/*
 * Holds full endpoint URLs as public static final strings; unlike the relative paths in
 * ApiInterfce, each string already carries scheme, host and the client_demo prefix. Parent-side
 * endpoints come first, then teacher-side groups (account, homework, notice board, result,
 * attendance, leave, download center, library, fun and learn, timeline, timetable) separated by
 * block comments. Every constant except the token-key URL shares one host, so moving the server
 * means editing each string; the class has no methods or mutable state.
 */
package norrotro.com.zappkodedemoapp.RetrofitClass;

/**
 * Each field is a compile-time String constant, so Java inlines its value into the classes that
 * read it, and changing a URL here requires recompiling those classes as well.
 */
public class Contants {

    public static final String TokenKey_URL = "https://www.school-portal.example/client_demo/apkey/userkey";
    /**
     * Same path as ApiInterfce.loginDataSibling, written out as a full URL with the same
     * lower-case userlogin segment.
     */
    public static final String Multiple_user_Login_URL = "https://school-portal.example/client_demo/userlogin/siblingdata";
    public static final String ProfileEdit_URL = "https://school-portal.example/client_demo/parentap/parentsap/editprofile";
    /**
     * Path segments mix parentsap and Parentsap; the strings are sent exactly as written, so
     * whether both spellings reach one handler depends on how the server treats case.
     */
    public static final String ExamList_URL = "https://school-portal.example/client_demo/parentap/Parentsap/examlist";
    public static final String ExamList_Schedue_URl = "https://school-portal.example/client_demo/parentap/Parentsap/getexams";
    public static final String Result_List_TotalMark_URl = "https://school-portal.example/client_demo/parentap/Parentsap/getresult";
    public static final String Attendenc_URL = "https://school-portal.example/client_demo/parentap/parentsap/getattendance";
    public static final String Attendance_Monthly_URl = "https://school-portal.example/client_demo/parentap/Parentsap/monthlyattendance";
    /**
     * Leave status and apply-leave sit under Studrequest rather than the parentap tree used by the
     * surrounding parent endpoints.
     */
    public static final String Leave_Status_URL = "https://school-portal.example/client_demo/Studrequest/leave_status";
    public static final String Leave_URL = "https://school-portal.example/client_demo/Studrequest/applyleave";
    /**
     * The five download constants from here share the parentap/download prefix and differ only in
     * the last segment: otherdownload, syllabus, assignment, studymaterial and examschedule.
     */
    public static final String Other_Download_URL = "https://school-portal.example/client_demo/parentap/download/otherdownload";
    public static final String Sysllbus_URl = "https://school-portal.example/client_demo/parentap/download/syllabus";
    public static final String Assignments_URl = "https://school-portal.example/client_demo/parentap/download/assignment";
    public static final String Student_Meterial_URl = "https://school-portal.example/client_demo/parentap/download/studymaterial";
    public static final String Exam_Download_URL = "https://school-portal.example/client_demo/parentap/download/examschedule";
    public static final String Fun_N_Learn_URL = "https://school-portal.example/client_demo/parentap/parentsap/funandlearn";
    public static final String HomeworkList_URL = "https://school-portal.example/client_demo/parentap/homeworkap/homeworklist";
    public static final String Notification_URL = "https://school-portal.example/client_demo/parentap/notificationap/notice";
    public static final String ChangePassword_URL = "https://school-portal.example/client_demo/parentap/parentsap/changepassword";
    public static final String Gallery_URL = "https://school-portal.example/client_demo/parentap/parentsap/gallery";
    public static final String Forget_Password_URL = "https://school-portal.example/client_demo/parentap/parentsap/forgetpassword";
    public static final String Fees_Url = "https://school-portal.example/client_demo/parentap/Fees/getstudentfees";
    public static final String Enquiry_URL = "https://school-portal.example/client_demo/parentap/parentsap/enquiry";
    public static final String Event_URL = "https://school-portal.example/client_demo/parentap/parentsap/events";
    public static final String Get_Location_URL = "https://school-portal.example/client_demo/parentap/transportap/getlocation";
    /**
     * These two timeline constants point to teacherap endpoints even though they sit above the
     * teacher-side marker.
     */
    public static final String TimeLine_StudentList = "https://school-portal.example/client_demo/teacherap/timeline/timelinelist";
    public static final String TimeLine_Subject_TeacherNAme = "https://school-portal.example/client_demo/teacherap/exam/getTeacherSubject";
    /**
     * Same path as ApiInterfce.ParentloginData, including the capital U in Userlogin.
     */
    public static final String Teacher_Student_Login = "https://school-portal.example/client_demo/Userlogin/teacherchild_login";

    /*              Teacher Side Url                                      */
    public static final String Teacher_Login_Url = "https://school-portal.example/client_demo/teacherap/Teacherlogin/login";
    /**
     * Teacher account endpoints use the teacherap/Teacherlogin prefix, except the profile-image
     * upload below, whose segment is spelled teacherlogin in lower case.
     */
    public static final String Teacher_Profile_Edit_Url = "https://school-portal.example/client_demo/teacherap/Teacherlogin/editprofile";
    public static final String Teacher_Change_Password_Url = "https://school-portal.example/client_demo/teacherap/Teacherlogin/changepassword";
    public static final String Teacher_Profile_Image_Uploading = "https://school-portal.example/client_demo/teacherap/teacherlogin/gallery_save_teacherlogin_file";
    public static final String Teacher_Forget_Password = "https://school-portal.example/client_demo/teacherap/Teacherlogin/forgetpassword";

    /*              Teacher Home Work Url                                      */
    public static final String Techer_Homework_ID = "https://school-portal.example/client_demo/teacherap/Homework/homework_lastid";
    /**
     * The homework group combines a lastid lookup, class, section and subject lookups, a PHP
     * upload script, a gallery file save, a file save and a homework save, each its own endpoint.
     */
    public static final String Techer_Homework_Save = "https://school-portal.example/client_demo/teacherap/Homework/save_homework";
    /**
     * Points at a .php file under uploads/ rather than a teacherap controller route, so it is
     * addressed by file name on the server.
     */
    public static final String Techer_Homework_Document_Upload = "https://school-portal.example/client_demo/uploads/upload.php";
    public static final String Techer_Homework_Class = "https://school-portal.example/client_demo/teacherap/Homework/get_class";
    public static final String Techer_Homework_Section = "https://school-portal.example/client_demo/teacherap/Homework/get_section";
    public static final String Techer_Homework_Subject = "https://school-portal.example/client_demo/teacherap/Homework/get_subject";
    public static final String Techer_Homework_Gallery = "https://school-portal.example/client_demo/teacherap/Homework/gallery_save_homework_file";
    /**
     * Techer_Homework_Submmit targets save_homework_file while Techer_Homework_Save targets
     * save_homework; the constant names do not mirror the path words, so pick a constant by its
     * path.
     */
    public static final String Techer_Homework_Submmit = "https://school-portal.example/client_demo/teacherap/Homework/save_homework_file";
    public static final String Techer_Homework_History = "https://school-portal.example/client_demo/teacherap/Homework/homeworklist";

    /*              Teacher Notice Board Url                                  */

    public static final String Techer_Notice_Board_Id = "https://school-portal.example/client_demo/teacherap/Notice/notice_lastid";
    /**
     * Notice board follows the homework shape: lastid, file save, a notice_upload.php script, two
     * history lists (all notices and those sent by the teacher), class and section lookups, the
     * final save and a gallery save.
     */
    public static final String Techer_Notice_Board_Save = "https://school-portal.example/client_demo/teacherap/Notice/save_notice_file";
    public static final String Techer_Notic_Board_Upload_Document = "https://school-portal.example/client_demo/uploads/notice_upload.php";
    public static final String Techer_Notice_Board_History = "https://school-portal.example/client_demo/teacherap/Notice/notice_list";
    public static final String Techer_Notice_Board_My_History = "https://school-portal.example/client_demo/teacherap/Notice/notice_list_sendbyteacher";
    public static final String Techer_Notice_Board_Class = "https://school-portal.example/client_demo/teacherap/Notice/get_class";
    public static final String Techer_Notice_Board_Section = "https://school-portal.example/client_demo/teacherap/Notice/get_section";
    /**
     * Techer_Notice_Board_Submit is the save_notice endpoint, whereas Techer_Notice_Board_Save
     * above is save_notice_file.
     */
    public static final String Techer_Notice_Board_Submit = "https://school-portal.example/client_demo/teacherap/Notice/save_notice";
    public static final String Techer_Notice_board_Gallery = "https://school-portal.example/client_demo/teacherap/Notice/gallery_save_notice_file";

    /*              Teacher Result Url                                  */
    public static final String Techer_Result_Class = "https://school-portal.example/client_demo/teacherap/Exam/get_class";
    /**
     * Result endpoints all run under teacherap/Exam: class, section and exam-list lookups,
     * subjects by teacher, students with subjects for the chosen exam, and save_exammark for the
     * marks.
     */
    public static final String Techer_Result_Section = "https://school-portal.example/client_demo/teacherap/Exam/get_section";
    public static final String Techer_Result_Exam_Name = "https://school-portal.example/client_demo/teacherap/Exam/get_examlist";
    public static final String Techer_Result_Subject = "https://school-portal.example/client_demo/teacherap/Exam/get_exam_subjects_byteacher";
    public static final String Techer_Result_Search = "https://school-portal.example/client_demo/teacherap/Exam/get_exam_student_andsubject";
    public static final String Techer_Result_Save = "https://school-portal.example/client_demo/teacherap/Exam/save_exammark";

    /*              Teacher Attandance Url                                  */
    public static final String Techer_Attendance_Class_Section = "https://school-portal.example/client_demo/teacherap/Attendance/get_classandsection_for_attendance";
    /**
     * This save is save_attendance, a separate path from the save_attendancestudent_session_id
     * route declared in ApiInterfce, which posts per student session.
     */
    public static final String Techer_Attendance_History = "https://school-portal.example/client_demo/teacherap/Attendance/allmonth_taken_attendancelist";
    public static final String Techer_Attendance_First = "https://school-portal.example/client_demo/teacherap/Attendance/getstudent_by_teacherid";
    public static final String Techer_Attendance_Save = "https://school-portal.example/client_demo/teacherap/Attendance/save_attendance";

    /*              Teacher Leave Url                                  */
    public static final String Techer_Leave_Type = "https://school-portal.example/client_demo/teacherap/Leave/teacher_leavetype";
    /**
     * Teacher leave endpoints cover the teacher's own leave types, status and application, plus
     * the list of student leave requests and change_leaveStatus for updating one of them.
     */
    public static final String Techer_Leave_Status = "https://school-portal.example/client_demo/teacherap/Leave/teacher_leavestatus";
    public static final String Techer_Student_Leave_Status = "https://school-portal.example/client_demo/teacherap/Leave/leaverequest";
    public static final String Techer_Leave_Apply = "https://school-portal.example/client_demo/teacherap/Leave/teacher_applyleave";
    public static final String Techer_Student_Leave_Status_Save = "https://school-portal.example/client_demo/teacherap/Leave/change_leaveStatus";

    /*              Teacher Download Url                                  */
    public static final String Techer_Download_Id = "https://school-portal.example/client_demo/teacherap/Downloadcenter/content_lastid";
    /**
     * The download center upload script sits under uploads/school_content/, the same folder as the
     * fun-and-learn script, while the homework and notice scripts sit directly under uploads/.
     */
    public static final String Techer_Download_Save = "https://school-portal.example/client_demo/teacherap/Downloadcenter/save_downloadcenter_file";
    public static final String Techer_Download_Document_Upload = "https://school-portal.example/client_demo/uploads/school_content/upload.php";
    public static final String Techer_Download_Class = "https://school-portal.example/client_demo/teacherap/Downloadcenter/get_class";
    public static final String Techer_Download_Section = "https://school-portal.example/client_demo/teacherap/Downloadcenter/get_section";
    /**
     * Techer_Download_Content_type fetches content types from contenttype, alongside the class and
     * section lookups that the download form also uses.
     */
    public static final String Techer_Download_Content_type = "https://school-portal.example/client_demo/teacherap/Downloadcenter/contenttype";
    public static final String Techer_Download_Gallery ="https://school-portal.example/client_demo/teacherap/Downloadcenter/gallery_save_downloadcenter_file";
    public static final String Techer_Download_Submit = "https://school-portal.example/client_demo/teacherap/Downloadcenter/save_downloadcenter";
    public static final String Techer_Download_History = "https://school-portal.example/client_demo/teacherap/Downloadcenter/downloadcenterlist";

    /*              Teacher Library Url                                  */
    public static final String Techer_Libary = "https://school-portal.example/client_demo/teacherap/Library/getallbooklist";


    /*              Teacher FunAnd Learn                                 */
    public static final String Techer_Fun_N_Id = "https://school-portal.example/client_demo/teacherap/Funandlearn/funnlearn_lastid";
    /**
     * Fun and learn repeats the download center layout: lastid, file save, an upload script, class
     * and section lookups, gallery save, final save and a history list, all under
     * teacherap/Funandlearn.
     */
    public static final String Techer_Fun_N_Learn_Save = "https://school-portal.example/client_demo/teacherap/Funandlearn/save_funandlearn_file";
    public static final String Techer_Fun_N_Learn_Upload_Document = "https://school-portal.example/client_demo/uploads/school_content/fun_upload.php";
    public static final String Techer_Fun_N_Learn_Class = "https://school-portal.example/client_demo/teacherap/Funandlearn/get_class";
    public static final String Techer_Fun_N_Learn_Section = "https://school-portal.example/client_demo/teacherap/Funandlearn/get_section";
    public static final String Techer_Fun_N_Learn_Gallery = "https://school-portal.example/client_demo/teacherap/Funandlearn/gallery_save_funandlearn_file";
    public static final String Techer_Fun_N_Learn_Submit = "https://school-portal.example/client_demo/teacherap/Funandlearn/save_funandlearn";
    public static final String Techer_Fun_N_Learn_History = "https://school-portal.example/client_demo/teacherap/Funandlearn/funandlearn_list";

    /*              Teacher TimeLine                                 */

    public static final String Techer_Timeline_Id = "https://school-portal.example/client_demo/teacherap/timeline/timelimeLastID";
    /**
     * Techer_Timeline_Save, Techer_Timeline_History and Techer_Timeline_My_History hold the same
     * strings as the notice board save-file, list and sent-by-teacher constants, so requests made
     * with them reach the Notice controller, not teacherap/timeline.
     */
    public static final String Techer_Timeline_Save = "https://school-portal.example/client_demo/teacherap/Notice/save_notice_file";
    public static final String Techer_Timeline_Upload_Document = "https://school-portal.example/client_demo/uploads/student_timeline_upload.php ";
    public static final String Techer_Timeline_History = "https://school-portal.example/client_demo/teacherap/Notice/notice_list";
    public static final String Techer_Timeline_My_History = "https://school-portal.example/client_demo/teacherap/Notice/notice_list_sendbyteacher";
    /**
     * Timeline lookups use camelCase segments getClass, getSection and getStudent instead of the
     * get_class style used elsewhere; Techer_Timeline_Content_type resolves to getStudent.
     */
    public static final String Techer_Timeline_Class = "https://school-portal.example/client_demo/teacherap/timeline/getClass";
    public static final String Techer_Timeline_Section = "https://school-portal.example/client_demo/teacherap/timeline/getSection";
    public static final String Techer_Timeline_Content_type = "https://school-portal.example/client_demo/teacherap/timeline/getStudent";
    public static final String Techer_Timeline_Gallery = "https://school-portal.example/client_demo/teacherap/timeline/gallery_save_timeline_file";
    /**
     * Techer_Timeline_Submit posts to saveTimeline on the timeline controller, separate from the
     * gallery file save above.
     */
    public static final String Techer_Timeline_Submit = "https://school-portal.example/client_demo/teacherap/timeline/saveTimeline";


    /*              Teacher TimeTable                                 */
    public static final String Techer_TimeTable = "https://school-portal.example/client_demo/teacherap/Timetable/timetable";
}
