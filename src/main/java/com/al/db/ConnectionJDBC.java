/*
 * Opens JDBC connections either through DriverManager with a URL and credentials or from a
 * DataSource found by JNDI name. It closes result sets, statements and connections, ignoring null
 * arguments. The caller owns each connection and closes it with these helpers; failures reach the
 * caller unchanged.
 */
package com.al.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class ConnectionJDBC {
	private ConnectionJDBC(){}
	
	public static Connection getConexion(String url,String user,String password)throws Exception{
		Connection conn = null;
	    try{
	    	// Loads the MySQL driver class by name first; a missing class raises
	    	// ClassNotFoundException through the throws clause.
	    	Class.forName("com.mysql.jdbc.Driver") ;
		    conn = 	DriverManager.getConnection(url, user, password);	            
	    	}catch(SQLException e){
	    		throw e;
	    	}
	    return conn ;
	}
	
	public static Connection getConnection(String poolName) throws Exception {
		Connection conn = null;
	    try{				
			Context ctx = new InitialContext();
			DataSource ds = (DataSource)ctx.lookup(poolName);
			conn = ds.getConnection();			
	    	}
			catch(Exception ex){
	    		throw ex;
	    	}
	    return conn ;
	  }
	
	  /// Cerrar Resultset
	  public static void closeResultset(ResultSet rs)throws SQLException{
		  try{
	    	  if(rs != null) 
	    		  rs.close() ;
	      }catch(SQLException e){
	    	  throw e;
	      }  
	  }
	  
	  //Cerrar PreparedStatement
	  public static void closePreparedStatement(PreparedStatement stmt)throws SQLException{
		  try{
	    	  if( stmt != null ) 
	    		  stmt.close() ;
	      }catch( SQLException e ){
	    	  throw e;
	      }  
	  }
	  
	  /// Cerrar conexion
	  public static void closeConnection(Connection conn)throws SQLException{
		  try{
	    	  // A connection that is already closed is skipped.
	    	  if(conn != null && !conn.isClosed())  
	    		  conn.close() ;
	      }catch( SQLException e ){
	    	  throw e;
	      }  
	  }
}
