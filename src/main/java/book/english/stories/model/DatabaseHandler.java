package book.english.stories.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens a prebuilt SQLite file that is copied from assets into the app's databases folder, not a
 * schema built by onCreate.
 */
public class DatabaseHandler extends SQLiteOpenHelper{
    // Thong tin database 1: Ten database, 2: Phien ban, 3: Ten folder
    private static final String DATABASE_NAME = "audio_stories_free_v2.sqlite";
    private static final int DATABASE_VERSION = 2;
    private static final String audiobook = "audiobook";
    private static final String download = "download";
    private static final String setting = "Setting";
    private static final String NAME = "name";
    /**
     * The context's databases folder. copyDataBase, checkDataBase and openDataBase all build the
     * file path from it.
     */
    private final String DB_PATH;

    private final Context myContext;
    private SQLiteDatabase myDataBase;

    // _________________________________________________________________________________________________
    // CONTRUCTOR

    public DatabaseHandler(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    // _________________________________________________________________________________________________
    // THONG TIN DATABASE


    public void createDataBase() throws IOException {
        // Existence is tested by trying to open the file read-only. Any SQLiteException, including
        // a corrupt file, counts as missing.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        }
        else {
            // Makes the helper create the databases folder and an empty file, which copyDataBase
            // then overwrites with the asset once the helper has let go of it.
            this.getReadableDatabase();
            this.close();

            copyDataBase();
        }
    }

    private void copyDataBase() throws IOException
    {
        // Path to the just created empty db
        String outFileName = DB_PATH + DATABASE_NAME;

        //Open your local db as the input stream and the empty db as the output stream; both are
        // closed when the copy ends, and when a read or write throws
        try (InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName))
        {
            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so the loop ends then. Each write covers only the
            // bytes just read, for example 1024 for a full buffer and fewer for the last chunk.
            while ((length = myInput.read(buffer))>0)
            {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }

    private boolean checkDataBase()
    {
        SQLiteDatabase checkDB = null;
        try
        {
            String myPath = DB_PATH + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException e)
        {
            //database does't exist yet.
        }

        if(checkDB != null)
        {
            checkDB.close();
        }
        // Returns true only when the open succeeded; the handle is closed above, so nothing stays
        // open.
        return checkDB != null;
    }

    public void openDataBase() throws SQLException
    {
        //Open the database
        String myPath = DB_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY means a missing file gives an empty database instead of an
        // exception. NO_LOCALIZED_COLLATORS skips the android_metadata locale table that a copied
        // file may not have.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // This statement names the file, not a table, so no data table is dropped. onCreate is
        // empty, so an upgrade adds no schema.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
        onCreate(sqLiteDatabase);
    }

    @Override
    public synchronized void close()
    {
        // myDataBase is the handle from openDataBase, separate from the helper's own, so both are
        // closed here.
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }

    // _________________________________________________________________________________________________
    // LAY DU LIEU TU DATABASE

    // Generate sub cat book
    public ArrayList<BookContent> getAllCat(String cat) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();

        // Queries go through the helper's connection, not myDataBase, but both point to the same
        // file path. Each cursor is closed once its rows are read.
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows with an empty name_subcate are left out, so they never reach the list.
        String sql = "select id_subcate, name_subcate, des_subcate, image_subcate from audiobook" +
                " where cate = ? and" +
                " name_subcate != ''";

        // cat is bound as a parameter, so quotes in it are not treated as SQL. A query with no
        // rows returns an empty list, never null.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(cat)});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdSubCat(cursor.getString(0));
                mang_tmp.setNameSubCat(cursor.getString(1));
                mang_tmp.setDesSubCat(cursor.getString(2));
                mang_tmp.setImgSubCat(cursor.getString(3));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    public ArrayList<BookContent> getAllSubCat(String id) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();

        SQLiteDatabase db = this.getWritableDatabase();
        // like and download are column names here. Every column is read as a string, so 1 comes
        // back as "1".
        String sql = "select id_book, name_book, image_book, des_book, audio_book, like, download from " + audiobook + " where id_subcate = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdBook(cursor.getString(0));
                mang_tmp.setNameBook(cursor.getString(1));
                mang_tmp.setImageBook(cursor.getString(2));
                mang_tmp.setDesBook(cursor.getString(3));
                mang_tmp.setAudioBook(cursor.getString(4));
                mang_tmp.setLike(cursor.getString(5));
                mang_tmp.setDownload(cursor.getString(6));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    public ArrayList<BookContent> getDetailBook(String id) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();

        SQLiteDatabase db = this.getWritableDatabase();
        // The result is a list, but id_book is expected to match a single row. When nothing
        // matches the list is empty.
        String sql = "select id_book, name_book, audio_book, text_book from " + audiobook + " where id_book = ?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdBook(cursor.getString(0));
                mang_tmp.setNameBook(cursor.getString(1));
                mang_tmp.setAudioBook(cursor.getString(2));
                mang_tmp.setTextBook(cursor.getString(3));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }




    public ArrayList<BookContent> getLike(String id) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();
        // Tạo kết nối DB để đọc dữ liệu
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo câu truy vấn
        String query = "select like from " + audiobook +
                " WHERE id_book = ?";
        // Thực hiện câu truy vấn, và gửi về Kết Quả
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setLike(cursor.getString(0));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    public ArrayList<BookContent> getDownload(String id) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();
        // Tạo kết nối DB để đọc dữ liệu
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo câu truy vấn
        String query = "select download from " + audiobook +
                " WHERE id_book = ?";
        // Thực hiện câu truy vấn, và gửi về Kết Quả
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                // The download value is stored through setLike. Callers read it back with getLike
                // on each element.
                mang_tmp.setLike(cursor.getString(0));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;

    }

