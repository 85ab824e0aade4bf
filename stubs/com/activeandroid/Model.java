/*
 * Stand-in for ActiveAndroid (com.michaelpardo:activeandroid), which no registry here serves.
 * A model is a row of its class's @Table in the app's database: an integer primary key "Id"
 * and a column for each @Column field (String as text, boolean as 1/0).
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
	private Long id;

	public Long getId() {
		return id;
	}

	/**
	 * Insert the model as a new row, or update its row when it has an id
	 */
	public Long save() {
		ContentValues values = new ContentValues();
		try {
			// Only String and boolean fields work here; ActiveAndroid also stores numbers, dates
			// and other types.
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				String name = field.getAnnotation(Column.class).name();
				if (value instanceof Boolean) {
					values.put(name, (Boolean) value ? 1 : 0);
				} else {
					values.put(name, (String) value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		String table = table(getClass());
		if (id == null) {
			id = Application.database.insert(table, null, values);
		} else {
			Application.database.update(table, values, "Id=?", new String[] { id.toString() });
		}
		return id;
	}

	public void delete() {
		Application.database.delete(table(getClass()), "Id=?", new String[] { String.valueOf(id) });
	}

	/**
	 * The models of the rows that match the clause, their fields and id filled; a Boolean argument binds as 1/0
	 */
	public static <T extends Model> List<T> query(Class<T> type, String clause, Object[] args) {
		String[] values = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = args[i] instanceof Boolean ? ((Boolean) args[i] ? "1" : "0") : String.valueOf(args[i]);
		}
		List<T> models = new ArrayList<T>();
		List<Field> columns = columns(type);
		Cursor cursor = Application.database.query(table(type), null, clause, values, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T model = type.getDeclaredConstructor().newInstance();
				((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : columns) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					field.set(model, field.getType() == boolean.class ? (Object) (cursor.getInt(index) != 0) : cursor.getString(index));
				}
				models.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return models;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * The name of the type's table, created from its annotations if it is not there yet
	 */
	private static String table(Class<?> type) {
		String name = type.getAnnotation(Table.class).name();
		// Runs on every call here; ActiveAndroid creates its tables when it opens the database.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", " + field.getAnnotation(Column.class).name() + (field.getType() == boolean.class ? " INTEGER" : " TEXT"));
		}
		Application.database.execSQL(sql.append(")").toString());
		return name;
	}
}
