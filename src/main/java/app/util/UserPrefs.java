/*
 * Keeps the signed-in user's session and many one-off UI flags as key-value pairs in the private
 * SharedPreferences file "user", and keeps per-feature tap counts in a second file, "click_habit".
 * Each accessor opens the file by name and then either reads one key with its own default or
 * writes one key and commits it at once, so the matching getter sees the new value straight away.
 * Token writes made through setToken go through updateTokenDate first, which stamps "tokenDate"
 * only when the token actually changes. The later methods are mostly aliases over the earlier
 * ones. The generic putBoolean, getBoolean, putString and getString share the same key space as
 * the named accessors.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class UserPrefs {
    /**
     * Alphabet used by randomString: the ten digits followed by the 26 lowercase letters, 36
     * characters in all.
     */
    public static final String CHARS = "0123456789qwertyuiopasdfghjklzxcvbnm";
    /**
     * Log tag used for the debug output in saveLoginCache, getToken, getEnterpriseId and
     * setNotFirstTips.
     */
    public static String TAG = "SharedPreferenceUtils_abc";
    /**
     * Eight labels, each used as a key in the "click_habit" file. A label's position is the index
     * passed to incrementClickHabit and the slot it fills in getClickHabitCounts, so reordering
     * the array changes which stored count each index refers to.
     */
    public static String[] clickKeys = new String[]{"花名册", "开发票", "工资管理", "社保管理", "考勤打卡", "申请审批", "服务需求", "设置"};

    /**
     * The token is stored under the "token" key, the same key setToken and getToken use, so a
     * fresh login replaces the token without touching "tokenDate".
     */
    public static void saveLoginCache(Context context, String phone, String userId, String token, boolean state) {
        // get() hands back the same context at once, because the parameter still holds a strong
        // reference, so c is simply context. A null context therefore fails with a
        // NullPointerException at getSharedPreferences, as in most methods here.
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        // Every accessor in this class except the click-habit pair opens this same private file,
        // "user". The platform keeps one SharedPreferences instance per file name, so all of them
        // read and write shared state.
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("phone", phone);
        editor.putString("userId", userId);
        editor.putBoolean("state", state);
        editor.putString("token", token);
        // commit writes to disk on the calling thread before it returns. Its boolean result is not
        // checked, so the caller has no signal that the write failed.
        editor.commit();
        // isLoggedIn reopens the file and reads back the "state" value that was just committed.
        Log.d(TAG, "loginCache: " + isLoggedIn(context));
    }

    public static void setState(Context context, boolean state) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("state", state);
        editor.commit();
    }

    public static boolean isLoggedIn(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns false when "state" has never been written, so a fresh install reads as logged
        // out.
        return loginCache.getBoolean("state", false);
    }

    public static void updateTokenDate(Context c, String token) {
        // getToken returns an empty string when no token has been saved, so the first non-empty
        // token always counts as changed. A null token also counts as changed, because an empty
        // string never equals null. Passing the same token again skips the write.
        if (!getToken(c).equals(token)) {
            // The pattern produces eight digits (year, month, day) in the device's default time
            // zone. A second change on the same day writes the same value again.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            WeakReference<Context> w = new WeakReference<>(c);
            c = w.get();
            // Only "tokenDate" is written here. setToken stores the token itself after this method
            // returns.
            SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = loginCache.edit();
            editor.putString("tokenDate", sdf.format(new Date()));
            editor.commit();
        }
    }

    public static void setToken(Context context, String token) {
        // compare against the stored token before it is overwritten
        updateTokenDate(context, token);
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Putting a null string removes the key, after which getToken falls back to an empty
        // string.
        editor.putString("token", token);
        editor.commit();
    }

    public static String getToken(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The preference is read twice, once for the log line and once for the return value. Both
        // reads see the same in-memory value.
        Log.d(TAG, "getToken: " + loginCache.getString("token", ""));
        // Returns an empty string, never null, when no token is stored. updateTokenDate relies on
        // this to call equals safely.
        return loginCache.getString("token", "");
    }

    public static String getTokenDate(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns an empty string until a token change through setToken has stamped a date.
        return loginCache.getString("tokenDate", "");
    }

    public static String setUserId(Context context, String userId) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("userId", userId);
        editor.commit();
        // Reads the value back after the commit, so on success the result equals userId. A null
        // userId removes the key and yields null.
        return loginCache.getString("userId", null);
    }

    public static String getUserId(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns null when no user id is stored, so callers must check before using the value.
        return loginCache.getString("userId", null);
    }

    public static void setUserName(Context context, String userName) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // getUserName and getEmployeeName both read this key.
        editor.putString("userName", userName);
        editor.commit();
    }

    public static void setPhone(Context context, String phone) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    public static String getUserName(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // When no name is stored, this returns a fixed placeholder text instead of null, so
        // callers always get a displayable string.
        return loginCache.getString("userName", "获取姓名失败");
    }

    public static String getPhone(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns null when no phone number has been stored, either by saveLoginCache or by
        // setPhone.
        return loginCache.getString("phone", null);
    }

    public static void clearLoginState(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Only the "state" flag is cleared. The token, user id, phone and every other key remain,
        // so getToken still returns the old token after this call.
        editor.putBoolean("state", false);
        editor.commit();
    }

    public static void setCheckPosition(Context context, int position) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Stored as an int. getCheckPosition falls back to 0, so a saved position 0 cannot be told
        // apart from no saved position.
        editor.putInt("checkPosition", position);
        editor.commit();
    }

    public static int getCheckPosition(Context context) {
        WeakReference<Context> w = new WeakReference<>(context);
        Context c = w.get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getInt("checkPosition", 0);
    }

    public static void setSelectPj(Context context, String selectPj) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Stored with putString. Reading this key through getBoolean would throw a
        // ClassCastException.
        editor.putString("selectPj", selectPj);
        editor.commit();
    }

    public static String getSelectPj(Context context) {
        Context c = (new WeakReference<>(context)).get();
        // Returns an empty string for a null context instead of throwing, like the null check in
        // getEnterpriseId.
        if (c == null) return "";
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getString("selectPj", "");
    }

    public static void setFirstOpen(Context context, boolean isFirstOpen) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // The key starts with a capital I. It is a different flag from "isNotFirst" and
        // "isNotFirstTips", and writing one does not change the others.
        editor.putBoolean("IsFirstOpen", isFirstOpen);
        editor.commit();
    }

    public static boolean isFirstOpen(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns false until something stores true, so a fresh install reads false here.
        return loginCache.getBoolean("IsFirstOpen", false);
    }

    public static void setPiaoJuTipsShown(Context context, boolean isPiaoJuShown) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // The key name says "IsNotFirst", so a stored true means the tip has already been shown.
        editor.putBoolean("IsNotFirstPiaoJuTips", isPiaoJuShown);
        editor.commit();
    }

    public static boolean isPiaoJuTipsShown(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("IsNotFirstPiaoJuTips", false);
    }

    public static void setRosterTipsShown(Context context, boolean isRosterTipsShown) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // The same pattern as the PiaoJu tip: true under "IsNotFirstRosterTips" means the roster
        // tip has been shown.
        editor.putBoolean("IsNotFirstRosterTips", isRosterTipsShown);
        editor.commit();
    }

    public static boolean isRosterTipsShown(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("IsNotFirstRosterTips", false);
    }

    public static void setTaxTipsShown(Context context, boolean isTaxTipsShown) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // True under "IsNotFirstTaxTips" means the tax tip has been shown. This is a separate key
        // from "isCloseTaxCreateTip".
        editor.putBoolean("IsNotFirstTaxTips", isTaxTipsShown);
        editor.commit();
    }

    public static boolean isTaxTipsShown(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("IsNotFirstTaxTips", false);
    }

    public static void setCompanyId(Context context, String companyId) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // getCompanyId returns null when this is unset, whereas getCompanyName returns an empty
        // string for its key.
        editor.putString("companyId", companyId);
        editor.commit();
    }

    public static String getCompanyId(Context context) {
        Context c = (new WeakReference<>(context)).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getString("companyId", null);
    }

    public static boolean isNotFirstTips(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Lowercase "isNotFirstTips" is its own key, independent of "IsFirstOpen" and
        // "isNotFirst". It defaults to false.
        return loginCache.getBoolean("isNotFirstTips", false);
    }

    public static void setNotFirstTips(Context context, boolean b) {
        Log.d(TAG, "saveIsNotFirstTips: " + b);
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("isNotFirstTips", b);
        editor.commit();
    }

    public static boolean isNotFirst(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("isNotFirst", false);
    }

    public static void setNotFirst(Context context, boolean b) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Writes "isNotFirst", which isNotFirst reads with a default of false.
        editor.putBoolean("isNotFirst", b);
        editor.commit();
    }

    public static void setTiyan(Context context, boolean isTiyan) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // The key is "IsTiyan" with a capital I. Any other spelling would create a separate flag.
        editor.putBoolean("IsTiyan", isTiyan);
        editor.commit();
    }

    public static boolean isTiyan(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("IsTiyan", false);
    }

    public static void setCompanyName(Context context, String companyName) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("companyName", companyName);
        editor.commit();
    }

    public static String getCompanyName(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns an empty string when no company name is stored.
        return loginCache.getString("companyName", "");
    }

    public static void setIndex(Context context, String index) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("index", index);
        editor.commit();
    }

    public static String getIndex(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The index is stored as a string, not an int, and defaults to an empty string.
        return loginCache.getString("index", "");
    }

    public static void setRegistration(Context context, String registrationId) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // getRegistration returns an empty string until this has been called.
        editor.putString("registration", registrationId);
        editor.commit();
    }

    public static String getRegistration(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getString("registration", "");
    }

    public static void setHeaderImg(Context context, String headerImg) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // setUserHeadImg also writes this key. getHeaderImg returns null while it is unset.
        editor.putString("headerImg", headerImg);
        editor.commit();
    }

    public static String getHeaderImg(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getString("headerImg", null);
    }

    public static void setAdminLevel(Context context, int adminLevel) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Stored as an int under the key "isAdmin". Reading that key through getBoolean would
        // throw a ClassCastException.
        editor.putInt("isAdmin", adminLevel);
        editor.commit();
    }

    public static boolean isAdminUser(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // True only when the stored level is exactly 1 or AppFlags.flagFalse is true. For example,
        // level 2 gives false unless the flag is set, and an unset level reads as 0.
        boolean r = loginCache.getInt("isAdmin", 0) == 1 || AppFlags.flagFalse;
        // Both debug lines use their own tag, not TAG, and print the raw level, the flag and the
        // combined result.
        Log.d("xyz999", loginCache.getInt("isAdmin", 0) + " " + AppFlags.flagFalse);
        Log.d("xyz999", r + " " );
        return r;
    }

    public static int getAdminLevel(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns the raw stored level, 0 when unset. isAdmin and getUserLevel are built on this.
        return loginCache.getInt("isAdmin", 0);
    }

    public static void setEnterpriseId(Context context, String enterpriseId) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("enterpriseId", enterpriseId);
        editor.commit();
    }

    public static String getEnterpriseId(Context context) {
        // A null context is logged and yields null. This is distinct from the text "-1" returned
        // when the context is valid but nothing is stored.
        if (context == null) {
            Log.d(TAG, "getEnterpriseId: context is null");
            return null;
        }
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // The fallback is the two-character text "-1", not a number, so callers compare strings.
        return loginCache.getString("enterpriseId", "-1");
    }

    public static void setEnterpriseEmployeeId(Context context, String enterpriseEmployeeId) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // getEnterpriseEmployeeId and getEmployeeNo both read this key, falling back to "-1" when
        // it is unset.
        editor.putString("enterpriseEmployeeId", enterpriseEmployeeId);
        editor.commit();
    }

    public static String getEnterpriseEmployeeId(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // As with the enterprise id, a missing value returns the text "-1".
        return loginCache.getString("enterpriseEmployeeId", "-1");
    }

    public static void setCompanyNature(Context context, int companyNature) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putInt("companyNature", companyNature);
        // Stored as an int. getCompanyNature returns -1 when it is unset, so -1 cannot be used as
        // a real value.
        editor.commit();
    }

    public static int getCompanyNature(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getInt("companyNature", -1);
    }

    public static boolean isScrollState(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false. The key uses an underscore, unlike most keys in this file.
        return loginCache.getBoolean("scroll_state", false);
    }

    public static boolean setScrollState(Context context, boolean state) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("scroll_state", state);
        editor.commit();
        // Reads the flag back after the commit, so on success the return value equals state.
        return loginCache.getBoolean("scroll_state", false);
    }

    public static void setCloseTaxCreateTip(Context context,boolean b) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("isCloseTaxCreateTip", b);
        editor.commit();
    }

    public static boolean isCloseTaxCreateTip(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false until setCloseTaxCreateTip stores true.
        return loginCache.getBoolean("isCloseTaxCreateTip", false);
    }

    public static boolean isFirstClickCamera(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Despite the name, this returns false until setFirstClickCamera has stored true.
        return loginCache.getBoolean("isFirstClickCamera", false);
    }

    public static void setFirstClickCamera(Context context, boolean b) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("isFirstClickCamera", b);
        editor.commit();
    }

    public static void putStringByKey(Context context, String key, String value) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Writes any key into the shared "user" file. A key such as "token" or "phone" overwrites
        // the value the named accessors use.
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringByKey(Context context, String key) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing key returns the four-letter text "null", not a null reference. A stored text
        // "null" is therefore indistinguishable from a missing key.
        return loginCache.getString(key, "null");
    }

    public static String getSmTime(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Returns an empty string when unset. getSystemMessage returns this same value.
        return loginCache.getString("sm_time", "");
    }

    public static void setSmTime(Context context, String value) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putString("sm_time", value);
        editor.commit();
    }

    public static void setDeclareType(Context context, String type) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Stored as a string. getDeclareType returns an empty string until this is called.
        editor.putString("declareType", type);
        editor.commit();
    }

    public static String getDeclareType(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getString("declareType", "");
    }

    static public void incrementClickHabit(Context context, int index) {
        Context c = new WeakReference<>(context).get();
        // Tap counts live in their own file, "click_habit", keyed by the labels in clickKeys
        // rather than by index.
        SharedPreferences loginCache = c.getSharedPreferences("click_habit", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = loginCache.edit();
        // The index must be from 0 to 7. Anything else throws an ArrayIndexOutOfBoundsException
        // before anything is written.
        String key = clickKeys[index];
        // A label never counted starts at 0, so its first call stores 1. A stored 3 becomes 4.
        int old = loginCache.getInt(key, 0);
        edit.putInt(key, old + 1);
        edit.commit();
    }

    static public int[] getClickHabitCounts(Context context) {
        // Uses context directly, without the WeakReference step. A null context throws here.
        SharedPreferences loginCache = context.getSharedPreferences("click_habit", Context.MODE_PRIVATE);
        // The length 8 matches clickKeys, so counts[i] is the count for clickKeys[i], and labels
        // never tapped read 0.
        int[] counts = new int[8];
        for (int i = 0; i < counts.length; i++) {
            String s = clickKeys[i];
            counts[i] = loginCache.getInt(s, 0);
        }
        return counts;
    }

    /**
     * Generate a random string with the given length, followed by "1".
     */
    public static String randomString(int length) {
        // A new Random is created on each call and seeded by the runtime, so successive results
        // are independent.
        Random rand = new Random();

        // A negative length makes this constructor throw a NegativeArraySizeException. A length of
        // 0 skips the loop.
        StringBuilder result = new StringBuilder(length);
        // Each pick is uniform over the 36 characters of CHARS.
        for (int i = 0; i < length; i++)
            result.append(CHARS.charAt(rand.nextInt(CHARS.length())));

        // For example, length 4 gives five characters, such as four random ones then "1". Length 0
        // returns just "1".
        return result.toString() + "1";
    }

    public static void setTipShown(Context context, String tipName, boolean isTipShown) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // The key is "tips" plus tipName, so "LongPress" becomes "tipsLongPress". isTipShown must
        // be given the same tipName to read it back.
        editor.putBoolean("tips" + tipName, isTipShown);
        editor.commit();
    }

    public static boolean isTipShown(Context context, String tipName) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // An unknown tipName reads as false, which means the tip has not been shown.
        return loginCache.getBoolean("tips" + tipName, false);
    }

    public static void setCancel(Context context,boolean b) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // A plain boolean under "cancel". isCancel reads it with a default of false.
        editor.putBoolean("cancel", b);
        editor.commit();
    }

    public static boolean isCancel(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getBoolean("cancel", false);
    }

    public static boolean isCreateTax(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to false. setCreateTax writes the same key and returns the value read back.
        return loginCache.getBoolean("create_tax", false);
    }

    public static boolean setCreateTax(Context context,boolean b) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        editor.putBoolean("create_tax", b);
        editor.commit();
        // Returns the committed value, read back from the file.
        return loginCache.getBoolean("create_tax", false);
    }

    /**
     * Same file and key as saveLoginCache; the token argument lands under "token".
     */
    public static void saveLoginInfo(Context context, String phone, String userId, String token, boolean state) {
        saveLoginCache(context, phone, userId, token, state);
    }

    /**
     * Same as setToken, so "tokenDate" is stamped when the token changes.
     */
    public static void saveToken(Context context, String token) {
        setToken(context, token);
    }

    public static void setIsAdmin(Context context, int adminLevel) {
        // Writes the int under "isAdmin", exactly as setAdminLevel does.
        setAdminLevel(context, adminLevel);
    }

    /**
     * Level 1 only; unlike isAdminUser, AppFlags.flagFalse plays no part here.
     */
    public static boolean isAdmin(Context context) {
        return getAdminLevel(context) == 1;
    }

    public static int getUserLevel(Context context) {
        // Returns the same raw stored level as getAdminLevel, 0 when unset.
        return getAdminLevel(context);
    }

    public static void setUserHeadImg(Context context, String headerImg) {
        // Stores under "headerImg". getHeaderImg returns null until this has been called.
        setHeaderImg(context, headerImg);
    }

    /**
     * The employee number is the enterpriseEmployeeId saved at login.
     */
    public static String getEmployeeNo(Context context) {
        return getEnterpriseEmployeeId(context);
    }

    /**
     * The employee's name is the user name saved at login.
     */
    public static String getEmployeeName(Context context) {
        return getUserName(context);
    }

    /**
     * The creation time of the last system message seen, as stored by setSmTime.
     */
    public static String getSystemMessage(Context context) {
        return getSmTime(context);
    }

    public static void setHasCompany(Context context, boolean hasCompany) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // No getter for "hasCompany" exists in this class. getBoolean(context, "hasCompany") reads
        // it back, defaulting to false.
        editor.putBoolean("hasCompany", hasCompany);
        editor.commit();
    }

    public static void setLongPressTipShown(Context context, boolean isTipShown) {
        // Writes "tipsLongPress". isTipShown(context, "LongPress") reads it.
        setTipShown(context, "LongPress", isTipShown);
    }

    public static boolean isVipUser(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // No setter named for "isVip" exists in this class. putBoolean with that key writes it,
        // and a missing key reads false.
        return loginCache.getBoolean("isVip", false);
    }

    public static boolean hasSalaryAccess(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Reads "salaryAccess", defaulting to false. putBoolean with that key is the way to set it
        // from this class.
        return loginCache.getBoolean("salaryAccess", false);
    }

    public static boolean isCompanyInfoCheckNeeded(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Reads "companyInfoCheck", defaulting to false, so no check is needed until true is
        // stored.
        return loginCache.getBoolean("companyInfoCheck", false);
    }

    /**
     * 1 means the account set-up has passed review; a missing value reads as 0.
     */
    public static int getAuthStatus(Context context) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        return loginCache.getInt("authStatus", 0);
    }

    /**
     * Shown once per process: AppFlags.authTipShown is set here and is reset only on restart.
     */
    public static void showAuthTip(Context context) {
        // A null context returns before the flag is touched, so AppFlags.authTipShown keeps its
        // previous value.
        if (context == null) return;
        // The flag is set before the toast is built, so it is true even if showing the toast
        // fails.
        AppFlags.authTipShown = true;
        Toast.makeText(context, "建账审核通过后，才可以申报个税！", Toast.LENGTH_SHORT).show();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginCache.edit();
        // Shares key space with the named accessors. For example, the key "state" changes what
        // isLoggedIn returns.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        Context c = new WeakReference<>(context).get();
        SharedPreferences loginCache = c.getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing key reads false. A key holding another type, such as the int "isAdmin" or the
        // string "token", makes SharedPreferences throw a ClassCastException.
        return loginCache.getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        // Delegates to putStringByKey, so the value goes into the same "user" file.
        putStringByKey(context, key, value);
    }

    /**
     * Like getStringByKey, a missing key returns the text "null".
     */
    public static String getString(Context context, String key) {
        return getStringByKey(context, key);
    }
}
