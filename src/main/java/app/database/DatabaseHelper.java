/*
 * Keeps a local SQLite table of username and password pairs. Each public method opens the writable
 * database into the shared mDatabase field, does its work and closes it again, so the calls are
 * not meant to overlap. saveUser inserts a new row or updates an existing one, keyed on username.
 * getUsers reads every row back as AutoCorrectItem objects whose first field is the row id as
 * text.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltator.flitrack.vts.models.AutoCorrectItem;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context) {
        // Sets the database file and schema version; onCreate runs only when this file is first
        // created.
        super(context,"userLogin.DB",null,1);
    }

    private void openDatabase() {
        mDatabase = getWritableDatabase();
    }

    private void closeDatabase() {
        mDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tblUserData (id integer primary key autoincrement, username TEXT , password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i2) {
        db.execSQL("DROP TABLE IF EXISTS tblUserData");
    }

    public ArrayList<AutoCorrectItem> getUsers(){
        openDatabase();
        ArrayList<AutoCorrectItem> list = new ArrayList<>();
        try{
            String selectQuery = "SELECT * FROM tblUserData";
            Cursor cursor = mDatabase.rawQuery(selectQuery, null);
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndex("id")) ;
                String userName = cursor.getString(cursor.getColumnIndex("username")) ;
                String password = cursor.getString(cursor.getColumnIndex("password")) ;
                AutoCorrectItem item = new AutoCorrectItem(String.valueOf(id),userName,password);
                list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
            closeDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    public void saveUser(String txtUserName,String txtPassword){
        openDatabase();

        String selectQuery = "SELECT id FROM tblUserData where username = ?";
        Cursor cursor = mDatabase.rawQuery(selectQuery, new String[]{String.valueOf(txtUserName)});
        if (cursor != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("password", txtPassword);
            // No matching row means a new user, so the username joins the values and a row is
            // inserted. Otherwise only the password of the first matching id is updated. For
            // example, saving "a"/"x" and then "a"/"y" leaves one row for "a" with password "y".
            if (cursor.getCount() == 0) {
                contentValues.put("username", txtUserName);
                mDatabase.insert("tblUserData", null, contentValues);
            } else {
                cursor.moveToFirst();
                int id = cursor.getInt(0);
                mDatabase.update("tblUserData", contentValues, "id =?", new String[]{"" + id});
            }
            cursor.close();
        }
        closeDatabase();
    }

}
