/*
 * Keeps the tablet's media rows in an in-memory SQLite table, which starts empty each time install
 * builds the provider, whereas the device's MediaStore keeps its database across app runs.
 */
package com.galtetix.device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import org.robolectric.Robolectric;

/**
 * The tablet's media store (MediaStore's provider, authority "media"): one row per picture on the tablet's storage, in
 * an SQLite table with MediaStore's columns, so the app's queries (the picture selector's album) run as written.
 * Rows come from the pictures the user gives with `photo` (copied to DCIM/Camera) and from the app's inserts (a camera
 * output); each query first reads the size and picture size of every row's file, as the media scanner would have.
 */
public class DeviceMedia extends ContentProvider {
    private static final String[] COLUMNS = {"_data", "mime_type", "media_type", "_display_name", "bucket_id",
        "bucket_display_name", "relative_path", "date_added", "date_modified", "_size", "width", "height", "duration",
        "orientation"};

    private static DeviceMedia store;
    private SQLiteDatabase db;

    /** Registers the store under MediaStore's authority. */
    static void install() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        store = Robolectric.buildContentProvider(DeviceMedia.class).create(info).get();
    }

    /** Puts a picture the user gives on the tablet's storage (DCIM/Camera) and in the store. */
    static void add(Path picture) throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File copy = new File(camera, picture.getFileName().toString());
        Files.copy(picture, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues values = new ContentValues();
        values.put("_data", copy.getAbsolutePath());
        String name = copy.getName().toLowerCase();
        values.put("mime_type", name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "image/jpeg");
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The newest picture's uri, or null when the store has none. */
    static Uri newest() {
        try (Cursor c = store.db.rawQuery("SELECT _id FROM files WHERE media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " ORDER BY _id DESC LIMIT 1", null)) {
            return c.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) : null;
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder table = new StringBuilder("CREATE TABLE files (_id INTEGER PRIMARY KEY");
        for (String column : COLUMNS) {
            table.append(", ").append(column).append(column.matches("_data|.*_type|.*name|relative_path") ? " TEXT" : " INTEGER");
        }
        db.execSQL(table.append(")").toString());
        return true;
    }

    /** The uri's rows: its id when it names one item, and its kind (images, video, audio) when it names a collection. */
    private static String where(Uri uri, String selection) {
        String which;
        String last = uri.getLastPathSegment();
        // The volume segment (external or internal) is never looked at, so both volumes name the
        // same rows, and a files uri with no id selects rows of every kind.
        if (last != null && last.matches("\\d+")) {
            which = "_id = " + last;
        } else if (uri.getPathSegments().contains("images")) {
            which = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (uri.getPathSegments().contains("video")) {
            which = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else if (uri.getPathSegments().contains("audio")) {
            which = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        } else {
            which = "1";
        }
        return selection == null || selection.isEmpty() ? which : which + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args != null ? args : Bundle.EMPTY;
        String limit = a.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit == null && a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = a.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + a.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        }
        return rows(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return rows(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    private Cursor rows(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String limit) {
        if (uri.getPathSegments().contains("thumbnails")) {  // the store keeps no thumbnails
            return new MatrixCursor(projection != null ? projection : new String[] {"_id"});
        }
        scan();
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder, limit);
    }

    /** Reads each row's file: its size, and for a picture its width and height. */
    private void scan() {
        try (Cursor c = db.rawQuery("SELECT _id, _data, media_type FROM files", null)) {
            while (c.moveToNext()) {
                File file = new File(c.getString(1));
                ContentValues values = new ContentValues();
                values.put("_size", file.length());
                if (c.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE && file.length() > 0) {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    try {
                        byte[] bytes = Files.readAllBytes(file.toPath());
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                    } catch (IOException e) {
                        // the file went away: its size says so
                    }
                    values.put("width", bounds.outWidth);
                    values.put("height", bounds.outHeight);
                }
                db.update("files", values, "_id = " + c.getLong(0), null);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues given) {
        ContentValues values = new ContentValues(given);
        // Only a video uri gives a video row: an audio or files uri is stored as an image, where
        // the device's store would keep audio as audio.
        boolean video = uri.getPathSegments().contains("video");
        if (!values.containsKey("_data")) {
            String folder = values.containsKey("relative_path") ? values.getAsString("relative_path")
                    : video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
            String name = values.containsKey("_display_name") ? values.getAsString("_display_name") : System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
            values.put("_data", new File(Environment.getExternalStorageDirectory(), folder + "/" + name).getAbsolutePath());
        }
        File file = new File(values.getAsString("_data"));
        file.getParentFile().mkdirs();
        values.put("_display_name", file.getName());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        values.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        if (!values.containsKey("mime_type")) {
            values.put("mime_type", video ? "video/mp4" : "image/jpeg");
        }
        long now = System.currentTimeMillis() / 1000;
        values.put("date_added", now);
        values.put("date_modified", now);
        values.keySet().retainAll(Arrays.asList(COLUMNS));  // the store keeps the columns it has
        long id = db.insert("files", null, values);
        return ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = db.query("files", new String[] {"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // A collection uri gives the mime type of its first row, or null when it has none, not the
        // directory type the device's store returns for a collection.
        try (Cursor c = db.query("files", new String[] {"mime_type"}, where(uri, null), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = db.query("files", new String[] {"_data"}, where(uri, null), null, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
