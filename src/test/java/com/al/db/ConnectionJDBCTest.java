/*
 * Opens real connections with the URL, user and password from system properties, falling back to a
 * local server. It checks opening by URL, opening by a JNDI name through the proxy context below,
 * and the close helpers on open, closed and null resources.
 */
package com.al.db;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.Test;

import com.mysql.cj.jdbc.MysqlDataSource;

/**
 * Runs against a MySQL-compatible server; -Ddb.url, -Ddb.user and -Ddb.password point it elsewhere.
 */
class ConnectionJDBCTest {
	static final String URL = System.getProperty("db.url", "jdbc:mysql://127.0.0.1:3306/test");
	static final String USER = System.getProperty("db.user", "root");
	static final String PASSWORD = System.getProperty("db.password", "");

	/** The caller's container: a JNDI context that knows one pool, "jdbc/test". */
	public static class ContainerContextFactory implements InitialContextFactory {
		@Override
		public Context getInitialContext(Hashtable<?, ?> environment) {
			MysqlDataSource ds = new MysqlDataSource();
			ds.setURL(URL);
			ds.setUser(USER);
			ds.setPassword(PASSWORD);
			// A dynamic proxy implements the whole Context interface, and a lookup of "jdbc/test"
			// returns the data source. Each getInitialContext call builds a new data source.
			return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Context.class },
					(proxy, method, args) -> {
						// String.valueOf lets the name match whether lookup received a String or a
						// Name.
						if (method.getName().equals("lookup") && "jdbc/test".equals(String.valueOf(args[0]))) {
							return ds;
						}
						throw new NameNotFoundException(String.valueOf(args[0]));
					});
		}
	}

	@Test
	void openFromUrl() throws Exception {
		Connection conn = ConnectionJDBC.getConexion(URL, USER, PASSWORD);
		assertTrue(conn.isValid(5));
		conn.close();
		assertThrows(SQLException.class, () -> ConnectionJDBC.getConexion(URL, USER, PASSWORD + "wrong"));
	}

	@Test
	void pooledConnectionByJndiName() throws Exception {
		// Setting the standard initial-factory property makes a new InitialContext use the factory
		// above. The property stays set for the rest of the JVM run.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, ContainerContextFactory.class.getName());
		Connection conn = ConnectionJDBC.getConnection("jdbc/test");
		assertTrue(conn.isValid(5));
		conn.close();
		// An unknown name reaches the NameNotFoundException branch, a subclass of NamingException.
		assertThrows(NamingException.class, () -> ConnectionJDBC.getConnection("jdbc/unknown"));
	}

	@Test
	void releaseResources() throws Exception {
		Connection conn = ConnectionJDBC.getConexion(URL, USER, PASSWORD);
		PreparedStatement stmt = conn.prepareStatement("SELECT 1");
		ResultSet rs = stmt.executeQuery();
		ConnectionJDBC.closeResultset(rs);
		ConnectionJDBC.closePreparedStatement(stmt);
		ConnectionJDBC.closeConnection(conn);
		assertTrue(rs.isClosed());
		assertTrue(stmt.isClosed());
		assertTrue(conn.isClosed());
		// Closing an already closed connection and passing null to each helper must not throw; the
		// test fails if any of these calls does.
		ConnectionJDBC.closeConnection(conn);
		ConnectionJDBC.closeResultset(null);
		ConnectionJDBC.closePreparedStatement(null);
		ConnectionJDBC.closeConnection(null);
	}
}
