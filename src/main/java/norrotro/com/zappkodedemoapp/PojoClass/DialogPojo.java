/*
 * Holds three strings, titles, subjects and descripts, each behind a plain getter and setter;
 * nothing is checked, so a field never set reads as null.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class DialogPojo {
    String titles;
    String subjects;
    String descripts;

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getDescripts() {
        return descripts;
    }

    public void setDescripts(String descripts) {
        this.descripts = descripts;
    }
}
