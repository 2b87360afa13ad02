/*
 * Pairs a subject id with its subject name, held in name_subject, both strings behind plain
 * getters and setters.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Homework_Subject_pojo {
    String id;
    String name_subject;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_subject() {
        return name_subject;
    }

    public void setName_subject(String name_subject) {
        this.name_subject = name_subject;
    }
}
