/*
 * Part of the school server stand-in: what a student or parent reads (attendance, homework,
 * exams, notices, downloads) and changes (profile, password).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.msg;
import static schoolserver.SchoolServer.str;

class Student {

    /** The download centre's five categories: the route's last folder and the content type. */
    static final String[][] DOWNLOADS = {
            {"assignment", "Assignments"}, {"studymaterial", "Study Material"}, {"syllabus", "Syllabus"},
            {"otherdownload", "Other Download"}, {"examschedule", "Exam Schedule"}};

    static final String TIMELINE_FILES = "http://portal.example/demo_campus/uploads/student_timeline/";

    static void register(SchoolServer s) {
        s.route("parentap/parentsap/getattendance", r -> {
            JsonObject student = s.row("students", "id", r.get("user_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.rows("attendance", "student_id", r.get("user_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("date", str(a, "date"));
                o.addProperty("firstname", str(student, "firstname"));
                o.addProperty("type", str(a, "type"));
                o.addProperty("remark", str(a, "remark"));
                list.add(o);
            }
            JsonObject o = msg("message", "success");
            o.add("attendancelist", array(list));
            return o;
        });
        s.route("parentap/parentsap/monthlyattendance", r -> {
            int present = 0, absent = 0, holiday = 0, late = 0;
            String month = r.get("year") + "-" + r.get("month") + "-";
            for (JsonObject a : s.rows("attendance", "student_id", r.get("user_id"))) {
                if (str(a, "date").startsWith(month)) {
                    String type = str(a, "type");
                    present += type.equals("Present") ? 1 : 0;
                    absent += type.equals("Absent") ? 1 : 0;
                    holiday += type.equals("Holiday") ? 1 : 0;
                    late += type.startsWith("Late") ? 1 : 0;
                }
            }
            if (present + absent + holiday + late == 0) {
                return msg("message", "No record found");
            }
            JsonObject o = msg("message", "Successfull");
            o.addProperty("Presents", "" + present);
            o.addProperty("Absent", "" + absent);
            o.addProperty("Holiday", "" + holiday);
            o.addProperty("Late_With_Excuse", "" + late);
            return o;
        });
        s.route("studrequest/applyleave", r -> {
            for (JsonObject l : s.rows("student_leaves", "student_id", r.get("student_id"))) {
                if (str(l, "leave_from").equals(r.get("leavefrom")) && str(l, "leave_to").equals(r.get("leaveto"))) {
                    return msg("message", "Leave already applied.");
                }
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", "" + s.nextId("student_leaves"));
            leave.addProperty("student_id", r.get("student_id"));
            leave.addProperty("leave_type", r.get("leave_type"));
            leave.addProperty("leave_from", r.get("leavefrom"));
            leave.addProperty("leave_to", r.get("leaveto"));
            leave.addProperty("reason", r.get("reason"));
            leave.addProperty("applied_date", r.get("applied_date"));
            leave.addProperty("status", "Pending");
            leave.addProperty("admin_remark", "");
            s.table("student_leaves").add(leave);
            return msg("message", "Record Saved Successfully.");
        });
        s.route("studrequest/leave_status", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : s.rows("student_leaves", "student_id", r.get("student_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("leave_type", str(l, "leave_type"));
                o.addProperty("leave_from", str(l, "leave_from"));
                o.addProperty("leave_to", str(l, "leave_to"));
                o.addProperty("parent_remark", str(l, "reason"));
                o.addProperty("date", str(l, "applied_date"));
                o.addProperty("status", str(l, "status"));
                list.add(o);
            }
            JsonObject o = msg("message", "success");
            o.add("leave_status", array(list));
            return o;
        });
        s.route("parentap/fees/getstudentfees", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject group : s.rows("fees", "student_id", r.get("student_id"))) {
                JsonArray fees = new JsonArray();
                for (JsonElement e : group.getAsJsonArray("fees")) {
                    JsonObject fee = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("name", str(group, "name"));
                    o.addProperty("type", str(fee, "type"));
                    o.addProperty("amount", str(fee, "amount"));
                    o.addProperty("due_date", str(fee, "due_date"));
                    JsonObject paid = new JsonObject();
                    JsonArray payments = fee.getAsJsonArray("payments");
                    for (int i = 0; i < payments.size(); i++) {
                        paid.add("" + (i + 1), payments.get(i));
                    }
                    JsonArray detail = new JsonArray();
                    if (payments.size() > 0) {
                        detail.add(paid);
                    }
                    o.add("amount_detail2", detail);
                    fees.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("name", str(group, "name"));
                o.add("fees", fees);
                data.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.add("fees_data", data);
            return o;
        });
        s.route("parentap/parentsap/getexams", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.rows("exam_schedule", "exam_id", r.get("exam_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("exam_name", str(s.row("subjects", "id", str(e, "subject_id")), "name"));
                o.addProperty("date_of_exam", str(e, "date"));
                o.addProperty("room", str(e, "room"));
                list.add(o);
            }
            JsonObject o = msg("message", list.isEmpty() ? "No Exams yet" : "success");
            o.add("examschedule", array(list));
            return o;
        });
        s.route("parentap/parentsap/getresult", r -> {
            int obtained = 0, total = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.rows("exam_schedule", "exam_id", r.get("exam_id"))) {
                for (JsonObject m : s.rows("marks", "exam_schedule_id", str(e, "id"))) {
                    if (str(m, "student_id").equals(r.get("student_id"))) {
                        obtained += Integer.parseInt(str(m, "get_marks"));
                        total += Integer.parseInt(str(e, "full_marks"));
                        JsonObject o = new JsonObject();
                        o.addProperty("exam_name", str(s.row("subjects", "id", str(e, "subject_id")), "name"));
                        o.addProperty("obt_marks", str(m, "get_marks"));
                        list.add(o);
                    }
                }
            }
            if (list.isEmpty()) {
                return msg("message", "Exam Not Schedule");
            }
            double percent = Math.round(obtained * 10000.0 / total) / 100.0;
            JsonObject o = msg("message", "success");
            o.addProperty("obt_marks", "" + obtained);
            o.addProperty("total_marks", "" + total);
            o.addProperty("percent", "" + percent);
            o.addProperty("grade", percent >= 91 ? "A1" : percent >= 81 ? "A2" : percent >= 71 ? "B1" : percent >= 61 ? "B2"
                    : percent >= 51 ? "C1" : percent >= 41 ? "C2" : percent >= 33 ? "D" : "E");
            o.add("exam_result", array(list));
            return o;
        });
        s.route("teacherap/timeline/timelinelist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : s.rows("timeline", "student_id", r.get("student_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("timeline_date", str(t, "timeline_date"));
                o.addProperty("description", str(t, "description"));
                o.addProperty("title", str(t, "title"));
                o.addProperty("document", str(t, "document"));
                o.addProperty("file", TIMELINE_FILES + str(t, "document"));
                list.add(o);
            }
            if (list.isEmpty()) {
                return msg("message", "Invalid data");
            }
            JsonObject o = msg("message", "sucess");
            o.add("timeline_data", array(list));
            return o;
        });
        s.route("parentap/homeworkap/homeworklist", r -> {
            JsonObject o = msg("status", "success");
            o.add("homeworklist", array(homeworkFor(s, s.row("students", "id", r.get("user_id")))));
            return o;
        });
        s.route("parentap/parentsap/examlist", r -> {
            JsonObject student = s.row("students", "id", r.get("student_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.rows("exams", "class_id", str(student, "class_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("exam_id", str(e, "id"));
                o.addProperty("exam_name", str(e, "name"));
                o.addProperty("date_of_exam", str(e, "date"));
                list.add(o);
            }
            JsonObject o = msg("message", list.isEmpty() ? "No Exams yet" : "success");
            o.add("examlist", array(list));
            return o;
        });
        s.route("parentap/notificationap/notice", r -> {
            JsonObject student = s.row("students", "id", r.get("user_id"));
            JsonObject o = msg("message", "success");
            o.add("notificationlist", array(noticesFor(s, student)));
            return o;
        });
        for (final String[] d : DOWNLOADS) {
            s.route("parentap/download/" + d[0], r -> {
                JsonObject student = s.row("students", "id", r.get("student_id"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : s.rows("contents", "type", d[1])) {
                    if (str(c, "class_id").equals(str(student, "class_id"))
                            && (str(c, "section_id").isEmpty() || str(c, "section_id").equals(str(student, "section_id")))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("type", d[1]);
                        o.addProperty("title", str(c, "title"));
                        o.addProperty("created_at", str(c, "created_at"));
                        o.addProperty("file", SchoolServer.BASE + str(c, "file"));
                        o.addProperty("file_name", str(c, "file").substring(str(c, "file").lastIndexOf('/') + 1));
                        list.add(o);
                    }
                }
                if (list.isEmpty()) {
                    return msg("message", "No " + d[1] + " found");
                }
                JsonObject o = msg("message", "success");
                o.add("list", array(list));
                return o;
            });
        }
        s.route("parentap/parentsap/editprofile", r -> {
            JsonObject student = s.row("students", "id", r.get("student_id"));
            if (student == null) {
                return msg("Message", "Invalid User");
            }
            student.addProperty("address", r.get("address"));
            student.addProperty("contact_no", r.get("contact_no"));
            student.addProperty("email", r.get("email"));
            JsonObject o = msg("Message", "Record updated successfully");
            o.addProperty("address", r.get("address"));
            o.addProperty("contact_no", r.get("contact_no"));
            o.addProperty("email", r.get("email"));
            return o;
        });
        s.route("parentap/parentsap/changepassword", r -> {
            // a parent's one account stands under one child; a sibling finds it too
            JsonObject account = s.row("users", "student_id", r.get("student_id"));
            String sibling = str(s.row("students", "id", r.get("student_id")), "sibling_id");
            return changePassword(account != null ? account : s.row("users", "student_id", sibling), r);
        });
        s.route("teacherap/teacherlogin/changepassword", r ->
                changePassword(s.row("teachers", "id", r.get("teacher_id")), r));
    }

    static JsonObject changePassword(JsonObject account, SchoolServer.Req r) {
        if (account == null || !str(account, "password").equals(r.get("old_password"))) {
            return msg("message", "Old password does not match");
        }
        account.addProperty("password", r.get("new_password"));
        return msg("message", "success");
    }

    static boolean forClass(JsonObject row, JsonObject student) {
        return str(row, "class_id").equals(str(student, "class_id")) && str(row, "section_id").equals(str(student, "section_id"));
    }

    static List<JsonObject> homeworkFor(SchoolServer s, JsonObject student) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : s.rows("homework", null, null)) {
            if (forClass(h, student)) {
                JsonObject teacher = s.row("teachers", "id", str(h, "teacher_id"));
                JsonObject o = new JsonObject();
                o.addProperty("homework_date", str(h, "homework_date"));
                o.addProperty("submit_date", str(h, "submit_date"));
                o.addProperty("subject_name", str(s.row("subjects", "id", str(h, "subject_id")), "name"));
                o.addProperty("name", str(teacher, "name"));
                o.addProperty("surname", str(teacher, "surname"));
                o.addProperty("status", str(h, "status"));
                o.addProperty("description", str(h, "description"));
                o.addProperty("url", SchoolServer.BASE.replace("school-portal", "school-demo") + str(h, "file"));
                list.add(o);
            }
        }
        return list;
    }

    /** The admin's notices reach everybody; a teacher's, the class and section it was sent to. */
    static List<JsonObject> noticesFor(SchoolServer s, JsonObject student) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.rows("notices", null, null)) {
            if (str(n, "created_by").equals("admin") || forClass(n, student)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", str(n, "title"));
                o.addProperty("date", str(n, "date"));
                o.addProperty("created_by", str(n, "created_by"));
                o.addProperty("message", str(n, "message"));
                o.addProperty("file", SchoolServer.BASE + str(n, "file"));
                o.addProperty("file_name", str(n, "file").substring(str(n, "file").lastIndexOf('/') + 1));
                list.add(o);
            }
        }
        return list;
    }
}
