/*
 * Pairs an exam id with its name, both strings behind plain getters and setters.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Exam_Name_pojo {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
