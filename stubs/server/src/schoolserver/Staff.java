/*
 * Part of the school server stand-in: what teachers post and enter (marks, download centre, Fun &
 * Learn, homework, notices, timeline) and the uploads that go with them.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.msg;
import static schoolserver.SchoolServer.str;

class Staff {

    static final String MATERIAL = SchoolServer.BASE + "uploads/school_content/material/";
    static final String HOMEWORK = "uploads/homework/";
    static final String NOTICES = "uploads/notice_attachments/";

    static String today() {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /** The classes a teacher teaches: the own class and those of the teacher's subjects. */
    static JsonObject classes(SchoolServer s, String teacherId) {
        Set<String> ids = new LinkedHashSet<>();
        JsonObject t = s.row("teachers", "id", teacherId);
        if (t != null && !str(t, "class_id").isEmpty()) {
            ids.add(str(t, "class_id"));
        }
        for (JsonObject ts : s.rows("teacher_subjects", "teacher_id", teacherId)) {
            ids.add(str(ts, "class_id"));
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("class", str(s.row("classes", "id", id), "class"));
            list.add(o);
        }
        JsonObject o = msg("message", ids.isEmpty() ? "Invalid data" : "sucess");
        o.add("class", list);
        return o;
    }

    /** The sections that have students in a class. */
    static JsonObject sections(SchoolServer s, String classId) {
        Set<String> ids = new java.util.TreeSet<>();
        for (JsonObject st : s.rows("students", "class_id", classId)) {
            ids.add(str(st, "section_id"));
        }
        JsonArray list = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty("section_id", id);
            o.addProperty("section", str(s.row("sections", "id", id), "section"));
            list.add(o);
        }
        JsonObject o = msg("message", ids.isEmpty() ? "Invalid data" : "sucess");
        o.add("sections", list);
        return o;
    }

    /** Routes for a posting screen's id, classes and sections under a folder of routes. */
    static void common(SchoolServer s, String folder, String lastId, String lastIdKey, String table, String classRoute, String sectionRoute) {
        s.route(folder + lastId, r -> msg(lastIdKey, "" + s.nextId(table)));
        s.route(folder + classRoute, r -> classes(s, r.get("teacher_id")));
        s.route(folder + sectionRoute, r -> sections(s, r.get("class_id")));
    }

    /** A route that keeps a base64 JPEG, sent as {name, imageList}, as name.JPG in folder. */
    static void gallery(SchoolServer s, String route, String folder) {
        s.route(route, r -> {
            String name = str(r.json, "name") + ".JPG";
            String url = s.store(folder, name, SchoolServer.decodeBase64(r.json.getAsJsonArray("imageList").get(0).getAsString()));
            JsonObject o = msg("message", "sucess");
            o.addProperty("url", url);
            return o;
        });
    }

    /** A multipart upload route: the part "uploaded_file" is kept under its file name in folder. */
    static void upload(SchoolServer s, String route, String folder) {
        s.route(route, r -> {
            String name = r.partNames.get("uploaded_file");
            if (name == null) {
                return msg("message", "No file");
            }
            JsonObject o = msg("message", "success");
            o.addProperty("file", s.store(folder, name, r.parts.get("uploaded_file")));
            return o;
        });
    }

    /** The name of a file uploaded under a record's id, whatever its extension, or "". */
    static String uploadedFor(SchoolServer s, String folder, String id) {
        for (String path : s.files.keySet()) {
            if (path.contains(folder) && path.substring(path.lastIndexOf('/') + 1).startsWith(id + ".")) {
                return path.substring(path.lastIndexOf('/') + 1);
            }
        }
        return "";
    }

    static boolean noTeacher(SchoolServer s, SchoolServer.Req r) {
        return s.row("teachers", "id", r.get("teacher_id")) == null;
    }

    static void register(SchoolServer s) {
        exams(s);
        s.route("teacherap/downloadcenter/contenttype", r -> {
            JsonArray list = new JsonArray();
            for (String[] d : Student.DOWNLOADS) {
                list.add(msg("name", d[1]));
            }
            JsonObject o = msg("message", "sucess");
            o.add("contentlist", list);
            return o;
        });
        common(s, "teacherap/downloadcenter/", "content_lastid", "content_lastid", "contents", "get_class", "get_section");
        s.route("teacherap/downloadcenter/save_downloadcenter", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", "" + s.nextId("contents"));
            c.addProperty("type", r.get("content_type"));
            c.addProperty("title", r.get("content_title"));
            c.addProperty("class_id", r.get("class_id"));
            c.addProperty("section_id", r.get("section_id"));
            c.addProperty("note", r.get("note"));
            c.addProperty("date", r.get("upload_date"));
            c.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            c.addProperty("file", "uploads/school_content/material/" + r.get("file"));
            s.table("contents").add(c);
            JsonObject o = msg("message", "sucess");
            o.addProperty("id_filename", str(c, "id"));
            return o;
        });
        gallery(s, "teacherap/downloadcenter/gallery_save_downloadcenter_file", MATERIAL);
        upload(s, "uploads/school_content/upload.php", MATERIAL);
        s.route("teacherap/downloadcenter/downloadcenterlist", r -> {
            if (noTeacher(s, r)) {
                return msg("message", "Invalid data");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : s.rows("contents", null, null)) {
                JsonObject o = new JsonObject();
                o.addProperty("class", str(s.row("classes", "id", str(c, "class_id")), "class"));
                o.addProperty("section", str(s.row("sections", "id", str(c, "section_id")), "section"));
                o.addProperty("type", str(c, "type"));
                o.addProperty("note", str(c, "note"));
                o.addProperty("file", SchoolServer.BASE + str(c, "file"));
                o.addProperty("date", str(c, "date"));
                o.addProperty("role", "Teacher");
                o.addProperty("created_at", str(c, "created_at"));
                o.addProperty("title", str(c, "title"));
                list.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.add("downloadcenter_list", array(list));
            return o;
        });

        common(s, "teacherap/funandlearn/", "funnlearn_lastid", "funnlearn_lastid", "funandlearn", "get_class", "get_section");
        s.route("teacherap/funandlearn/save_funandlearn", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", "" + s.nextId("funandlearn"));
            f.addProperty("class_id", r.get("class_id"));
            f.addProperty("section_id", r.get("section_id"));
            f.addProperty("title", r.get("content_title"));
            f.addProperty("note", r.get("note"));
            f.addProperty("created_by", r.get("created_by"));
            f.addProperty("file", r.get("file"));
            f.addProperty("type", r.get("file").toLowerCase().matches(".*\\.(jpg|jpeg|png)") ? "image" : "document");
            f.addProperty("is_public", "yes");
            f.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            s.table("funandlearn").add(f);
            JsonObject o = msg("message", "sucess");
            o.addProperty("id_filename", str(f, "id"));
            return o;
        });
        gallery(s, "teacherap/funandlearn/gallery_save_funandlearn_file", Campus.FUN_FILES);
        upload(s, "uploads/school_content/fun_upload.php", Campus.FUN_FILES);
        s.route("teacherap/funandlearn/funandlearn_list", r -> {
            if (noTeacher(s, r)) {
                return msg("message", "Invalid data");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.rows("funandlearn", null, null)) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"created_at", "created_by", "is_public", "note", "title", "type"}) {
                    o.addProperty(key, str(f, key));
                }
                o.addProperty("file", Campus.FUN_FILES + str(f, "file"));
                list.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.add("funandlearn_list", array(list));
            return o;
        });

        homework(s);
        notices(s);
        timeline(s);
    }

    static void exams(SchoolServer s) {
        s.route("teacherap/exam/get_examlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement c : classes(s, r.get("teacher_id")).getAsJsonArray("class")) {
                for (JsonObject e : s.rows("exams", "class_id", str(c.getAsJsonObject(), "id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", str(e, "id"));
                    o.addProperty("name", str(e, "name") + " (" + str(c.getAsJsonObject(), "class") + ")");
                    list.add(o);
                }
            }
            JsonObject o = msg("message", list.isEmpty() ? "Invalid data" : "sucess");
            o.add("examlist", array(list));
            return o;
        });
        s.route("teacherap/exam/get_class", r -> classes(s, r.get("teacher_id")));
        s.route("teacherap/exam/get_section", r -> sections(s, r.get("class_id")));
        s.route("teacherap/exam/get_exam_subjects_byteacher", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : s.rows("exam_schedule", "exam_id", r.get("exam_id"))) {
                for (JsonObject ts : s.rows("teacher_subjects", "teacher_id", r.get("teacher_id"))) {
                    if (str(ts, "subject_id").equals(str(e, "subject_id")) && str(ts, "class_id").equals(r.get("class_id"))
                            && str(ts, "section_id").equals(r.get("section_id")) && str(e, "class_id").equals(r.get("class_id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("subject_id", str(e, "subject_id"));
                        o.addProperty("subject_name", str(s.row("subjects", "id", str(e, "subject_id")), "name"));
                        list.add(o);
                    }
                }
            }
            JsonObject o = msg("message", list.isEmpty() ? "empty examSchedule data" : "sucess");
            o.add("subjects", array(list));
            return o;
        });
        s.route("teacherap/exam/get_exam_student_andsubject", r -> {
            List<JsonObject> schedule = new ArrayList<>();
            for (JsonObject e : s.rows("exam_schedule", "exam_id", r.get("exam_id"))) {
                if (str(e, "class_id").equals(r.get("class_id"))) {
                    schedule.add(e);
                }
            }
            List<JsonObject> students = Teacher.studentsOf(s, r.get("class_id"), r.get("section_id"));
            if (schedule.isEmpty() || students.isEmpty()) {
                return msg("message", "empty examSchedule data");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : students) {
                JsonArray exams = new JsonArray();
                for (JsonObject e : schedule) {
                    JsonObject mark = null;
                    for (JsonObject m : s.rows("marks", "exam_schedule_id", str(e, "id"))) {
                        mark = str(m, "student_id").equals(str(st, "id")) ? m : mark;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("exam_name", str(s.row("subjects", "id", str(e, "subject_id")), "name"));
                    o.addProperty("get_marks", mark == null ? "0" : str(mark, "get_marks"));
                    o.addProperty("exam_schedule_id", str(e, "id"));
                    o.addProperty("attendence", mark == null ? "pre" : str(mark, "attendence"));
                    o.addProperty("full_marks", str(e, "full_marks"));
                    o.addProperty("passing_marks", str(e, "passing_marks"));
                    exams.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("firstname", str(st, "firstname"));
                o.addProperty("lastname", str(st, "lastname"));
                o.addProperty("student_id", str(st, "id"));
                o.addProperty("roll_no", str(st, "roll_no"));
                o.add("exam_array", exams);
                list.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.add("examSchedule", array(list));
            return o;
        });
        s.route("teacherap/exam/save_exammark", r -> {
            for (JsonElement e : new JsonParser().parse(r.get("result_data")).getAsJsonArray()) {
                JsonObject given = e.getAsJsonObject();
                String marks = str(given, "get_marks");
                if (marks.isEmpty() || marks.equals("0") || marks.equals("0.00")) {
                    continue;
                }
                JsonObject mark = null;
                for (JsonObject m : s.rows("marks", "exam_schedule_id", str(given, "exam_schedule_id"))) {
                    mark = str(m, "student_id").equals(str(given, "student_id")) ? m : mark;
                }
                if (mark == null) {
                    mark = new JsonObject();
                    mark.addProperty("exam_schedule_id", str(given, "exam_schedule_id"));
                    mark.addProperty("student_id", str(given, "student_id"));
                    s.table("marks").add(mark);
                }
                mark.addProperty("get_marks", marks);
                mark.addProperty("attendence", str(given, "attendence"));
            }
            return msg("message", "sucess");
        });
    }

    static void homework(SchoolServer s) {
        common(s, "teacherap/homework/", "homework_lastid", "homework_lastid", "homework", "get_class", "get_section");
        s.route("teacherap/homework/get_subject", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ts : s.rows("teacher_subjects", "teacher_id", r.get("teacher_id"))) {
                if (str(ts, "class_id").equals(r.get("class_id")) && str(ts, "section_id").equals(r.get("section_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("subject_id", str(ts, "subject_id"));
                    o.addProperty("subject_name", str(s.row("subjects", "id", str(ts, "subject_id")), "name"));
                    list.add(o);
                }
            }
            JsonObject o = msg("message", list.isEmpty() ? "Invalid data" : "sucess");
            o.add("subjects", array(list));
            return o;
        });
        s.route("teacherap/homework/save_homework", r -> {
            String id = "" + s.nextId("homework");
            String file = r.get("file").isEmpty() ? uploadedFor(s, HOMEWORK, id) : r.get("file");
            JsonObject h = new JsonObject();
            h.addProperty("id", id);
            for (String key : new String[]{"class_id", "section_id", "subject_id", "teacher_id", "title", "homework_date", "submit_date", "description"}) {
                h.addProperty(key, r.get(key));
            }
            h.addProperty("status", "");
            h.addProperty("file", file.isEmpty() ? "" : HOMEWORK + file);
            h.addProperty("create_date", today());
            s.table("homework").add(h);
            return msg("message", "sucess");
        });
        gallery(s, "teacherap/homework/gallery_save_homework_file", SchoolServer.BASE + HOMEWORK);
        upload(s, "uploads/upload.php", SchoolServer.BASE + HOMEWORK);
        s.route("teacherap/homework/homeworklist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : s.rows("homework", "teacher_id", r.get("teacher_id"))) {
                JsonObject teacher = s.row("teachers", "id", str(h, "teacher_id"));
                JsonObject o = new JsonObject();
                o.addProperty("subject_name", str(s.row("subjects", "id", str(h, "subject_id")), "name"));
                o.addProperty("create_date", str(h, "create_date"));
                o.addProperty("submit_date", str(h, "submit_date"));
                o.addProperty("homework_date", str(h, "homework_date"));
                o.addProperty("created_by", str(teacher, "name") + " " + str(teacher, "surname"));
                o.addProperty("class", str(s.row("classes", "id", str(h, "class_id")), "class"));
                o.addProperty("section", str(s.row("sections", "id", str(h, "section_id")), "section"));
                o.addProperty("description", str(h, "description"));
                o.addProperty("document", str(h, "file").substring(str(h, "file").lastIndexOf('/') + 1));
                o.addProperty("file", "http://maker.example/client_demo/" + str(h, "file"));
                list.add(o);
            }
            JsonObject o = msg("message", "sucess");
            o.add("homeworklist", array(list));
            return o;
        });
    }

    static void notices(SchoolServer s) {
        common(s, "teacherap/notice/", "notice_lastid", "notice_lastid", "notices", "get_class", "get_section");
        s.route("teacherap/notice/save_notice", r -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", "" + s.nextId("notices"));
            for (String key : new String[]{"title", "message", "date", "teacher_id", "class_id", "section_id"}) {
                n.addProperty(key, r.get(key));
            }
            n.addProperty("publish_date", today());
            n.addProperty("created_by", "teacher");
            n.addProperty("file", r.get("file").isEmpty() ? "" : NOTICES + r.get("file"));
            s.table("notices").add(n);
            return msg("message", "sucess");
        });
        gallery(s, "teacherap/notice/gallery_save_notice_file", SchoolServer.BASE + NOTICES);
        upload(s, "uploads/notice_upload.php", SchoolServer.BASE + NOTICES);
        s.route("teacherap/notice/notice_list", r -> noticeList(s, null, null));
        s.route("teacherap/notice/notice_list_sendbyteacher", r -> noticeList(s, "teacher_id", r.get("teacher_id")));
    }

    static JsonObject noticeList(SchoolServer s, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.rows("notices", field, value)) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"title", "publish_date", "date", "message", "created_by"}) {
                o.addProperty(key, str(n, key));
            }
            o.addProperty("file", "http://school-portal.example/demo/" + str(n, "file"));
            list.add(o);
        }
        JsonObject o = msg("message", "sucess");
        o.add("notice_list", array(list));
        return o;
    }

    static void timeline(SchoolServer s) {
        common(s, "teacherap/timeline/", "timelimelastid", "timeline_lastid", "timeline", "getclass", "getsection");
        s.route("teacherap/timeline/getstudent", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : Teacher.studentsOf(s, r.get("class_id"), r.get("section_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(st, "id"));
                o.addProperty("firstname", str(st, "firstname"));
                o.addProperty("lastname", str(st, "lastname"));
                list.add(o);
            }
            JsonObject o = msg("message", list.isEmpty() ? "Invalid data" : "sucess");
            o.add("students", array(list));
            return o;
        });
        s.route("teacherap/timeline/savetimeline", r -> {
            JsonObject t = new JsonObject();
            t.addProperty("id", "" + s.nextId("timeline"));
            for (String key : new String[]{"student_id", "title", "description", "timeline_date", "teacher_id"}) {
                t.addProperty(key, r.get(key));
            }
            t.addProperty("document", r.get("file"));
            s.table("timeline").add(t);
            return msg("message", "sucess");
        });
        gallery(s, "teacherap/timeline/gallery_save_timeline_file", Student.TIMELINE_FILES);
        upload(s, "uploads/student_timeline_upload.php", Student.TIMELINE_FILES);
    }
}
