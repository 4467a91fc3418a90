/*
 * Groups the DAOs for one unit of work on the database. Here that is only QuizRecordDao, built
 * from a private copy of the master's config with the requested identity scope.
 */
package com.minovex.game.quiz.greendao.dao;

import com.minovex.game.quiz.greendao.entity.QuizRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final QuizRecordDao quizRecordDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so each session gets its own identity scope instead of sharing
        // cached entities through the master's map.
        DaoConfig quizRecordDaoConfig = daoConfigMap.get(QuizRecordDao.class).clone();
        quizRecordDaoConfig.initIdentityScope(type);
        quizRecordDao = new QuizRecordDao(quizRecordDaoConfig, this);
        registerDao(QuizRecord.class, quizRecordDao);
    }

    public QuizRecordDao getQuizRecordDao() {
        return quizRecordDao;
    }
}
