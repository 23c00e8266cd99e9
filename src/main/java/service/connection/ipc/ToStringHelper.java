/*
 * Builds text like Name{a=1, b=x}: addField collects name=value pieces, and toString joins them
 * after the target's simple class name.
 */
package service.connection.ipc;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to produce toString() output in a consistent way.
 */
public final class ToStringHelper {
    
  public final Object target;
  
  public final List<String> arguments;
  
  public ToStringHelper(Object target, ToStringHelperToken token) {
    this.target = ServerPrefs.checkNotNull(target);
    this.arguments = new ArrayList<>();
  }

    
  public final ToStringHelper addField(String name, Object obj) {
        ServerPrefs.checkNotNull(name);
        // A null value prints as "null" instead of failing.
        String value = String.valueOf(obj);
        // Sized exactly to the result, name plus '=' plus value: "id" and "7" give 4.
        StringBuilder sb = new StringBuilder(name.length() + 1 + value.length());
        sb.append(name);
        sb.append("=");
        sb.append(value);
        arguments.add(sb.toString());
        return this;
    }

  public final String toString() {
 	  StringBuilder sb = new StringBuilder(100);
 	  sb.append(target.getClass().getSimpleName());
 	  sb.append('{');
 	  int size = arguments.size();
 	  for (int i = 0; i < size; i++) {
 	    sb.append(arguments.get(i));
 	    // No separator after the last piece, so two fields give A{x=1, y=2} and none give A{}.
 	    if (i < size - 1) {
 	      sb.append(", ");
 	    }
 	  }
 	  sb.append('}');
 	  return sb.toString();
 	}
}
