package com.sollevio.drillinghelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The screens' access to the app's database. Each instance holds its own connection, which the
 * screen closes with closeDB.
 */
public class DBManager {
	private final SQLiteDatabase db;

	public DBManager(Context context) {
		String path = context.getDatabasePath(DBHelper.DB_NAME).getPath();
		db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor query(String sql, String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	/** Adds a favourite: a calculator's class group, its activity name, the mark and its title. */
	public void collection_fluid_commoncal_add(String class_str, String link, int mark, String title) {
		db.execSQL("INSERT INTO collection (class, link, mark, title) VALUES (?, ?, ?, ?)",
				new Object[] { class_str, link, mark, title });
	}

	/** Sets the mark of a favourite: 1 shows it in the favourites tab, 0 hides it. */
	public void collection_fluid_commoncal_update(String class_str, String link, int mark) {
		db.execSQL("UPDATE collection SET mark = ? WHERE class = ? AND link = ?",
				new Object[] { mark, class_str, link });
	}

	public void add(ArrayList<WordInfo> words) {
		for (WordInfo w : words) {
			db.execSQL("INSERT INTO translationdata (english, chinese) VALUES (?, ?)",
					new Object[] { w.english, w.chinese });
		}
	}

	public void delword(String chinese) {
		db.execSQL("DELETE FROM translationdata WHERE chinese = ?", new Object[] { chinese });
	}

	public void addcasedata(ArrayList<CaseDataInfo> cases) {
		for (CaseDataInfo c : cases) {
			db.execSQL("INSERT INTO apicasedata (outsidesize, gangji, danzhong, bihou, insidesize,"
					+ " yuanduanlianjie, yuanchanglianjie, piantilianjie, guantikangla, yuanduankangnei,"
					+ " yuanchangkangnei, piantikangnei, kangji) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { c.outsidesize, c.gangji, c.danzhong, c.bihou, c.insidesize,
							c.yuanduanlianjie, c.yuanchanglianjie, c.piantilianjie, c.guantikangla,
							c.yuanduankangnei, c.yuanchangkangnei, c.piantikangnei, c.kangji });
		}
	}

	public void adddrillingtool(ArrayList<DrillingToolInfo> tools) {
		for (DrillingToolInfo d : tools) {
			db.execSQL("INSERT INTO holedrillingtool (classes, waijing, bihou, zongrong, neirong, jinrong,"
					+ " xianmi, explanation) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[] { d.classes, d.waijing, d.bihou, d.zongrong, d.neirong, d.jinrong,
							d.xianmi, d.explanation });
		}
	}

	/** The course with this id, as the course list hands it on. */
	public ArrayList<MemberInfo> searchId(long id) {
		ArrayList<MemberInfo> courses = new ArrayList<MemberInfo>();
		Cursor c = db.rawQuery("SELECT * FROM course WHERE _id = ?", new String[] { String.valueOf(id) });
		while (c.moveToNext()) {
			courses.add(new MemberInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getInt(5), c.getInt(6)));
		}
		c.close();
		return courses;
	}

	public void closeDB() {
		db.close();
	}
}
