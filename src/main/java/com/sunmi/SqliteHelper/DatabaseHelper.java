/*
 * SQLite store behind two models. A key-value Config table keeps the chosen printer in its
 * BluePrinter row, and an append-only UpdateLog table treats its newest row as the current update
 * state. The tables are created once, in onCreate, when the database file is first made. Reads use
 * the readable database and close their cursor in finally; writes go through the writable
 * database.
 */
package com.sunmi.SqliteHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sunmi.Model.InfoConfig;
import com.sunmi.Model.UpdateLog;

/**
 * 本地数据库：蓝牙打印机配置、升级日志
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "Torrazo.db";
    private static final int DB_VERSION = 1;
    // 蓝牙打印机的配置键
    private static final String KEY_PRINTER = "BluePrinter";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ConfigKey is the primary key, so each key has at most one row, which ModifyConfig's
        // INSERT OR REPLACE relies on.
        db.execSQL("CREATE TABLE Config (ConfigKey TEXT PRIMARY KEY, ConfigValue TEXT, ConfigName TEXT)");
        // AUTOINCREMENT makes Id grow with each insert and never reuses a value. GetUpdateLog
        // depends on this to find the newest row by ordering on Id.
        db.execSQL("CREATE TABLE UpdateLog (Id INTEGER PRIMARY KEY AUTOINCREMENT, IsUpgrade INTEGER, VersionCode TEXT,"
                + " URLAddress TEXT, InstallationType TEXT, VersionContent TEXT, Alyjson TEXT, Ts TEXT,"
                + " UpgradeId TEXT, IsInstalling INTEGER)");
    }

    /**
     * Never called while DB_VERSION stays 1. A schema change in onCreate reaches existing installs
     * only if the version rises and this method handles it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 已保存的蓝牙打印机，没有则为 null
     */
    public InfoConfig getConfig() {
        // The key is bound as a parameter. Only ConfigValue is read, so the saved name is not
        // returned.
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT ConfigValue FROM Config WHERE ConfigKey = ?", new String[]{KEY_PRINTER});
        try {
            // No row means no printer was ever saved; the finally block closes the cursor on this
            // early return too.
            if (!c.moveToFirst()) return null;
            InfoConfig config = new InfoConfig();
            config.ConfigValue = c.getString(0);
            return config;
        } finally {
            c.close();
        }
    }

    /**
     * 保存蓝牙打印机
     */
    public void ModifyConfig(String address, String name) {
        // Replacing the whole row keeps a single printer entry, and a new printer overwrites the
        // address and the name together.
        getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO Config (ConfigKey, ConfigValue, ConfigName) VALUES (?, ?, ?)",
                new Object[]{KEY_PRINTER, address, name});
    }

    /**
     * 保存升级日志（每次保存一条，最新的一条为当前状态）
     */
    public void InsertUpdateLog(UpdateLog log) {
        ContentValues v = new ContentValues();
        v.put("IsUpgrade", log.getIsUpgrade());
        v.put("VersionCode", log.getVersionCode());
        v.put("URLAddress", log.getURLAddress());
        v.put("InstallationType", log.getInstallationType());
        v.put("VersionContent", log.getVersionContent());
        v.put("Alyjson", log.getAlyjson());
        v.put("Ts", log.getTs());
        v.put("UpgradeId", log.getUpgradeId());
        v.put("IsInstalling", log.getIsInstalling());
        // Each call adds a new row and leaves older ones unchanged.
        getWritableDatabase().insert("UpdateLog", null, v);
    }

    /**
     * 最新的升级日志，没有则为 null
     */
    public UpdateLog GetUpdateLog() {
        // Column indexes 0 to 8 below follow this SELECT order, so changing the list means
        // changing every index.
        Cursor c = getReadableDatabase().rawQuery("SELECT IsUpgrade, VersionCode, URLAddress, InstallationType,"
                + " VersionContent, Alyjson, Ts, UpgradeId, IsInstalling FROM UpdateLog ORDER BY Id DESC LIMIT 1", null);
        try {
            if (!c.moveToFirst()) return null;
            UpdateLog log = new UpdateLog();
            log.setIsUpgrade(c.getInt(0));
            log.setVersionCode(c.getString(1));
            log.setURLAddress(c.getString(2));
            log.setInstallationType(c.getString(3));
            log.setVersionContent(c.getString(4));
            log.setAlyjson(c.getString(5));
            log.setTs(c.getString(6));
            log.setUpgradeId(c.getString(7));
            log.setIsInstalling(c.getInt(8));
            return log;
        } finally {
            c.close();
        }
    }
}
