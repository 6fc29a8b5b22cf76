/*
 * Draws an activity's decor view onto a new bitmap and saves it as a PNG, returning the written
 * file.
 */
package com.jalnoria.eber;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes what an activity shows into target/screenshots/NAME.png (Robolectric's native graphics). */
public final class Screenshot {
  private Screenshot() {}

  public static File of(Activity activity, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    // A view not yet laid out reports 0, which createBitmap rejects, so 320 by 470 are used
    // instead.
    int width = root.getWidth() > 0 ? root.getWidth() : 320;
    int height = root.getHeight() > 0 ? root.getHeight() : 470;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screenshots/" + name + ".png");
    // If target/screenshots did not exist, the stream below would fail to open.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
