/*
 * Stores and reads three kinds of history (notifications, leave records and homework) in a local
 * SQLite database, one table each. Each insert method writes one row through ContentValues and
 * reports success as a boolean. Each get method selects a whole table, ordered either by its date
 * column descending or by a clause the caller supplies, and copies every row into a new pojo.
 * removeAll empties all three tables but keeps them. Table and column names are repeated as
 * literals in the create, insert and read code, so they must be changed together.
 */
package norrotro.com.zappkodedemoapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;
import java.util.List;

import norrotro.com.zappkodedemoapp.PojoClass.HomeworkHistoryPojo;
import norrotro.com.zappkodedemoapp.PojoClass.LeaveHistoryPojo;
import norrotro.com.zappkodedemoapp.PojoClass.NotificationHistoryPojo;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Version 1 is passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on an
	 * existing database, and onUpgrade deletes all stored rows.
	 */
	public DatabaseHelper(Context context) {
		super(context, "school.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Every column except id is TEXT, so a date column is sorted as a string, character by
		// character.
		String CREATE_NOTIFICATION_TABLE = "CREATE TABLE notifications ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "title TEXT,"
				+ "classname TEXT,"
				+ "divisionclass TEXT,"
				+ "remarkmessage TEXT,"
				+ "imagename TEXT,"
				+ "datetime TEXT)";
		// create notifications table
		db.execSQL(CREATE_NOTIFICATION_TABLE);

		String CREATE_LEAVE_HISTORY_TABLE = "CREATE TABLE leavehistory ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "title TEXT,"
				+ "starton TEXT,"
				+ "endson TEXT,"
				+ "reason TEXT,"
				+ "date TEXT)";
		// create leave table
		db.execSQL(CREATE_LEAVE_HISTORY_TABLE);

		String CREATE_HOMEWORK_HISTORY_TABLE = "CREATE TABLE homeworkhistory ( "
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "homeworktype TEXT,"
				+ "homeworkdetails TEXT,"
				+ "homeworkclassname TEXT,"
				+ "homeworkdivision TEXT,"
				+ "homeworksubject TEXT,"
				+ "homeworksubmision TEXT,"
				+ "homeworkremark TEXT,"
				+ "homeworkfilename TEXT,"
				+ "homeworkdate TEXT)";
		// create homework table
		db.execSQL(CREATE_HOMEWORK_HISTORY_TABLE);
	}

	/**
	 * No migration happens here: all three tables are dropped and recreated empty. IF EXISTS keeps
	 * the drops from failing when a table is absent.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS notifications");
		db.execSQL("DROP TABLE IF EXISTS leavehistory");
		db.execSQL("DROP TABLE IF EXISTS homeworkhistory");
		// create new tables
		onCreate(db);
	}

	//insert data of notifications
	public boolean insertData(String title, String classname, String division, String remarkmessage, String imagename, String datetime) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", title);
		contentValues.put("classname", classname);
		// The division argument is stored in column "divisionclass", which getNotificationHistory reads back
		// into setDivision.
		contentValues.put("divisionclass", division);
		contentValues.put("remarkmessage", remarkmessage);
		contentValues.put("imagename", imagename);
		contentValues.put("datetime", datetime);
		long result = db.insert("notifications", null, contentValues);
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails instead of
		// throwing, so false means no row was written.
		return result != -1;
	}

	//insert data of leave history
	public boolean insertLeave(String title, String start, String end, String reason, String date) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("title", title);
		contentValues.put("starton", start);
		contentValues.put("endson", end);
		contentValues.put("reason", reason);
		contentValues.put("date", date);
		// The same -1 check as for notifications decides the result.
		long result = db.insert("leavehistory", null, contentValues);
		return result != -1;
	}

	//display notifications
	public List<NotificationHistoryPojo> getNotificationHistory(String orderBy) {
		List<NotificationHistoryPojo> notificationList = new LinkedList<>();
		String selectQuery = "";

		// orderBy must not be null. An empty string selects newest datetime first. Any other value
		// is appended verbatim after ORDER BY, so it must be a valid SQL ordering clause such as
		// "title ASC".
		if (orderBy.equals("")) {
			// if no sort order is given
			selectQuery = "SELECT  * FROM notifications ORDER BY datetime DESC";
		} else {
			// apply sorting order
			selectQuery = "SELECT  * FROM notifications ORDER BY " + orderBy;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst returns false on an empty result, so the do-while loop never runs and an
		// empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				NotificationHistoryPojo notification = new NotificationHistoryPojo();
				// Columns are found by name with getColumnIndex, so the column order of SELECT *
				// does not matter, but each name must match the create statement.
				notification.setId(cursor.getLong(cursor.getColumnIndex("id")));
				notification.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				notification.setClassName(cursor.getString(cursor.getColumnIndex("classname")));
				notification.setDivision(cursor.getString(cursor.getColumnIndex("divisionclass")));
				notification.setRemark(cursor.getString(cursor.getColumnIndex("remarkmessage")));
				notification.setFileName(cursor.getString(cursor.getColumnIndex("imagename")));
				notification.setDate(cursor.getString(cursor.getColumnIndex("datetime")));
				notificationList.add(notification);
			} while (cursor.moveToNext());
		}
		// The cursor is closed before returning. The pojos already hold copied values, so the
		// returned list does not depend on the cursor.
		cursor.close();
		return notificationList;
	}

	// get leave history
	public List<LeaveHistoryPojo> getLeaveHistory(String orderBy) {
		List<LeaveHistoryPojo> leaveHistoryList = new LinkedList<>();
		String selectQuery = "";

		// With an empty orderBy, rows come back by their date text in descending order; otherwise
		// the caller's clause is used as is.
		if (orderBy.equals("")) {
			// if no sort order is given
			selectQuery = "SELECT  * FROM leavehistory ORDER BY date DESC";
		} else {
			// apply sorting order
			selectQuery = "SELECT * FROM leavehistory ORDER BY " + orderBy;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// On an empty table the loop is skipped and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				LeaveHistoryPojo leaveHistoryPojo = new LeaveHistoryPojo();
				leaveHistoryPojo.setId(cursor.getLong(cursor.getColumnIndex("id")));
				leaveHistoryPojo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				leaveHistoryPojo.setStart(cursor.getString(cursor.getColumnIndex("starton")));
				leaveHistoryPojo.setEnd(cursor.getString(cursor.getColumnIndex("endson")));
				leaveHistoryPojo.setReason(cursor.getString(cursor.getColumnIndex("reason")));
				leaveHistoryPojo.setDate(cursor.getString(cursor.getColumnIndex("date")));
				leaveHistoryList.add(leaveHistoryPojo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leaveHistoryList;
	}

	// set homework history
	public boolean setHomeworkHistory(String homeworktype, String details, String classname, String division,
			String homeworkSubject, String homeworkSubmission, String remarkmessage, String imagename, String datetime) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("homeworktype", homeworktype);
		contentValues.put("homeworkdetails", details);
		contentValues.put("homeworkclassname", classname);
		contentValues.put("homeworkdivision", division);
		contentValues.put("homeworksubject", homeworkSubject);
		// The column name "homeworksubmision" is spelled the same way here, in the create
		// statement and in the read inside getHomeworkHistory.
		contentValues.put("homeworksubmision", homeworkSubmission);
		contentValues.put("homeworkremark", remarkmessage);
		contentValues.put("homeworkfilename", imagename);
		contentValues.put("homeworkdate", datetime);
		long result = db.insert("homeworkhistory", null, contentValues);
		return result != -1;
	}


	// get homework history
	public List<HomeworkHistoryPojo> getHomeworkHistory(String orderBy) {
		List<HomeworkHistoryPojo> homeworkHistoryList = new LinkedList<>();
		String selectQuery = "";

		// The default order is homeworkdate descending, and any other non-empty value is appended
		// after ORDER BY.
		if (orderBy.equals("")) {
			// if no sort order is given
			selectQuery = "SELECT * FROM homeworkhistory ORDER BY homeworkdate DESC";
		} else {
			// apply sorting order
			selectQuery = "SELECT * FROM homeworkhistory ORDER BY " + orderBy;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				HomeworkHistoryPojo homeworkHistoryPojo = new HomeworkHistoryPojo();
				homeworkHistoryPojo.setId(cursor.getLong(cursor.getColumnIndex("id")));
				homeworkHistoryPojo.setHomeworkType(cursor.getString(cursor.getColumnIndex("homeworktype")));
				homeworkHistoryPojo.setDetails(cursor.getString(cursor.getColumnIndex("homeworkdetails")));
				homeworkHistoryPojo.setClassName(cursor.getString(cursor.getColumnIndex("homeworkclassname")));
				homeworkHistoryPojo.setDivision(cursor.getString(cursor.getColumnIndex("homeworkdivision")));
				homeworkHistoryPojo.setSubject(cursor.getString(cursor.getColumnIndex("homeworksubject")));
				homeworkHistoryPojo.setSubmission(cursor.getString(cursor.getColumnIndex("homeworksubmision")));
				homeworkHistoryPojo.setRemark(cursor.getString(cursor.getColumnIndex("homeworkremark")));
				homeworkHistoryPojo.setFileName(cursor.getString(cursor.getColumnIndex("homeworkfilename")));
				homeworkHistoryPojo.setDate(cursor.getString(cursor.getColumnIndex("homeworkdate")));
				homeworkHistoryList.add(homeworkHistoryPojo);
			} while (cursor.moveToNext());
		}
		// The cursor is closed after every row has been copied into its pojo.
		cursor.close();
		return homeworkHistoryList;
	}

	/**
	 * Passing a null where clause to delete removes every row but keeps the tables. Because id is
	 * AUTOINCREMENT, later inserts keep numbering after the highest id ever used.
	 */
	public void removeAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("leavehistory", null, null);
		db.delete("notifications", null, null);
		db.delete("homeworkhistory", null, null);
	}
}
