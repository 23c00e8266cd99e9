/*
 * A named group of string lists; entries starts as an empty list, not null.
 */
package app.net.common;

import java.util.ArrayList;
import java.util.List;

public class ConfigGroup {

    public String name;

    public List<StringList> entries = new ArrayList<>();

    public ConfigGroup() {
    }
}
