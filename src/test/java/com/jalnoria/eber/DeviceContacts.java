package com.jalnoria.eber;

// The device's contacts: Robolectric has no contacts provider, so a test puts a person in this one
// (registered under the system's contacts authority) and hands the app the Uri of their phone row,
// as the system's contact picker answers with it; the app then reads the row through its resolver.

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import org.robolectric.shadows.ShadowContentResolver;

public class DeviceContacts extends ContentProvider {
  /** The one person's phone row: id, name, has a phone, number. */
  private Object[] row;

  /** Puts the person in the device's contacts; returns the Uri of their phone row, as the picker answers it. */
  public static Uri person(String name, String phone) {
    DeviceContacts contacts = new DeviceContacts();
    contacts.row = new Object[] {1, name, 1, phone};
    ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
    return ContentUris.withAppendedId(Phone.CONTENT_URI, 1);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor rows = new MatrixCursor(new String[] {Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER, Phone.NUMBER});
    if (uri.getPath().startsWith(Phone.CONTENT_URI.getPath()) && ContentUris.parseId(uri) == 1) {
      rows.addRow(row);
    }
    return rows;
  }

  @Override
  public String getType(Uri uri) {
    return Phone.CONTENT_ITEM_TYPE;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("the device's contacts are read only here");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("the device's contacts are read only here");
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("the device's contacts are read only here");
  }
}
