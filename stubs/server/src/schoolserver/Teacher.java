/*
 * Part of the school server stand-in: the teacher's attendance taking, profile and leave.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.msg;
import static schoolserver.SchoolServer.str;

class Teacher {

    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    /** d-M-yyyy, as the app's date pickers write it, to yyyy-MM-dd. */
    static String isoDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("d-M-yyyy").parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    static long days(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("d-M-yyyy");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 86400000L + 1;
        } catch (Exception e) {
            return 1;
        }
    }

    static List<JsonObject> studentsOf(SchoolServer s, String classId, String sectionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : s.rows("students", "class_id", classId)) {
            if (str(st, "section_id").equals(sectionId)) {
                list.add(st);
            }
        }
        list.sort((a, b) -> Integer.parseInt(str(a, "roll_no")) - Integer.parseInt(str(b, "roll_no")));
        return list;
    }

    static JsonObject attendanceOn(SchoolServer s, String studentId, String date) {
        for (JsonObject a : s.rows("attendance", "student_id", studentId)) {
            if (str(a, "date").equals(date)) {
                return a;
            }
        }
        return null;
    }

    static void register(SchoolServer s) {
        s.route("teacherap/attendance/get_classandsection_for_attendance", r -> {
            JsonObject t = s.row("teachers", "id", r.get("teacher_id"));
            JsonArray data = new JsonArray();
            if (t != null && !str(t, "class_id").isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", str(t, "class_id"));
                o.addProperty("class", str(s.row("classes", "id", str(t, "class_id")), "class"));
                o.addProperty("section_id", str(t, "section_id"));
                o.addProperty("section", str(s.row("sections", "id", str(t, "section_id")), "section"));
                data.add(o);
            }
            JsonObject o = msg("message", data.size() == 0 ? "Invalid data" : "sucess");
            o.add("data", data);
            return o;
        });
        s.route("teacherap/attendance/getstudent_by_teacherid", r -> {
            String date = isoDate(r.get("date"));
            List<JsonObject> students = studentsOf(s, r.get("class"), r.get("section"));
            if (students.isEmpty()) {
                return msg("message", "Invalid data");
            }
            JsonObject taken = attendanceOn(s, str(students.get(0), "id"), date);
            if (taken != null && str(taken, "type").equals("Holiday")) {
                return msg("message", "attendance_already_submitted_as_holiday");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : students) {
                JsonObject a = attendanceOn(s, str(st, "id"), date);
                JsonObject o = new JsonObject();
                o.addProperty("firstname", str(st, "firstname"));
                o.addProperty("lastname", str(st, "lastname"));
                o.addProperty("remark", str(a, "remark"));
                o.addProperty("student_session_id", str(st, "id"));
                o.addProperty("roll_no", str(st, "roll_no"));
                if (taken != null) {
                    o.addProperty("att_type", str(a, "type"));
                    o.addProperty("date", r.get("date"));
                }
                list.add(o);
            }
            JsonObject o = msg("message", taken != null ? "Attendance Already Taken" : "sucess");
            o.add("studentlist", array(list));
            return o;
        });
        s.route("teacherap/attendance/save_attendance", r -> {
            for (JsonElement e : new JsonParser().parse(r.get("attendance_data")).getAsJsonArray()) {
                JsonObject mark = e.getAsJsonObject();
                String date = isoDate(str(mark, "date"));
                JsonObject a = attendanceOn(s, str(mark, "student_session_id"), date);
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("student_id", str(mark, "student_session_id"));
                    a.addProperty("date", date);
                    s.table("attendance").add(a);
                }
                a.addProperty("type", str(mark, "attendence_type_id").equals("1") ? "Present" : "Absent");
                a.addProperty("remark", str(mark, "remark"));
            }
            return msg("message", "sucess");
        });
        s.route("teacherap/attendance/allmonth_taken_attendancelist", r -> {
            List<JsonObject> students = studentsOf(s, r.get("class"), r.get("section"));
            if (students.isEmpty()) {
                return msg("message", "Invalid data");
            }
            Map<String, TreeSet<String>> months = new LinkedHashMap<>();
            for (JsonObject st : students) {
                for (JsonObject a : s.rows("attendance", "student_id", str(st, "id"))) {
                    String date = str(a, "date");
                    months.computeIfAbsent(date.substring(0, 7), k -> new TreeSet<>()).add(date);
                }
            }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, TreeSet<String>> m : new java.util.TreeMap<>(months).entrySet()) {
                JsonObject detail = new JsonObject();
                detail.addProperty("month_no", "" + Integer.parseInt(m.getKey().substring(5)));
                detail.addProperty("year", m.getKey().substring(0, 4));
                JsonArray details = new JsonArray();
                details.add(detail);
                JsonObject o = new JsonObject();
                o.addProperty("count", "" + m.getValue().size());
                o.addProperty("month_name", MONTHS[Integer.parseInt(m.getKey().substring(5)) - 1]);
                o.add("details", details);
                list.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.addProperty("student_id", str(students.get(0), "id"));
            o.add("monthlist", array(list));
            return o;
        });
        s.route("teacherap/teacherlogin/editprofile", r -> {
            JsonObject t = s.row("teachers", "id", r.get("teacher_id"));
            if (t == null) {
                return msg("Message", "Invalid User");
            }
            JsonObject o = msg("Message", "Record updated successfully");
            for (String key : new String[]{"permanent_address", "contact_no", "email"}) {
                t.addProperty(key, r.get(key));
                o.addProperty(key, r.get(key));
            }
            return o;
        });
        s.route("teacherap/teacherlogin/gallery_save_teacherlogin_file", r -> {
            JsonObject t = s.row("teachers", "id", str(r.json, "name"));
            String name = str(r.json, "name") + ".jpg";
            String url = s.store(Accounts.STAFF_IMAGES, name,
                    SchoolServer.decodeBase64(r.json.getAsJsonArray("imageList").get(0).getAsString()));
            if (t != null) {
                t.addProperty("image", name);
            }
            return msg("url", url);
        });
        s.route("teacherap/leave/teacher_leavetype", r -> {
            JsonObject o = msg("message", "sucess");
            o.add("leavetype", s.table("leave_types"));
            return o;
        });
        s.route("teacherap/leave/teacher_applyleave", r -> {
            for (JsonObject l : s.rows("teacher_leaves", "staff_id", r.get("staff_id"))) {
                if (str(l, "leave_from").equals(r.get("leave_from")) && str(l, "leave_to").equals(r.get("leave_to"))) {
                    return msg("message", "Leave already applied.");
                }
            }
            JsonObject leave = new JsonObject();
            leave.addProperty("id", "" + s.nextId("teacher_leaves"));
            for (String key : new String[]{"staff_id", "leave_type_id", "leave_from", "leave_to", "reason", "applied_by", "applied_date"}) {
                leave.addProperty(key, r.get(key));
            }
            leave.addProperty("status", r.get("status"));
            leave.addProperty("admin_remark", "");
            s.table("teacher_leaves").add(leave);
            return msg("message", "Record Saved Successfully.");
        });
        s.route("teacherap/leave/teacher_leavestatus", r -> {
            JsonObject t = s.row("teachers", "id", r.get("teacher_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : s.rows("teacher_leaves", "staff_id", r.get("teacher_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(l, "id"));
                o.addProperty("name", str(t, "name"));
                o.addProperty("surname", str(t, "surname"));
                o.addProperty("employee_id", str(t, "staff_id"));
                o.addProperty("staff_id", str(l, "staff_id"));
                o.addProperty("leave_type_id", str(l, "leave_type_id"));
                o.addProperty("type", str(s.row("leave_types", "id", str(l, "leave_type_id")), "type"));
                o.addProperty("leave_from", str(l, "leave_from"));
                o.addProperty("leave_to", str(l, "leave_to"));
                o.addProperty("leave_days", "" + days(str(l, "leave_from"), str(l, "leave_to")));
                o.addProperty("employee_remark", str(l, "reason"));
                o.addProperty("admin_remark", str(l, "admin_remark"));
                o.addProperty("status", str(l, "status"));
                o.addProperty("applied_by", str(l, "applied_by"));
                o.addProperty("document_file", "");
                o.addProperty("date", str(l, "applied_date"));
                list.add(o);
            }
            JsonObject o = msg("message", list.isEmpty() ? "no data" : "sucess");
            o.add("leave_request", array(list));
            return o;
        });
        s.route("teacherap/leave/leaverequest", r -> {
            JsonObject t = s.row("teachers", "id", r.get("teacher_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : studentsOf(s, str(t, "class_id"), str(t, "section_id"))) {
                for (JsonObject l : s.rows("student_leaves", "student_id", str(st, "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(l, "id"));
                    o.addProperty("student_id", str(st, "id"));
                    o.addProperty("student_name", str(st, "firstname") + " " + str(st, "lastname"));
                    o.addProperty("leave_type", str(l, "leave_type"));
                    o.addProperty("leave_from", str(l, "leave_from"));
                    o.addProperty("leave_to", str(l, "leave_to"));
                    o.addProperty("leave_days", "" + days(str(l, "leave_from"), str(l, "leave_to")));
                    o.addProperty("parent_remark", str(l, "reason"));
                    o.addProperty("admin_remark", str(l, "admin_remark"));
                    o.addProperty("applied_by", str(st, "father_name"));
                    o.addProperty("date", str(l, "applied_date"));
                    o.addProperty("status", str(l, "status"));
                    list.add(o);
                }
            }
            JsonObject o = msg("message", list.isEmpty() ? "no data" : "sucess");
            o.add("leave_request", array(list));
            return o;
        });
        s.route("teacherap/leave/change_leavestatus", r -> {
            JsonObject leave = s.row("student_leaves", "id", r.get("id"));
            if (leave == null || !str(leave, "student_id").equals(r.get("student_id"))) {
                return msg("message", "Invalid data");
            }
            leave.addProperty("status", r.get("status"));
            leave.addProperty("admin_remark", r.get("admin_remark"));
            return msg("message", "sucess");
        });
    }
}
