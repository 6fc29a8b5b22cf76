/*
 * Supplies a Glide cache Key tied to the installed app's versionCode. The key is created once per
 * package name and then reused from a concurrent map, so cached images are keyed by app version.
 * When package info cannot be read, the key wraps a random UUID instead, which stays fixed for the
 * process because it is cached.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignatures {

  // 应用版号标识缓存
  private static final ConcurrentMap<String, Key> signatureCache =
          new ConcurrentHashMap<>();

  /**
   * 获取当前应用程序包信息。
   */
  private static PackageInfo fetchPackageInfo(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      String packageName = context.getPackageName();
      return pm.getPackageInfo(packageName, 0 /*flags*/);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  private static String versionOf(PackageInfo info) {
    // A missing PackageInfo gives a random UUID, so that key matches no other version's key.
    return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
  }

  /**
   * 每个应用版本生成一次的签名。
   */
  public static Key getSignature(Context context) {
    String packageName = context.getPackageName();
    // Two threads can both create a key. putIfAbsent keeps the first one stored, and every caller
    // returns that one.
    Key key = signatureCache.get(packageName);
    if (key == null) {
      key = createSignature(context);
      Key currentKey = signatureCache.putIfAbsent(packageName, key);
      if (currentKey != null) {
        key = currentKey;
      }
    }
    return key;
  }

  private static Key createSignature(Context context) {
    PackageInfo packageInfo = fetchPackageInfo(context);
    String versionCode = versionOf(packageInfo);
    return new ObjectKey(versionCode);
  }
}
