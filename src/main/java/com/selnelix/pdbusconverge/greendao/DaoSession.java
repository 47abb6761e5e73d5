/*
 * Builds one DAO per table on a shared database, each from its own copy of the master's config,
 * and maps every entity class to its DAO. The configs must be cloned and given their identity
 * scope before the DAOs are constructed, because each DAO keeps the config it receives.
 * MyApplication keeps a single instance, so its caches are shared app-wide.
 */
package com.selnelix.pdbusconverge.greendao;

import com.selnelix.pdbusconverge.homepage.home.bean.home_car;
import com.selnelix.pdbusconverge.homepage.home.bean.home_line;
import com.selnelix.pdbusconverge.homepage.home.bean.home_people;
import com.selnelix.pdbusconverge.homepage.home.bean.home_zb;
import com.selnelix.pdbusconverge.homepage.home.bean.line_edit_history;
import com.selnelix.pdbusconverge.homepage.home.bean.list_line;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one carries the identity scope that this
     * session's DAO uses.
     */
    private final DaoConfig home_peopleDaoConfig;
    private final DaoConfig home_lineDaoConfig;
    private final DaoConfig home_carDaoConfig;
    private final DaoConfig home_zbDaoConfig;
    private final DaoConfig list_lineDaoConfig;
    private final DaoConfig line_edit_historyDaoConfig;

    private final home_peopleDao home_peopleDao;
    private final home_lineDao home_lineDao;
    private final home_carDao home_carDao;
    private final home_zbDao home_zbDao;
    private final list_lineDao list_lineDao;
    private final line_edit_historyDao line_edit_historyDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache out of the master's shared config, so two sessions made
        // from one DaoMaster never share cached entities. initIdentityScope(type) then creates the
        // cache that matches the type, for example a session cache for IdentityScopeType.Session.
        home_peopleDaoConfig = daoConfigMap.get(home_peopleDao.class).clone();
        home_peopleDaoConfig.initIdentityScope(type);

        home_lineDaoConfig = daoConfigMap.get(home_lineDao.class).clone();
        home_lineDaoConfig.initIdentityScope(type);

        home_carDaoConfig = daoConfigMap.get(home_carDao.class).clone();
        home_carDaoConfig.initIdentityScope(type);

        home_zbDaoConfig = daoConfigMap.get(home_zbDao.class).clone();
        home_zbDaoConfig.initIdentityScope(type);

        list_lineDaoConfig = daoConfigMap.get(list_lineDao.class).clone();
        list_lineDaoConfig.initIdentityScope(type);

        line_edit_historyDaoConfig = daoConfigMap.get(line_edit_historyDao.class).clone();
        line_edit_historyDaoConfig.initIdentityScope(type);

        // Each DAO gets this session as its owner, which lets it find the session's other DAOs and
        // the database.
        home_peopleDao = new home_peopleDao(home_peopleDaoConfig, this);
        home_lineDao = new home_lineDao(home_lineDaoConfig, this);
        home_carDao = new home_carDao(home_carDaoConfig, this);
        home_zbDao = new home_zbDao(home_zbDaoConfig, this);
        list_lineDao = new list_lineDao(list_lineDaoConfig, this);
        line_edit_historyDao = new line_edit_historyDao(line_edit_historyDaoConfig, this);

        // Maps the entity class to its DAO so that the session's generic insert, update and load
        // calls, which take only an entity or its class, can route to the right table.
        registerDao(home_people.class, home_peopleDao);
        registerDao(home_line.class, home_lineDao);
        registerDao(home_car.class, home_carDao);
        registerDao(home_zb.class, home_zbDao);
        registerDao(list_line.class, list_lineDao);
        registerDao(line_edit_history.class, line_edit_historyDao);
    }

    public home_peopleDao getHome_peopleDao() {
        return home_peopleDao;
    }

    public home_lineDao getHome_lineDao() {
        return home_lineDao;
    }

    public home_carDao getHome_carDao() {
        return home_carDao;
    }

    public home_zbDao getHome_zbDao() {
        return home_zbDao;
    }

    public list_lineDao getList_lineDao() {
        // MainActivity uses this DAO to replace the LIST_LINE rows after each line list download.
        return list_lineDao;
    }

    public line_edit_historyDao getLine_edit_historyDao() {
        return line_edit_historyDao;
    }

}
