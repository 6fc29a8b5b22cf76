/*
 * Exposes the menu_settings view id as one public constant.
 */
package app.resources;

import com.ridery.R;

public final class ResourceIds {
  public static final int resourceId = R.id.menu_settings;
}
