package service.connection.ipc;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

/**
 * Looks up string resources by name.
 */
public class StringResources {
  public final Resources resources;
  public final String resourcePackage;
  
  /**
   * A null context fails here before any resource access.
   */
  public StringResources(Context context) {
    ServerPrefs.checkNotNull(context);
    this.resources = context.getResources();
    // Package holding the string resources, taken from a string id known to be in it.
    resourcePackage = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }
  
  /**
   * Retrieves a string resource by name.
   *
   * @param resourceName The name of the string to retrieve.
   * @return the requested string, or null if no such resource exists
   */
  public String getStringByName(String resourceName) {
    // Looks only in resourcePackage, not in the caller's own package. getIdentifier returns 0 for
    // an unknown name.
    int id = resources.getIdentifier(resourceName, "string", resourcePackage);
    if (id == 0) {
      return null;
    }
    return resources.getString(id);
  }
}
