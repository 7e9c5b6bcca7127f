/*
 * Static helpers for the payment screens. They log crashes and then pass them on to the crash
 * handler that was installed before, start a device-fingerprint profile from an order's account
 * data, build request headers and a User-Agent string, format card expiry and countdown text, and
 * build icon URLs that depend on screen density. They also decide which pay platforms offer
 * installments or a support button, and wrap the keyboard, connectivity, browser and display
 * services. The class keeps no shared state, and each method reads what it needs from its
 * arguments. getHeader calls getUserAgent, and hideInputMethod(Activity) hands off to the Context
 * and View overload.
 */
package com.valvato.hqpay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Button;

import com.valvato.hqpay.R;
import com.valvato.hqpay.model.OrderInfoBean;

import com.dalsalio.TrustDefender.Config;
import com.dalsalio.TrustDefender.EndNotifier;
import com.dalsalio.TrustDefender.Profile;
import com.dalsalio.TrustDefender.ProfilingOptions;
import com.dalsalio.TrustDefender.TrustDefender;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds no fields, and every member is static, so nothing carries over between calls.
 */
public class HQPayUtils {


    /**
     * Wraps the default handler that is set at call time. Each uncaught throwable has its stack
     * trace logged and sent as a crash event, then goes on to the earlier handler so its usual
     * crash handling still runs. Calling this again wraps the wrapper, so the event is sent once
     * per call made.
     */
    public static void setCaughtExceptionHandler(final Context context) {
        // Captured before the replacement below, because after it
        // Thread.getDefaultUncaughtExceptionHandler would return the new wrapper itself.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                // Renders the full trace into a string so the same text can go to both the log and
                // the analytics event.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                String result = writer.toString();
                LogUtils.d("app exception:" + result);
                AppsAnalyticsUtils.crashInfoEvent(context,result);
                defaultHandler.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Profiles only on a fresh start, when savedInstanceState is null, so recreating the activity
     * does not start a second profile. It returns without doing anything when the order or its
     * account block is null.
     */
    public static void initTrustDefender(Context context , Bundle savedInstanceState,OrderInfoBean orderInfoBean){
        if (savedInstanceState == null){
            OrderInfoBean.CybersourceAccountBean accountBean = orderInfoBean != null ? orderInfoBean.cybersourceAccount : null;
            if (accountBean==null) return;
            String orgId = accountBean.orgId;
            final String mySessionId =  accountBean.sessionId;
            final String merchantId = accountBean.merchantId;
            // Configure the TrustDefender options.
            Config opts = new Config();
            opts.setOrgId(orgId);
            opts.setContext(context.getApplicationContext());
            // Create a new TrustDefenderProfileRequest.
            ProfilingOptions req = new ProfilingOptions();
            // The profiling session ID is merchantId followed directly by sessionId with no
            // separator, e.g. merchant "m1" and session "abc" give "m1abc".
            req.setSessionID(merchantId+mySessionId);

            // The config with the org ID and application context is set on the shared instance
            // before the profile request is made on it.
            TrustDefender.getInstance().init(opts);
            // Make a profile call and print the session ID.
            LogUtils.d("My session ID is " + TrustDefender.getInstance().doProfileRequest(req, new EndNotifier() {
                @Override
                public void complete(Profile.Result result) {
                    LogUtils.d("Profile completed with: " + result.getStatus().toString() + " - " + result.getStatus().getDesc());
                }
            }).getSessionID());
        }

    }

    /**
     * request headers
     *
     * @param context
     * @return
     */
    public static Map<String, String> getHeader(Context context) {
        // A new map is built on each call, with the User-Agent from getUserAgent. It accepts JSON
        // replies, declares form-encoded bodies, and sends App-Version as a fixed string.
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", getUserAgent(context));
        header.put("Accept", "application/json");
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("App-Version", "ver1.8.3.5");
        header.put("App-Type", "android");
        return header;
    }

    /**
     * format the month
     */
    public static String formatMonth(String month) {
        // Pads any value below 10 with a leading zero, e.g. "7" becomes "07" and "12" stays "12".
        // The raw text is padded, not the number, so "07" becomes "007" and "-1" becomes "0-1".
        // Null or non-numeric input is caught and returns "".
        try {
            int mMonth = Integer.parseInt(month);
            if (mMonth < 10) {
                month = "0" + month;
            }
            return month;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * -format the year
     *
     * @param year
     * @return
     */
    public static String formatYear(String year) {
        // Keeps the last two characters, e.g. "2027" becomes "27" and "27" stays "27". A
        // one-character string makes substring throw, and null throws on length(); both are caught
        // and return "".
        try {
            int lenght = year.length();
            return year.substring(lenght - 2, lenght);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /***
     * get user agent
     * @param context
     * @return
     */
    public static String getUserAgent(final Context context) {

        try {
            // Test builds return the fixed agent from EnvironmentUtils as is, skipping the
            // escaping below.
            if (EnvironmentUtils.IS_TEST) return EnvironmentUtils.USER_AGENT;

            String ua;
            // WebSettings.getDefaultUserAgent exists only from API 17. Below that, or if the call
            // throws, the JVM's http.agent property is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    ua = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    ua = System.getProperty("http.agent");
                }
            } else {
                ua = System.getProperty("http.agent");
            }
            // escape characters outside printable ASCII
            StringBuilder sb = new StringBuilder();
            // If ua ends up null, ua.length() throws here and the outer catch returns "".
            int len = ua.length();
            for (int i = 0; i < len; i++) {
                char c = ua.charAt(i);
                // Printable ASCII, codes 32 to 126, is copied as is. Any other char becomes a
                // backslash-u escape with four lowercase hex digits, e.g. a tab (code 9) becomes
                // backslash-u 0009, so the value stays plain ASCII when getHeader puts it in the
                // User-Agent header.
                if (c > 31 && c < 127) sb.append(c);
                else sb.append(String.format("\\u%04x", (int) c));
            }
            LogUtils.d("ua:" + sb.toString());
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Splits the count into whole minutes and leftover seconds, each padded to at least two
     * digits, e.g. 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public static String getMinBySeconds(long seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        String smin = String.valueOf(min);
        String ssec = String.valueOf(sec);
        smin = smin.length() < 2 ? "0" + smin : smin;
        ssec = ssec.length() < 2 ? "0" + ssec : ssec;
        return smin + ":" + ssec;
    }

    /***
     * get payChannel Png Url
     * @param payChannel
     * @return
     */
    public static String getPayChannel(Context context, String payChannel) {
        // The URL is a fixed base plus the channel name plus ".png"; context is not read.
        String img = "https://images.example/check_out/Native/" + payChannel+".png";
        LogUtils.d("new icon:"+img);
        return img;
    }

    /**
     * get card type icon
     *
     * @return
     */
    public static String getCardTypeIcon(Context context,String cardType) {
        String img = "https://images.example/check_out/Native/" + cardType;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_HIGH){
            img += ".png";
        }else if (density <= DisplayMetrics.DENSITY_XHIGH){
            img += "@2x.png";
        }else {
            img += "@3x.png";
        }
        LogUtils.d("new icon:"+img);
        return img;
    }

    public static String getCardTypeIcon2(Context context,String cardType) {
        String img = "https://images.example/check_out/Native2/" + cardType;
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_HIGH){
            img += "@2x.png";
        }else if (density <= DisplayMetrics.DENSITY_XHIGH){
            img += "@2x.png";
        }else {
            img += "@3x.png";
        }
        LogUtils.d("new icon:"+img);
        return img;
    }

    /****
     * install check
     * @param type
     * @return
     */
    public static boolean isSupportInstallments(String payPlatform,String type) {
        // "ebanxinstalment" supports installments for any card type. "EBX_MXCC" supports them only
        // for the three credit types listed, and every other platform returns false. Matching
        // ignores case, and a null platform gives false.
        if ("ebanxinstalment".equalsIgnoreCase(payPlatform)){
            return true;
        }
        return "EBX_MXCC".equalsIgnoreCase(payPlatform)?("VISA_CREDIT".equalsIgnoreCase(type) || "MASTERCARD_CREDIT".equalsIgnoreCase(type) || "CARNET_CREDIT".equalsIgnoreCase(type)):false;
    }

    /***
     * show the button
     *
     * @param payPlatform
     * @param debug
     * @return
     */
    public static boolean showSupportBtn(String payPlatform,boolean debug) {
        // "ADN_KLN" shows the button only when debug is true. The platforms listed below show it
        // in any mode, and all comparisons ignore case.
        if (debug && "ADN_KLN".equalsIgnoreCase(payPlatform)) return true;
        return "CREDITCARD".equalsIgnoreCase(payPlatform) || "ebanxinstalment".equalsIgnoreCase(payPlatform) || "EBX_MXCC".equalsIgnoreCase(payPlatform) || "ideal".equalsIgnoreCase(payPlatform)
                || "BOLETO".equalsIgnoreCase(payPlatform) || "DLC_Boleto".equalsIgnoreCase(payPlatform) || "ADN_BEBC".equalsIgnoreCase(payPlatform)|| "PSE".equalsIgnoreCase(payPlatform)
                || "ADN_PSTP".equalsIgnoreCase(payPlatform)|| "EBX_SVPG".equalsIgnoreCase(payPlatform)|| "BankTransfer".equalsIgnoreCase(payPlatform)|| "WP_Kon".equalsIgnoreCase(payPlatform)|| "WP_QIWI".equalsIgnoreCase(payPlatform)
                || "PayU_TRCC".equalsIgnoreCase(payPlatform)|| "ADN_PIT".equalsIgnoreCase(payPlatform);
    }

    /**
     * compare and format the language
     *
     * @param startLanguage
     * @return
     */
    public static String formatLayoutRTL(String startLanguage) {
        // On API 17 and above, when the default locale lays out right to left, the left-to-right
        // mark U+200E is put before the text so it starts in left-to-right order inside the RTL
        // layout. Otherwise the input is returned unchanged.
        String endLanguage = startLanguage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                endLanguage = "\u200E" + endLanguage;
            }
        }
        return endLanguage;
    }

    /***
     * show the soft keyboard
     * @param view
     */
    public static void showInputMethod(final View view) {
        //打开键盘
        view.requestFocus();
        // Focus is requested at once, but the keyboard request runs 200 ms later on a new Timer's
        // background thread, not on the calling thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

                    LogUtils.d("_showInputMethod");
                }
            }
        }, 200);
    }

    /***
     * close the soft keyboard
     *
     * @param activity
     */
    public static void hideInputMethod(Activity activity) {
        // Uses the activity's focused view to get the window token. A null activity passes null as
        // the context, so the overload returns at once.
        hideInputMethod(activity, activity == null ? null : activity.getCurrentFocus());
    }

    public static void hideInputMethod(Context context, View v) {
        try {
            // This method never throws: null context or service returns early, and any throwable
            // from the calls below is swallowed.
            if (context == null) return;
            //InputMethodManager是android输入法服务类
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            // With no focused view a new View that is not attached is made, so the hide calls
            // below still have a view to read a token from.
            if (v == null) v = new View(context);
            //隐藏输入法
            IBinder token = v.getWindowToken();
            // The window-level hide and the input-method-level hide both run with the same token.
            imm.hideSoftInputFromWindow(token, 0);
            imm.hideSoftInputFromInputMethod(token, 0);
        } catch (Throwable e) {
        }
    }

    /***
     * get screenHeight
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /***
     * get screenWidth
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /***
     * check the net status
     * @param context
     * @param isNeedToast
     * @return
     */
    public static boolean isConnected(final Context context, boolean isNeedToast) {
        // A null context counts as connected, so this returns true without checking anything.
        if (context == null) return true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Connected means an active network exists and reports isConnected(); no active network
        // gives false.
        boolean isConnect = activeNetInfo != null && activeNetInfo.isConnected();
        if (!isConnect&&isNeedToast) {
            // The no-network message is shown only for Activity contexts and is posted with
            // runOnUiThread, so it reaches the UI thread whichever thread calls this. Other
            // contexts still get false, just with no message.
            if (context instanceof Activity)
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetCodeUtil.showNetworkMsg(context, true,
                                LanguageUtil.getString(context, "soa_nonetwork", R.string.soa_nonetwork));
                    }
                });
        }
        return isConnect;
    }

    /***
     * @param context
     * @return
     */
    public static boolean isFinished(Context context) {
        // An Activity returns its isFinishing(), a non-null non-Activity context returns false,
        // and null returns true.
        return context != null && context instanceof Activity ? ((Activity) context).isFinishing() : (context != null ? false : true);
    }

    /***
     * set button enable
     * @param mPayNowBtn
     * @param enable
     */
    public static void setBtnEnable(Button mPayNowBtn,boolean enable){
        // For one app name the text colour also changes, black when enabled and grey #BABABA when
        // disabled. Every other app only has its enabled state set.
        if ("gearbest".equalsIgnoreCase(com.valvato.hqpay.AppSession.getAppName())){
            mPayNowBtn.setTextColor(enable?Color.BLACK:Color.parseColor("#BABABA"));
        }
        mPayNowBtn.setEnabled(enable);
    }

    /***
     * read from asset's file
     * @param context
     * @param fileName
     * @return
     */
    public static String readFromfile(Context context, String fileName)
    {
        // Reads an asset as text and joins the lines with their line breaks dropped, e.g. "a\nb"
        // comes back as "ab". Any failure is swallowed, and whatever was read before it is
        // returned.
        StringBuilder result = new StringBuilder();
        InputStream is = null ;
        InputStreamReader isr = null ;
        BufferedReader br = null ;
        try {
            is = context.getResources().getAssets().open(fileName, Context.MODE_WORLD_READABLE);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line = null;
            while((line = br.readLine()) != null){
                result.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (is != null)
                    is.close();
                if (br != null)
                    br.close();
            } catch (Exception e) {
                e.getMessage();

            }
        }
        LogUtils.d("============"+result.toString());
        return result.toString();
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncating so positive
     * values round to nearest, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, so 28. A null context
     * returns 0.
     */
    public static int dip2px(Context context, float dipValue) {
        if (context == null) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Starts the view intent only when some activity resolves it, so a URL no app can open returns
     * false instead of throwing. A null or empty url returns false before the context is used.
     */
    public static boolean openDefaultBrowser(Context context,String url){
        if (TextUtils.isEmpty(url)) return false;
        boolean succeed = false;
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(manager) != null) {
            context.startActivity(intent);
            succeed = true;
        }
        return succeed;
    }

    /**
     * Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES. Below API 29,
     * or with a null context, it always returns false whatever the configuration says.
     */
    public static boolean isNightMode(Context context){
        if (context!=null&&Build.VERSION.SDK_INT >=29){
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

}
