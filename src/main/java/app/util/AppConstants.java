/*
 * Two shared static strings; neither is final, so any class can reassign them.
 */
package app.util;

public class AppConstants {
    public static String storageUrl = "https://storage.example/";
    public static String dialogTag = "generic_dialog";
}
