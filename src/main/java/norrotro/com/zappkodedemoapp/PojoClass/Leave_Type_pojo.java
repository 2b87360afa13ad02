/*
 * Pairs a leave type id with a type string; type has a setter but no getter.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Leave_Type_pojo {
    String id;
    String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
