/*
 * Writes two rows into a temporary table, one fully filled and one mostly null. It turns the query
 * result into JSON text with DbUtility.resulsetToJson and parses it back with json-simple to check
 * each value's type and format.
 */
package com.al.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

import com.al.dates.DateConverter;

class DbUtilityTest {

	@Test
	void rowsAsJson() throws Exception {
		Connection conn = ConnectionJDBC.getConexion(ConnectionJDBCTest.URL, ConnectionJDBCTest.USER, ConnectionJDBCTest.PASSWORD);
		try {
			conn.createStatement().execute("CREATE TEMPORARY TABLE persona (id BIGINT, nombre VARCHAR(20), nacido DATE, alta DATETIME, edad INT)");
			PreparedStatement insert = conn.prepareStatement("INSERT INTO persona VALUES (?, ?, ?, ?, ?)");
			// 5000000000 is above the int range, so it checks that BIGINT values come back whole.
			insert.setLong(1, 5000000000L);
			insert.setString(2, "Ana");
			insert.setDate(3, new java.sql.Date(DateConverter.getDate("2024-02-29").getTime()));
			insert.setTimestamp(4, new java.sql.Timestamp(DateConverter.getDateTime("2024-02-29 13:45:10").getTime()));
			insert.setInt(5, 41);
			insert.executeUpdate();
			insert.setLong(1, 2);
			insert.setString(2, null);
			insert.setDate(3, null);
			insert.setTimestamp(4, null);
			insert.setNull(5, java.sql.Types.INTEGER);
			insert.executeUpdate();

			// Descending id puts the filled row (5000000000) first and the null row (2) second.
			PreparedStatement select = conn.prepareStatement("SELECT * FROM persona ORDER BY id DESC");
			JSONArray rows = (JSONArray) new JSONParser().parse(DbUtility.resulsetToJson(select.executeQuery()));
			assertEquals(2, rows.size());
			JSONObject ana = (JSONObject) rows.get(0);
			assertEquals(5000000000L, ana.get("id"));
			assertEquals("Ana", ana.get("nombre"));
			assertEquals("2024-02-29", ana.get("nacido"));
			assertEquals("2024-02-29 13:45:10", ana.get("alta"));
			// json-simple parses every JSON integer as a Long, hence 41L.
			assertEquals(41L, ana.get("edad"));
			JSONObject empty = (JSONObject) rows.get(1);
			// Null columns are expected as empty strings for text and date columns and as 0 for
			// the INT column.
			assertEquals("", empty.get("nombre"));
			assertEquals("", empty.get("nacido"));
			assertEquals("", empty.get("alta"));
			assertEquals(0L, empty.get("edad"));
		} finally {
			ConnectionJDBC.closeConnection(conn);
		}
	}
}