    //_________________________________________________________________________________________________
    // CẬP NHẬT YÊU THÍCH

    public void updateLike(int id, String like) {
        // Tạo 1 kết nối DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo 1 đối tượng có thể thiết lập giá trị,
        // Nơi mà những giá trị này sẽ được update lên SQLite
        ContentValues values = new ContentValues();
        // Thiết lập giá trị cho Nội Dung, tương ứng cot
        // Hàm put có 2 tham số: put(Tên Cột, Giá Trị)
        values.put("like", like);
        // triển khai câu hỏi update
        db.update(audiobook, // Tên Bảng muốn update
                values, // đối tượng, nơi chứa dữ liệu cần được update
                "id_book='" + id + "'", // điều kiện để update, tương tự
                // phần WHERE trong câu truy vấn
                null);
    }

    //_________________________________________________________________________________________________
    // CẬP NHẬT DOWNLOAD

    public void updateDownload(int id, String down) {
        // Tạo 1 kết nối DB
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo 1 đối tượng có thể thiết lập giá trị,
        // Nơi mà những giá trị này sẽ được update lên SQLite
        ContentValues values = new ContentValues();
        // Thiết lập giá trị cho Nội Dung, tương ứng cot
        // Hàm put có 2 tham số: put(Tên Cột, Giá Trị)
        values.put("download", down);
        // triển khai câu hỏi update
        db.update(audiobook, // Tên Bảng muốn update
                values, // đối tượng, nơi chứa dữ liệu cần được update
                "id_book='" + id + "'", // điều kiện để update, tương tự
                // phần WHERE trong câu truy vấn
                null);

    }




    // _________________________________________________________________________________________________
    // LAY DU LIEU KHI CLICK YEU THICH

    public ArrayList<BookContent> getAllFavorite() {
        ArrayList<BookContent> data = new ArrayList<BookContent>();
        // Tạo kết nối DB để đọc dữ liệu
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo câu truy vấn
        String query = "select id_book, name_book, image_book, des_book, audio_book, like, download from " + audiobook + " where like = 1";
        // Thực hiện câu truy vấn, và gửi về Kết Quả
        Cursor cursor = db.rawQuery(query, null);
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdBook(cursor.getString(0));
                mang_tmp.setNameBook(cursor.getString(1));
                mang_tmp.setImageBook(cursor.getString(2));
                mang_tmp.setDesBook(cursor.getString(3));
                mang_tmp.setAudioBook(cursor.getString(4));
                mang_tmp.setLike(cursor.getString(5));
                mang_tmp.setDownload(cursor.getString(6));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    // _________________________________________________________________________________________________
    // LAY DU LIEU KHI CLICK DOWNLOAD

    public ArrayList<BookContent> getAllDownload() {
        ArrayList<BookContent> data = new ArrayList<BookContent>();
        // Tạo kết nối DB để đọc dữ liệu
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo câu truy vấn
        String query = "select id_book, name_book, image_book, des_book, audio_book, like, download from " + audiobook + " where download = 1";
        // Thực hiện câu truy vấn, và gửi về Kết Quả
        Cursor cursor = db.rawQuery(query, null);
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdBook(cursor.getString(0));
                mang_tmp.setNameBook(cursor.getString(1));
                mang_tmp.setImageBook(cursor.getString(2));
                mang_tmp.setDesBook(cursor.getString(3));
                mang_tmp.setAudioBook(cursor.getString(4));
                mang_tmp.setLike(cursor.getString(5));
                mang_tmp.setDownload(cursor.getString(6));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }

    // _________________________________________________________________________________________________
    // LAY DU LIEU KHI TIM KIEM

    public ArrayList<BookContent> getAllSearch(String name) {
        ArrayList<BookContent> data = new ArrayList<BookContent>();
        // Tạo kết nối DB để đọc dữ liệu
        SQLiteDatabase db = this.getWritableDatabase();
        // Tạo câu truy vấn
        String query = "select id_book, name_book, image_book, des_book, audio_book, like, download from " + audiobook + " where name_book " +
                "like ? OR " + "des_book like ?";
        // Wraps the term in % so either column matches when it contains the term anywhere; an
        // empty term matches every row. A % or _ inside name still acts as a wildcard, and SQLite
        // LIKE ignores case only for ASCII letters.
        String pattern = "%" + name + "%";
        // Thực hiện câu truy vấn, và gửi về Kết Quả
        Cursor cursor = db.rawQuery(query, new String[]{pattern, pattern});
        // Tra du lieu ve
        if (cursor.moveToFirst()) {
            do {
                BookContent mang_tmp = new BookContent();
                mang_tmp.setIdBook(cursor.getString(0));
                mang_tmp.setNameBook(cursor.getString(1));
                mang_tmp.setImageBook(cursor.getString(2));
                mang_tmp.setDesBook(cursor.getString(3));
                mang_tmp.setAudioBook(cursor.getString(4));
                mang_tmp.setLike(cursor.getString(5));
                mang_tmp.setDownload(cursor.getString(6));
                data.add(mang_tmp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return data;
    }
}
