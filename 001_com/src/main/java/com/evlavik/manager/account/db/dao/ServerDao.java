/*
 * Static helpers that read and write Server rows through an ORMLite Dao obtained from the
 * application's account database helper. Every call goes through getDao, which asks the helper
 * again each time instead of reusing the stored field. queryByServerUrl returns the first row
 * whose serverUrl matches, and otherwise inserts and returns a freshly constructed Server.
 * insertOrUpdate picks update or create by looking the server up by its primary id.
 */
package com.evlavik.manager.account.db.dao;

import com.j256.ormlite.dao.Dao;
import com.evlavik.manager.account.db.Server;
import com.evvonex.im.IMApp;

import java.sql.SQLException;
import java.util.List;

public class ServerDao {
	private static Dao<Server, Integer> mDao;
	private static final String TAG = ServerDao.class.getSimpleName();

	private static synchronized Dao<Server, Integer> getDao() throws SQLException {
		mDao = IMApp.getApp().getAccountDatabaseHelper().getDao(Server.class);
		return mDao;
	}

	public static Server queryByServerUrl(String url) throws SQLException {

		Server server = null;
		// A null or empty result falls through to the insert below, so this method never returns
		// null unless the create throws.
		List<Server> mServers = getDao().queryForEq("serverUrl", url);
		if (mServers != null && mServers.size() > 0) {
			server = mServers.get(0);
		}
		if (server == null) {
			server = new Server();
			getDao().create(server);
		}
		return server;
	}
	public static List<Server> getAll() throws SQLException {
		return getDao().queryForAll();
	}

	public static synchronized void insertOrUpdate(Server server) throws SQLException {
		Server existing = getDao().queryForId(server.get_id());
		if (existing != null) {// 数据库存在
			getDao().update(server);
		} else {
			getDao().create(server);
		}
	}

	public static synchronized void delServer(Server server) throws SQLException {
		if (server != null) {
			getDao().delete(server);
		}
	}

}
