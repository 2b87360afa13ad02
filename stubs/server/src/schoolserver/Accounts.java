/*
 * Part of the school server stand-in: logins, profiles, passwords, enquiries and device tokens.
 */
package schoolserver;

import com.google.gson.JsonObject;

import static schoolserver.SchoolServer.msg;
import static schoolserver.SchoolServer.str;

class Accounts {

    static final String STUDENT_IMAGES = "http://demo-host.example/client_demo/uploads/student_images/";
    static final String STAFF_IMAGES = "http://images.example/school/uploads/staff_images/";

    static void register(SchoolServer s) {
        s.route("userlogin/user", r -> {
            JsonObject user = s.row("users", "username", r.get("username"));
            if (user == null || !str(user, "password").equals(r.get("password"))) {
                return msg("message", "Invalid Username or Password");
            }
            if (user.has("disabled") && user.get("disabled").getAsBoolean()) {
                return msg("message", "Your account is disabled please contact to administrator");
            }
            return loginParent(s, s.row("students", "id", str(user, "student_id")), str(user, "role"));
        });
        s.route("userlogin/siblingdata", r -> studentLogin(s, r.get("student_id")));
        s.route("userlogin/teacherchild_login", r -> studentLogin(s, r.get("student_id")));
        s.route("teacherap/teacherlogin/login", r -> {
            JsonObject t = s.row("teachers", "email", r.get("username"));
            if (t == null || !str(t, "password").equals(r.get("password"))) {
                return msg("message", "Invalid Username or Password");
            }
            return teacherLogin(s, t);
        });
        s.route("teacherap/teacherlogin/forgetpassword", r -> {
            for (JsonObject t : s.rows("teachers", "staff_id", r.get("staffid"))) {
                if (str(t, "name").equalsIgnoreCase(r.get("firstname")) && str(t, "surname").equalsIgnoreCase(r.get("lastname"))) {
                    return msg("message", "success");
                }
            }
            return msg("message", "Invalid User");
        });
        s.route("parentap/parentsap/forgetpassword", r -> {
            for (JsonObject st : s.rows("students", "admission_no", r.get("admission_no"))) {
                if (str(st, "firstname").equalsIgnoreCase(r.get("firstname")) && str(st, "lastname").equalsIgnoreCase(r.get("lastname"))) {
                    return msg("message", "Message sent successfully");
                }
            }
            return msg("message", "Invalid User");
        });
        s.route("parentap/parentsap/enquiry", r -> {
            if (r.get("name").isEmpty() || r.get("contact").isEmpty() || r.get("description").isEmpty()) {
                return msg("Message", "Please enter required detail");
            }
            JsonObject enquiry = new JsonObject();
            for (String key : new String[]{"name", "email", "contact", "description", "note", "date"}) {
                enquiry.addProperty(key, r.get(key));
            }
            s.table("enquiries").add(enquiry);
            return msg("Message", "Record updated successfully");
        });
        s.route("apkey/userkey", r -> {
            JsonObject token = new JsonObject();
            token.addProperty("user_id", r.get("user_id"));
            token.addProperty("device_id", r.get("device_id"));
            token.addProperty("user_type", r.get("user_type"));
            s.table("device_tokens").add(token);
            return msg("message", "success");
        });
    }

    /** A student's profile as the sibling switch, the profile refresh and a teacher's ward get it. */
    static JsonObject studentLogin(SchoolServer s, String studentId) {
        JsonObject student = s.row("students", "id", studentId);
        if (student == null) {
            return msg("message", "Invalid Username or Password");
        }
        JsonObject user = s.row("users", "student_id", studentId);
        return loginParent(s, student, user == null ? "parent" : str(user, "role"));
    }

    static JsonObject loginParent(SchoolServer s, JsonObject st, String role) {
        JsonObject o = msg("message", "success");
        JsonObject sibling = s.row("students", "id", str(st, "sibling_id"));
        JsonObject classRow = s.row("classes", "id", str(st, "class_id"));
        JsonObject sectionRow = s.row("sections", "id", str(st, "section_id"));
        o.addProperty("student_id", str(st, "id"));
        o.addProperty("role", role);
        o.addProperty("username", str(st, "father_name"));
        o.addProperty("address", str(st, "address"));
        o.addProperty("father_name", str(st, "father_name"));
        o.addProperty("mother_name", str(st, "mother_name"));
        o.addProperty("contact_no", str(st, "contact_no"));
        o.addProperty("alt_contact_no", str(st, "alt_contact_no"));
        o.addProperty("email", str(st, "email"));
        o.addProperty("date_format", str(st, "dob"));
        o.addProperty("timezone", "Asia/Kolkata");
        o.addProperty("student_name", str(st, "firstname") + " " + str(st, "lastname"));
        o.addProperty("image", STUDENT_IMAGES + str(st, "image"));
        o.addProperty("class", str(classRow, "class"));
        o.addProperty("section", str(sectionRow, "section"));
        o.addProperty("roll_no", str(st, "roll_no"));
        o.addProperty("father_email", str(st, "father_email"));
        o.addProperty("bus_no", str(st, "bus_no"));
        o.addProperty("father_mobile_no", str(st, "father_phone"));
        o.addProperty("mother_mobile_no", str(st, "mother_phone"));
        o.addProperty("sibling_id", str(st, "sibling_id"));
        o.addProperty("sibling_name", sibling == null ? "" : str(sibling, "firstname") + " " + str(sibling, "lastname"));
        o.addProperty("pick_up", str(st, "pick_up"));
        o.addProperty("drop_up", str(st, "drop_up"));
        o.addProperty("class_id", str(st, "class_id"));
        o.addProperty("section_id", str(st, "section_id"));
        o.addProperty("session", str(s.db, "session"));
        return o;
    }

    static JsonObject teacherLogin(SchoolServer s, JsonObject t) {
        JsonObject o = msg("message", "success");
        JsonObject classRow = s.row("classes", "id", str(t, "class_id"));
        JsonObject sectionRow = s.row("sections", "id", str(t, "section_id"));
        o.addProperty("id", str(t, "id"));
        o.addProperty("username", str(t, "name") + " " + str(t, "surname"));
        o.addProperty("class", classRow == null ? "null" : str(classRow, "class"));
        o.addProperty("section", sectionRow == null ? "null" : str(sectionRow, "section"));
        o.addProperty("upass", str(t, "password"));
        o.addProperty("permanent_address", str(t, "permanent_address"));
        o.addProperty("contact_no", str(t, "contact_no"));
        o.addProperty("email", str(t, "email"));
        o.addProperty("image", STAFF_IMAGES + str(t, "image"));
        o.addProperty("roles", str(t, "roles"));
        o.addProperty("class_id", str(t, "class_id"));
        o.addProperty("section_id", str(t, "section_id"));
        o.addProperty("my_ward", str(t, "my_ward").isEmpty() ? "0" : str(t, "my_ward"));
        return o;
    }
}
