/*
 * Keeps a copy of the bundled SQLite file at the app's database path. openDataBase copies it when
 * no file exists there, and manageDatabase copies it again when DatabaseAccessor finds one of the
 * expected tables absent. The SQLiteOpenHelper hooks are empty, so every table comes from the
 * asset and none is built in code.
 */
package tos.govt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the site database that the app ships in its assets. The asset is copied into the app's
 * database path the first time, and again whenever one of the eight tables behind the tabs is
 * missing from the copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "govt_sites.db";
    private static final String[] TABLES = {"ministries", "departments", "divisions", "districts",
            "upozillas", "unions", "universities", "others"};

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void openDataBase() throws IOException {
        // An existing file is never replaced here, whatever tables it holds.
        if (!context.getDatabasePath(DB_NAME).exists()) {
            copyDataBase(context);
        }
    }

    /**
     * Re-copies the asset and reopens DatabaseAccessor when the copy lacks one of TABLES.
     */
    public static void manageDatabase(Context context) throws Exception {
        for (String table : TABLES) {
            if (!DatabaseAccessor.doesExistsTable(table)) {
                // The accessor is closed before the file is overwritten and initialised again
                // after it, so it never stays open on the replaced file. The return limits the
                // scan to a single copy.
                DatabaseAccessor.closeDB();
                copyDataBase(context);
                DatabaseAccessor.initDB(context);
                return;
            }
        }
    }

    private static void copyDataBase(Context context) throws IOException {
        File target = context.getDatabasePath(DB_NAME);
        // The databases folder may not exist yet on a first run. FileOutputStream then creates the
        // target, or truncates it if present.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
