/*
 * Maps CloudTeamInfo objects to rows of the SQLite table CLOUD_TEAM_INFO through greenDAO's
 * AbstractDao. The same column ordinal indexes the Properties entries, the createTable columns,
 * the Cursor read offsets and, after adding 1, the statement binding indices. The
 * database-generated long _id is written back into the entity after each insert.
 */
package com.evvonex.im.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CLOUD_TEAM_INFO".
 */
public class CloudTeamInfoDao extends AbstractDao<CloudTeamInfo, Long> {

    /**
     * createTable and dropTable spell this name in their SQL instead of using the constant.
     */
    public static final String TABLENAME = "CLOUD_TEAM_INFO";

    /**
     * Properties of entity CloudTeamInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: for example, TeamName is 3, read at offset + 3
         * and bound at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TeamId = new Property(1, long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamCode = new Property(2, String.class, "teamCode", false, "TEAM_CODE");
        public final static Property TeamName = new Property(3, String.class, "teamName", false, "TEAM_NAME");
        public final static Property CreateId = new Property(4, long.class, "createId", false, "CREATE_ID");
        public final static Property CreatedAt = new Property(5, long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(6, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property FileCount = new Property(7, long.class, "fileCount", false, "FILE_COUNT");
    }


    public CloudTeamInfoDao(DaoConfig config) {
        super(config);
    }

    public CloudTeamInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated creation on an existing schema is a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Reads depend on this column order, so any new column must also be added at the matching
        // Property ordinal, bind index and read offset.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_TEAM_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: teamId
                "\"TEAM_CODE\" TEXT," + // 2: teamCode
                "\"TEAM_NAME\" TEXT," + // 3: teamName
                "\"CREATE_ID\" INTEGER NOT NULL ," + // 4: createId
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 6: updatedAt
                "\"FILE_COUNT\" INTEGER NOT NULL );"); // 7: fileCount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_TEAM_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds entity fields for insert or update; the SQLiteStatement overload below must stay
     * index-for-index identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudTeamInfo entity) {
        // Clearing first means a null teamCode or teamName binds as NULL, not as a value left over
        // from an earlier use of the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound when id is null lets the AUTOINCREMENT key take a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeamId());

        String teamCode = entity.getTeamCode();
        if (teamCode != null) {
            stmt.bindString(3, teamCode);
        }

        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
        stmt.bindLong(5, entity.getCreateId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getFileCount());
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw Android statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudTeamInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTeamId());

        String teamCode = entity.getTeamCode();
        if (teamCode != null) {
            stmt.bindString(3, teamCode);
        }

        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
        stmt.bindLong(5, entity.getCreateId());
        stmt.bindLong(6, entity.getCreatedAt());
        stmt.bindLong(7, entity.getUpdatedAt());
        stmt.bindLong(8, entity.getFileCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, which starts at offset within the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CloudTeamInfo readEntity(Cursor cursor, int offset) {
        // Null checks cover only the Long key and the two String columns; the other columns are
        // NOT NULL primitives.
        CloudTeamInfo entity = new CloudTeamInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // teamId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teamCode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teamName
                cursor.getLong(offset + 4), // createId
                cursor.getLong(offset + 5), // createdAt
                cursor.getLong(offset + 6), // updatedAt
                cursor.getLong(offset + 7) // fileCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudTeamInfo entity, int offset) {
        // Refills an existing instance in place, with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setTeamCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTeamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateId(cursor.getLong(offset + 4));
        entity.setCreatedAt(cursor.getLong(offset + 5));
        entity.setUpdatedAt(cursor.getLong(offset + 6));
        entity.setFileCount(cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(CloudTeamInfo entity, long rowId) {
        // Copies the rowid from the insert into the entity so it now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudTeamInfo entity) {
        // Returns null for a null entity as well as for an entity that has not been inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloudTeamInfo entity) {
        // Expects a non-null entity; a false result means the next insert will let the database
        // generate the id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
