/*
 * Turns every remaining row of a ResultSet into a JSON object keyed by column name, choosing a
 * getter from each column's SQL type, and returns all rows as one JSON array string. The cursor is
 * left past the last row, and the result set stays open for the caller to close. Dates and
 * timestamps are written as text through DateConverter, with empty strings for SQL NULL.
 */
package com.al.db;

import com.al.dates.DateConverter;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DbUtility {

	private DbUtility(){}

	public static String resulsetToJson (ResultSet rs)throws SQLException{
		JSONArray json = new JSONArray();
		ResultSetMetaData rsmd = rs.getMetaData();
		
		while(rs.next()) {
		  int numColumns = rsmd.getColumnCount();
		  JSONObject obj = new JSONObject();
		  // JDBC columns are numbered from 1, hence the bounds; a repeated column name overwrites
		  // the earlier value in the row object.
		  for (int i=1; i<numColumns+1; i++) {
		    String column_name = rsmd.getColumnName(i);

		    switch (rsmd.getColumnType(i)) {
		    case Types.ARRAY:
		    	obj.put(column_name, rs.getArray(column_name));
		    	break;

		    case Types.BIGINT:
		    	// JDBC numeric getters return 0 for SQL NULL, so null numbers appear as 0, while a
		    	// null VARCHAR becomes an empty string.
		    	obj.put(column_name, rs.getLong(column_name));
		    	break;
		    	
		    case Types.BLOB:
		    	obj.put(column_name, rs.getBlob(column_name));
		    	break;
		    	
		    case Types.DOUBLE:
		    	obj.put(column_name, rs.getDouble(column_name));
		    	break;
		    	
		    case Types.FLOAT:
		    	obj.put(column_name, rs.getFloat(column_name));
		    	break;
		    	
		    case Types.INTEGER:
		    	obj.put(column_name, rs.getInt(column_name));
		    	break;
		    	
		    case Types.NVARCHAR:
		    	obj.put(column_name, rs.getNString(column_name));
		    	break;
		    
		    case Types.VARCHAR:
		    	obj.put(column_name, rs.getString(column_name)!=null ? rs.getString(column_name) : "");
		    	break;
		    	
		    case Types.TINYINT:
		    	obj.put(column_name, rs.getInt(column_name));
		    	break;
		    	
		    case Types.SMALLINT:
		    	obj.put(column_name, rs.getInt(column_name));
		    	break;
		    	
		    case Types.DATE:
		    	String finalDate;
		    	
		    	if( rs.getDate(column_name) != null ){
		    		// java.sql.Date extends java.util.Date, so this uses the yyyy-MM-dd formatter.
		    		finalDate = DateConverter.getDate(rs.getDate(column_name));
		    		
		    	} else {
		    		finalDate = "";
		    		
		    	}
		    	
		    	obj.put(column_name, finalDate);
		    	break;
		    	
		    case Types.TIMESTAMP:
		    	String finalDateTime;
		    	
		    	if( rs.getTimestamp(column_name) != null ){
		    		// The timestamp's milliseconds are wrapped in java.sql.Date so the
		    		// java.util.Date overload formats it as yyyy-MM-dd HH:mm:ss, which drops
		    		// fractional seconds.
		    		Date dateTmp = new Date( rs.getTimestamp(column_name).getTime() );
		    		finalDateTime = DateConverter.getDateTime(dateTmp);
		    		
		    	} else {
		    		finalDateTime = "";
		    		
		    	}
		    	
		    	obj.put(column_name, finalDateTime);
		    	break;
		    	
		    case Types.BOOLEAN:
		       obj.put(column_name, rs.getBoolean(column_name));
		       break;
		    	
		    default:
		    	// Any other type is stored as the driver's Java object for that column.
		    	obj.put(column_name, rs.getObject(column_name));
		    	break;
		   }
		  }
		 
		  json.add(obj);
		}	
		
		return json.toJSONString();
	}
	
}
