/*
 * Holds one image entry as strings: name, small, timestamp and large. It implements Serializable,
 * and since every field is a String the whole object can be written with Java serialization, for
 * example into an Android Bundle.
 */
package norrotro.com.zappkodedemoapp.PojoClass;

import java.io.Serializable;

public class Image implements Serializable {
    String name;
    String small;
    String timestamp;
    String large;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSmall() {
        return small;
    }
}
