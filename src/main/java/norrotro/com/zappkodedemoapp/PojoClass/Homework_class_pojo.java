/*
 * Pairs a class id with a class name, both strings behind plain getters and setters with no
 * checks.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Homework_class_pojo {
    String class_id;
    String class_name;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
