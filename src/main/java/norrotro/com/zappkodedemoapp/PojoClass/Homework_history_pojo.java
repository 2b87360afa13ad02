/*
 * Holds one homework entry as strings: subject name, creation, submission and homework dates,
 * creator, class name, section, description, document and file. All getters come before all
 * setters, and each reads or writes its own field with no conversion, so dates stay in whatever
 * text form they were set.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Homework_history_pojo {
    String subject_name;
    /**
     * The three dates are separate strings, so nothing here keeps the submission date after the
     * creation date.
     */
    String create_date;
    String submit_date;
    String homework_date;
    String created_by;
    String class_name;
    String section;
    String description;
    /**
     * document and file are separate fields with separate accessors; setting one does not fill the
     * other.
     */
    String document;
    String file;

    public String getSubject_name() {
        return subject_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public String getHomework_date() {
        return homework_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSection() {
        return section;
    }

    public String getDescription() {
        return description;
    }

    public String getDocument() {
        return document;
    }

    public String getFile() {
        return file;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public void setHomework_date(String homework_date) {
        this.homework_date = homework_date;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
