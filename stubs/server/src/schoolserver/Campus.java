/*
 * Part of the school server stand-in: what the whole school shares (timetables, library, subject
 * teachers, albums, events, Fun & Learn).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.msg;
import static schoolserver.SchoolServer.str;

class Campus {

    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    static final String FUN_FILES = SchoolServer.BASE + "uploads/school_content/fun_n_learn/";

    static void register(SchoolServer s) {
        s.route("teacherap/timetable/timetable", r -> {
            JsonArray result = new JsonArray();
            for (JsonObject t : s.rows("timetable", "class_id", r.get("class_id"))) {
                if (!str(t, "section_id").equals(r.get("section_id"))) {
                    continue;
                }
                JsonObject week = new JsonObject();
                for (String day : DAYS) {
                    JsonObject slot = t.has(day) ? t.getAsJsonObject(day) : new JsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("status", slot.size() == 0 ? "No" : "Yes");
                    o.addProperty("start_time", slot.size() == 0 ? "N/A" : str(slot, "start_time"));
                    o.addProperty("end_time", slot.size() == 0 ? "N/A" : str(slot, "end_time"));
                    o.addProperty("room_no", str(slot, "room_no"));
                    JsonArray slots = new JsonArray();
                    slots.add(o);
                    week.add(day, slots);
                }
                JsonArray subData = new JsonArray();
                subData.add(week);
                JsonObject row = new JsonObject();
                row.addProperty("subject", str(s.row("subjects", "id", str(t, "subject_id")), "name"));
                row.add("sub_data", subData);
                result.add(row);
            }
            if (result.size() == 0) {
                return msg("message", "data not found");
            }
            JsonObject o = msg("message", "sucess");
            o.add("result_array", result);
            return o;
        });
        s.route("teacherap/library/getallbooklist", r -> {
            if (s.table("books").size() == 0) {
                return msg("message", "No data found");
            }
            JsonObject o = msg("message", "sucess");
            o.add("booklist", s.table("books"));
            return o;
        });
        s.route("teacherap/exam/getteachersubject", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject ts : s.rows("teacher_subjects", "class_id", r.get("class_id"))) {
                if (str(ts, "section_id").equals(r.get("section_id"))) {
                    JsonObject teacher = s.row("teachers", "id", str(ts, "teacher_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("teacher_name", str(teacher, "name"));
                    o.addProperty("surname", str(teacher, "surname"));
                    o.addProperty("name", str(s.row("subjects", "id", str(ts, "subject_id")), "name"));
                    o.addProperty("type", str(ts, "type"));
                    list.add(o);
                }
            }
            JsonObject o = msg("status", list.isEmpty() ? "No subject" : "Success");
            o.add("list", array(list));
            return o;
        });
        s.route("parentap/parentsap/albumlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : s.rows("albums", null, null)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(a, "name"));
                o.addProperty("url", SchoolServer.BASE + "uploads/gallery/" + str(a, "cover"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("albumlist", array(list));
            return o;
        });
        s.route("parentap/parentsap/gallery", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.rows("photos", "album", r.get("album_name"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", str(p, "name"));
                o.addProperty("url", SchoolServer.BASE + "uploads/gallery/" + str(p, "file"));
                o.addProperty("timestamp", str(p, "date"));
                list.add(o);
            }
            JsonObject o = msg("message", "success");
            o.add("images", array(list));
            return o;
        });
        s.route("parentap/parentsap/events", r -> {
            JsonObject o = msg("message", "success");
            o.add("events", s.table("events"));
            return o;
        });
        s.route("parentap/parentsap/funandlearn", r -> {
            JsonObject student = s.row("students", "id", r.get("student_id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : s.rows("funandlearn", "class_id", str(student, "class_id"))) {
                if (str(f, "section_id").equals(str(student, "section_id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", str(f, "title"));
                    o.addProperty("note", str(f, "note"));
                    o.addProperty("created_by", str(f, "created_by"));
                    o.addProperty("file", FUN_FILES + str(f, "file"));
                    list.add(o);
                }
            }
            JsonObject o = msg("message", list.isEmpty() ? "No data found" : "success");
            o.add("funandlearn", array(list));
            return o;
        });
    }
}
