/*
 * Combines the app-version key with the night-mode bits of the current configuration into one
 * Glide Key. Images cached in light and dark mode therefore get separate entries, and both are
 * renewed when the app version changes.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class UiModeSignature implements Key {
  private final int uiMode;
  private final Key versionKey;

  /**
   * Only reachable through create.
   */
  private UiModeSignature(int uiMode, Key versionKey) {
    this.uiMode = uiMode;
    this.versionKey = versionKey;
  }

  public static Key create(Context context) {
    Key key = AppVersionSignatures.getSignature(context);
    // The mask keeps only the night-mode bits and drops the UI-mode type bits, so only a day/night
    // change alters the key.
    int currentMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    return new UiModeSignature(currentMode, key);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    this.versionKey.updateDiskCacheKey(messageDigest);
    // The version digest is written first, then uiMode as four big-endian bytes; changing this
    // order changes every disk key.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {

    if (!(o instanceof UiModeSignature)) {
      return false;
    }

    UiModeSignature that = (UiModeSignature) o;
    return uiMode == that.uiMode && versionKey.equals(that.versionKey);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps the two consistent.
    return Util.hashCode(versionKey, uiMode);
  }
}
