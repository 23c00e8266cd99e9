/*
 * Wraps a list of strings that starts empty rather than null.
 */
package app.net.common;

import java.util.ArrayList;
import java.util.List;

public class StringList {

    public List<String> values = new ArrayList<>();

    public StringList() {
    }

}
