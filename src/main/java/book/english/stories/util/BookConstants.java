/*
 * Holds mutable static fields that any class can read or write, so a value set in one place is
 * seen everywhere for the life of the process; nothing here synchronizes access.
 */
package book.english.stories.util;

import android.os.Handler;
import android.widget.TextView;

import book.english.stories.model.BookContent;

import java.util.ArrayList;

public class BookConstants {
    public static final String ClickAd = "lastclickad";

    public static boolean SONG_PAUSED = true;
    public static int POS_BOOK = 0;
    public static int POS_CHAPTER = 0;

    public static int ID_BOOK_PLAYING = 0;
    public static String ID_BOOK;
    public static TextView timeSet;
    public static Handler PLAY_PAUSE_HANDLER;
    public static Handler SONG_CHANGE_HANDLER;
    public static String TYPE;
    public static Boolean SHOW_ADS = false;

    public static String nameBook;
    public static String songPath;
    public static String idBook;
    public static String downStatus;

    public static int SEEK_TO=0;
    public static int CHAPTER_LENGTH_NOW_PLAYING=0;

   /**
    * Created once at class load and never reassigned here, so every caller shares and mutates this
    * same list.
    */
   public static ArrayList<BookContent> DETAIL_BOOK_LIST = new ArrayList<BookContent>();
}
