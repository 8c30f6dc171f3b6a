/*
 * Constants naming the search database file, its table and its title column.
 */
package com.obdetix.obdetix_ipad.database;

public class DatabaseConfig {
     static String databaseName = "obdetix.seach";    //数据库名字

    public static  String tableName = "obdetix_info";    //表名
    public static  String columnTitle = "title";

}
