/*
 * Shared CRUD layer for the entity DAOs. Subclasses supply the entity class and their Dao, and
 * every method here works through getDao(). Inserts, updates and deletes are logged using the
 * entity's toString.
 */
package com.allalix.jphero.model.db.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BaseDaoImpl<T> {
    static String TAG = "BaseDaoImpl";

    public abstract Class<T> getOrmModel();

    public abstract Dao<T, Integer> getDao();

    public void insert(T t) throws SQLException {
        getDao().create(t);
        Log.d(TAG, "Insert " + t.getClass().getSimpleName() + " : " + t.toString());
    }

    /**
     * All creates run inside callBatchTasks as one OrmLite batch. Entries are logged only after
     * the whole batch returns, so a failure logs none of them.
     */
    public void insert(final List<T> list) throws Exception {
        getDao().callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (T t : list) {
                    getDao().create(t);
                }
                return null;
            }
        });
        for (T t : list) {
            Log.d(TAG, "Insert " + t.getClass().getSimpleName() + " : " + t.toString());
        }
    }

    public void delete(T t) throws SQLException {
        getDao().delete(t);
        Log.d(TAG, "Delete " + t.getClass().getSimpleName() + ": " + t.toString());
    }

    public void update(T t) throws SQLException {
        getDao().update(t);
        Log.d(TAG, "Update " + t.getClass().getSimpleName() + t.toString());
    }

    public List<T> getAll() throws SQLException {
        return getDao().queryForAll();
    }

    public List<T> findList(T t) throws SQLException {
        return getDao().queryForMatching(t);
    }

    /**
     * Matches on a column named exactly uid, so it works only for entities that map one.
     */
    public List<T> findListByUId(int uid) throws SQLException {
        return getDao().queryForEq("uid", uid);
    }

    /**
     * Removes every row from the subclass's table but keeps the table itself.
     */
    public void clean() throws SQLException {
        TableUtils.clearTable(getDao().getConnectionSource(), getOrmModel());
    }

    /**
     * Returns the first row whose id column equals the argument, or null when there is none; the
     * subclasses' saveOrUpdate relies on that null to choose insert.
     */
    public T findById(int id) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", id);
        return queryBuilder.queryForFirst();
    }
}
