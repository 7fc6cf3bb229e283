package com.al;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.al.dates.DateConverter;
import com.al.db.ConnectionJDBC;
import com.al.db.DbUtility;

/**
 * A caller's program, not part of the library: prints a query's rows as JSON and today's date.
 * Arguments: JDBC URL, user, query, and the password, left out when it is empty.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionJDBC.getConexion(args[0], args[1], args.length > 3 ? args[3] : "");
			stmt = conn.prepareStatement(args[2]);
			rs = stmt.executeQuery();
			System.out.println(DbUtility.resulsetToJson(rs));
			System.out.println(DateConverter.getToday(DateConverter.FORMAT_SPANISH_ONLY_DATE, "/"));
		} finally {
			ConnectionJDBC.closeResultset(rs);
			ConnectionJDBC.closePreparedStatement(stmt);
			ConnectionJDBC.closeConnection(conn);
		}
	}
}
