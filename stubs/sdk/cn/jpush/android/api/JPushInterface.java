// Stand-in for JPush (no push service here): nothing is started; setAlias keeps the alias, as the push service would, and answers its callback with 0 (done).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias the push service holds for this device ("" = none). */
    public static String alias = "";

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        // Answers synchronously, before setAlias returns; JPush answers later.
        callback.gotResult(0, alias, null);
    }
}
