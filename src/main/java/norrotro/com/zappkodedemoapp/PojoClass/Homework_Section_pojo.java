/*
 * Pairs a section id with a section name, both strings behind plain getters and setters with no
 * checks.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Homework_Section_pojo {
    String section_id;
    String section;

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
