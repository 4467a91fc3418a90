/*
 * Keeps one process-wide greenDAO session over a writable SQLite database named "quiz". init must
 * run before getDaoSession, which otherwise logs an error and returns null.
 */
package com.minovex.game.quiz.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minovex.game.quiz.greendao.dao.DaoMaster;
import com.minovex.game.quiz.greendao.dao.DaoSession;
import com.socks.library.KLog;

public class GreenDaoManager {

    private static SQLiteDatabase sDb;
    private static DaoSession sDaoSession;


    /**
     * Each call opens the database and replaces both static fields with a new database and
     * session.
     */
    public static void init(Context context) {

        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, "quiz", null);
        sDb = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(sDb);
        sDaoSession = daoMaster.newSession();

    }

    public static DaoSession getDaoSession() {
        if (sDaoSession == null) {
            KLog.e("You should init GreenDao in Application");
        }
        return sDaoSession;
    }


}
