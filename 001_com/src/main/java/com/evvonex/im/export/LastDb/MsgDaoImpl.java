/*
 * Concrete ORMLite Dao for ChatMessage whose table comes from the config passed in rather than
 * from the class alone.
 */
package com.evvonex.im.export.LastDb;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.evvonex.im.export.LastDb.model.ChatMessage;

import java.sql.SQLException;

/**
 * 描述: {@link ChatMessage}的Dao实现
 */
public class MsgDaoImpl extends BaseDaoImpl<ChatMessage, Integer> {

    /**
     * @param connectionSource     数据库连接
     * @param databaseTableConfig  表配置
     * @throws SQLException
     */
    public MsgDaoImpl(ConnectionSource connectionSource,
                      DatabaseTableConfig<ChatMessage> databaseTableConfig) throws SQLException {
        // MsgDao passes a config renamed per conversation, so each instance works on a different
        // message table.
        super(connectionSource, databaseTableConfig);
    }

}
