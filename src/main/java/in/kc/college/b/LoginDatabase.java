/*
 * Keeps the signed-in user in a local SQLite table named login inside the database users. saveUser
 * adds a row, getUser reads one back, and logout deletes every row and drops the device's
 * subscription to the teachers messaging topic. Each of the three methods opens the database and
 * closes it again before returning.
 */
package in.kc.college.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.messaging.FirebaseMessaging;

import in.kc.college.c.User2;

public class LoginDatabase extends SQLiteOpenHelper {
    String createTableSql;
    public LoginDatabase(Context context) {
        super(context, "users", null, 2);
        createTableSql = "CREATE TABLE " + "login" + " (" +
                "id" + " INTEGER PRIMARY KEY, " +
                "name" + " TEXT, " +
                "empid" + " TEXT, " +
                "email" + " TEXT, " +
                "username" + " TEXT, " +
                "uid" + " TEXT, " +
                "created_at" + " TEXT);";
    }

    public static boolean logout(Context context) {
        new LoginDatabase(context).clearUsers();
        FirebaseMessaging.getInstance().unsubscribeFromTopic("teachers");
        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "login");
        onCreate(db);
    }

    public void saveUser(User2 user) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("empid", user.getEmpid());
        values.put("email", user.getEmail());
        values.put("username", user.getUsername());
        values.put("uid", user.getUid());
        values.put("created_at", user.getCreatedAt());
        // Insert adds a row without removing earlier ones; id is filled by SQLite as the integer
        // primary key.
        db.insert("login", null, values);
        db.close();
    }

    public User2 getUser() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + "login", null);
        cursor.moveToFirst();
        // Reads the first row the query returns and passes columns 1 to 6 to User2 in table order
        // (name, empid, email, username, uid, created_at), skipping id at column 0; an empty table
        // gives null.
        if(cursor.getCount()>0) {

            User2 user = new User2(cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
            cursor.close();
            db.close();
            return user;
        }
        cursor.close();
        db.close();
        return null;
    }

    private void clearUsers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("login", null, null);
        db.close();
    }
}
