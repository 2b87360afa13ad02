/*
 * Holds a single name string behind a plain getter and setter.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

public class Content_Type_pojo {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
