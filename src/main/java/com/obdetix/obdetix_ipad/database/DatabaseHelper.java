/*
 * SQLiteOpenHelper that creates the table from DatabaseConfig, with an autoincrement _id and a
 * title column declared varchar(200), when the database file is first created.
 */
package com.obdetix.obdetix_ipad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String createTableSql =
            "create table " + DatabaseConfig.tableName + " (_id integer primary key autoincrement,title varchar(200))";

    public DatabaseHelper(Context context) {
        super(context, DatabaseConfig.databaseName, null, android.R.attr.version); //第一个参数：上下文 第二个参数：数据库名字 第三个参数：一般用null 第四个参数：版本
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql); //将建表语句交给数据库去执行
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
