/*
 * Wraps one private SharedPreferences file so any screen can store and read strings and ints by
 * key through static calls. Each getter opens the file through prefs and returns the stored value
 * or a default: "" for strings, 0 for ints and "en" for getLang. Each setter opens an editor, puts
 * one value and calls apply, so the next read sees it at once while the disk write happens in the
 * background. A key must be read with the same type it was written with.
 */
package norrotro.com.zappkodedemoapp.Prepernce;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: each value lives under the key its caller passes, so getters and
 * setters of different names that are given the same key read and write the same value. The old
 * session is kept under a key of its own, apart from the current session.
 */
public class SharePrepDatabase {

    /**
     * Every call goes through here with the same file name and MODE_PRIVATE, so all methods share
     * one store that other apps cannot open. The platform keeps one SharedPreferences object per
     * file name in a process, so repeated calls do not reload the file. Any Context of the app
     * works, since the file belongs to the app, not to a screen.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SharePrepDatabase", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" both when the key was never written and when it was written as an empty string,
     * so a caller cannot tell the two apart. Passing a null value to a string setter removes the
     * key, after which this returns "" too.
     */
    public static String getAddress(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getAlterno(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * Int getters return 0 when the key is absent. If the key holds a string, for example one
     * written by setAddress, getInt throws ClassCastException, so a key has to stay with one type.
     */
    public static int getAtt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getAtt1(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getBusNo(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * A static overload with its own parameters, so it does not override Object.getClass(); called
     * on the class name it reads a preference string.
     */
    public static String getClass(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getClassId(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getClass_ID(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getConditionCheck(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getContact(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getDashBoard(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * The download counters are plain ints with no increment method here. Raising one means
     * reading it, adding one and writing it back, for example 3 read and 4 written; a key never
     * written starts at 0.
     */
    public static int getDownloadCount(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * It has no matching setter; setDownloadCount with the same key writes the value this reads.
     */
    public static int getDownloadCount1(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getDownloadCount_Assignment(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getDownloadCount_ExamDownload(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getDownloadCount_OtherDownload(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getDownloadCount_StudyMaterial(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getDownloadCount_Syllbus(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getDropup(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getEmail(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * Defaults to 0 when unset, so a count never stored and a stored zero look the same.
     */
    public static int getExamListCount(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getExamListCount1(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getFatherContact(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getFatherEmail(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getFatherName(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static int getHomework(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static int getHomework1(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * The only getter with a non-empty default: an unset key yields "en". Writing "" with setLang
     * stores the empty string, which is returned as is rather than falling back to "en".
     */
    public static String getLang(String key, Context context) {
        return prefs(context).getString(key, "en");
    }

    public static String getLogout(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getMotherContact(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getMotherName(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static int getNoti(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getParent_Id(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * getPassword, getPasswordSave and getT_Password each return whatever string their key maps
     * to; none transforms the value.
     */
    public static String getPassword(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getPasswordSave(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getPickup(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getProfileUrl(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getRole(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getRollNo(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getSection(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getSectionId(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getSection_Id(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * Reads the key as given. With key "session" it reads "session", while getSessionOld reads
     * "old_session", so getSession("old_session") returns the old value too.
     */
    public static String getSession(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * Prefixes the key with "old_" before reading; a null key becomes "old_null" through string
     * concatenation, and the setter does the same.
     */
    public static String getSessionOld(String key, Context context) {
        return prefs(context).getString("old_" + key, "");
    }

    public static String getSibling_Name(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getSibling_id(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getStudent(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getSubject(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getT_Password(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getTeacherStatus(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * There is no setter of this name; setTokenCheck or any string setter given the same key
     * supplies its value.
     */
    public static String getToken(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getTokenCheck(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * Reads the value that setUserId writes when both get the same key.
     */
    public static String getUserNId(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getUserName(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getUserNameSave(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static String getUsername(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply updates the in-memory store at once and writes to disk later, so a getter called right
     * after sees the new value; a null value removes the key, so the next get returns "". Each
     * call opens its own editor, so two setters in a row make two separate writes.
     */
    public static void setAddress(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setAlterno(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * setAss, setEsd, setOD, setSm and setSy store ints and have no getters of their own names;
     * any int getter given the same key reads them back, while a string getter on that key throws
     * ClassCastException.
     */
    public static void setAss(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setAtt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setAtt1(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setBusNo(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setClass(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setClassId(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setClass_ID(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setConditionCheck(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setContact(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * There is no DOB getter here; any string getter given the same key reads this value.
     */
    public static void setDOB(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setDashBoard(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setDownloadCount(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDownloadCount_Assignment(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDownloadCount_ExamDownload(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDownloadCount_OtherDownload(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDownloadCount_StudyMaterial(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDownloadCount_Syllbus(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setDropup(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setEmail(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setEsd(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * putInt stores the full int range; a counter at Integer.MAX_VALUE that a caller raises by one
     * wraps to Integer.MIN_VALUE before it is stored.
     */
    public static void setExamListCount(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setExamListCount1(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Its value is read with getFatherName when both get the same key; the two names differ in
     * spelling only.
     */
    public static void setFatheName(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setFatherContact(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setFatherEmail(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setHomework(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setHomework1(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Stores the language string as given, with no check that it is a known code; a null value
     * removes the key, so getLang falls back to "en".
     */
    public static void setLang(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Writes one string only; it does not clear any other key in the file.
     */
    public static void setLogout(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setMotherContact(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setMotherName(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Ints and strings share one key space, so setNoti on a key that already holds a string
     * replaces it with an int, and the string getter for that key then throws ClassCastException.
     */
    public static void setNoti(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setOD(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setParent_Id(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPassword(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPasswordSave(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPickup(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setProfileUrl(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setRole(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setRollNo(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSection(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSectionId(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSection_Id(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Writing a new current session does not move the previous one to the old slot; setSessionOld
     * has to be called separately for that.
     */
    public static void setSession(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Writes under "old_" + key, so with key "session" the value lands in "old_session", leaving
     * the current session under "session" untouched.
     */
    public static void setSessionOld(String key, String value, Context context) {
        prefs(context).edit().putString("old_" + key, value).apply();
    }

    public static void setSibling_Name(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSibling_id(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSm(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setStudent(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSy(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setT_Password(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setTeacherStatus(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * getTokenCheck and getToken both read a string by key, so either returns this value when
     * given the same key.
     */
    public static void setTokenCheck(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Pairs with getUserNId by key; there is no getUserId.
     */
    public static void setUserId(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setUserName(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setUserNameSave(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * setUserName, setUserNameSave and setUsername have identical bodies; only the key decides
     * which stored value each one replaces.
     */
    public static void setUsername(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
