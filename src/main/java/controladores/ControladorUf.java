/*
 * Lists each distinct state code found among the local CADCFTV_CLIENTE rows, in ascending order,
 * and returns null instead of a list if the query throws.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBHelper;

import java.util.ArrayList;

public class ControladorUf {
	
	public static ArrayList<String> getUfsDosClientes(Context context) {
		
		ArrayList<String> ufs = new ArrayList<String>();
		Cursor cursor = null;
		String sql = "SELECT DISTINCT UF_CADCFTV FROM CADCFTV_CLIENTE ORDER BY UF_CADCFTV";
		
		try {
			SQLiteDatabase dataBase = DBHelper.getInstacia(context).getWritableDatabase();
			cursor = dataBase.rawQuery(sql, null);
			
			// If any client has no UF, DISTINCT keeps one NULL row, which SQLite sorts first and
			// getString returns as null.
			while(cursor.moveToNext()) {
				ufs.add(cursor.getString(cursor.getColumnIndex("UF_CADCFTV")));
			}
			
			return ufs;
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
    			cursor.close();
    		}
		}
		
	}
	
}
