/*
 * Gives a language code limited to "ja" or "en", and a country code taken from the SIM, with the
 * device locale as fallback.
 */
package com.minovex.library.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class LocaleUtil {

    public static String getLanguage() {
        String locale = Locale.getDefault().getLanguage();
        if("ja".equals(locale)){
            return locale;
        }else{
            return "en";
        }
    }

    /**
     * An exception or error from telephony, a missing service or an empty ISO all fall through to
     * the locale's country.
     */
    public static String getSimCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String str = tm.getSimCountryIso();
                if (!TextUtil.isEmpty(str)) {
                    return str;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return Locale.getDefault().getCountry();
    }
}
