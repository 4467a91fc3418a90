/*
 * Maps QuizRecord objects to rows of QUIZ_RECORD and back for greenDAO. The column order is fixed
 * in three places that must agree: the Properties ordinals, the CREATE TABLE statement, and the
 * bind and read offsets. _id comes first, then DATE, RIGHT_NUM, WRONG_NUM and RATE. An insert
 * writes the generated row id back into the entity, and a null id marks an entity as not yet
 * stored.
 */
package com.minovex.game.quiz.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.minovex.game.quiz.greendao.entity.QuizRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the QUIZ_RECORD table, one row per QuizRecord.
 */
public class QuizRecordDao extends AbstractDao<QuizRecord, Long> {

    public static final String TABLENAME = "QUIZ_RECORD";

    /**
     * The entity's columns, for queries such as Properties.Date.eq(date).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property RightNum = new Property(2, String.class, "rightNum", false, "RIGHT_NUM");
        public final static Property WrongNum = new Property(3, String.class, "wrongNum", false, "WRONG_NUM");
        public final static Property Rate = new Property(4, String.class, "rate", false, "RATE");
    }

    public QuizRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUIZ_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT," +
                "\"RIGHT_NUM\" TEXT," +
                "\"WRONG_NUM\" TEXT," +
                "\"RATE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuizRecord entity) {
        // greenDAO reuses statements, so without this clear a null field would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
        String[] values = {entity.getDate(), entity.getRightNum(), entity.getWrongNum(), entity.getRate()};
        // A null id leaves parameter 1 unbound, so SQLite stores NULL and AUTOINCREMENT assigns
        // the next id.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Parameters are 1-based and the id takes 1, so values[0], the date, binds to 2
                // and values[3], the rate, binds to 5.
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuizRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public QuizRecord readEntity(Cursor cursor, int offset) {
        QuizRecord entity = new QuizRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuizRecord entity, int offset) {
        // Each column is read at offset plus its Properties ordinal; for example, with offset 0
        // the date is column 1 and the rate is column 4.
        entity.setId(readKey(cursor, offset));
        entity.setDate(cursor.getString(offset + 1));
        entity.setRightNum(cursor.getString(offset + 2));
        entity.setWrongNum(cursor.getString(offset + 3));
        entity.setRate(cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(QuizRecord entity, long rowId) {
        // Runs after an insert so the entity carries its new key; for example, the first row
        // stored gets 1 and the entity's id changes from null to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuizRecord entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(QuizRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
