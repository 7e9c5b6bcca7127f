/*
 * Decides whether a rule's filters pass. Each sub-expression is resolved to true or false against
 * the event's variables, the visitor variables, the login user variables or the system
 * notification setting. Results are stored by symbol and handed to ExpressionCalculator to
 * evaluate the rule's boolean expression. An empty expression passes, and any exception during
 * evaluation makes the whole rule fail.
 */
package com.growingio.android.sdk.gtouch.rule.filter;

import android.text.TextUtils;

import com.growingio.android.sdk.collection.CoreInitialize;
import com.growingio.android.sdk.gpush.core.utils.SystemUtil;
import com.growingio.android.sdk.gtouch.GTouchManager;
import com.growingio.android.sdk.gtouch.data.DataHelper;
import com.growingio.android.sdk.gtouch.data.entity.RuleExpr;
import com.growingio.android.sdk.gtouch.data.entity.RuleFilters;
import com.growingio.android.sdk.gtouch.event.TrackEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressionFilter {

    public static final String TAG = "ExpressionFilter";

    /**
     * Passed as the first two TrackEvent arguments when rules are checked without a real event.
     */
    public static final String NULL = "null";

    public static final String GIO_NOTIFICATION_ENABLED = "gio_notification_enabled";

    public static boolean eval(RuleFilters ruleFilters) {
        return eval(new TrackEvent(NULL, NULL, null, 0L), ruleFilters);
    }

    public static boolean eval(TrackEvent trackEvent, RuleFilters ruleFilters) {
        try {
            // A null or empty expression means no filtering, so the rule passes without looking at
            // its sub-expressions.
            if (TextUtils.isEmpty(ruleFilters.getExpr())) {
                return true;
            }
            // A duplicate symbol keeps the result of the last sub-expression that uses it.
            Map<String, Boolean> symbolsMap = new HashMap<>();
            for (RuleExpr filter : ruleFilters.getExprs()) {
                boolean isMeet = ruleExprFilter(trackEvent, filter);
                symbolsMap.put(filter.getSymbol(), isMeet);
            }
            return new ExpressionCalculator(ruleFilters.getExpr(), symbolsMap).eval();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean ruleExprFilter(TrackEvent trackEvent, RuleExpr ruleExpr) throws JSONException {
        String type = ruleExpr.getType();
        // The notification key is checked before the type, so it applies to any filter type.
        // Comparing a Boolean uses its string form, so "==" needs the value "true" or "false".
        if (GIO_NOTIFICATION_ENABLED.equals(ruleExpr.getKey())) {
            boolean enabled = SystemUtil.isNotificationEnabled(GTouchManager.getInstance().getAppContext());
            return compare(enabled, ruleExpr.getOp(), ruleExpr.getValue());

        }
        // Stays null for an unknown type, and then the sub-expression is false.
        Object operation = null;
        if ("eventFilter".equals(type)) {
            if (trackEvent.getVariables() == null) {
                return false;
            }
            // A missing event variable gives null, which makes only this sub-expression false.
            operation = trackEvent.getVariables().get(ruleExpr.getKey());
        } else if ("visitorFilter".equals(type)) {
            JSONObject visitorVariable = CoreInitialize.coreAppState().getVisitorVariable();
            if (visitorVariable == null) {
                return false;
            }
            // Unlike a Map, JSONObject.get throws JSONException for a missing key, which fails the
            // whole expression in eval rather than just this part.
            operation = visitorVariable.get(ruleExpr.getKey());
        } else if ("loginUserFilter".equals(type)) {
            JSONObject peopleVariable = DataHelper.getPeopleVariable();
            if (peopleVariable == null) {
                return false;
            }
            operation = peopleVariable.get(ruleExpr.getKey());
        }
        if (operation != null) {
            return compare(operation, ruleExpr.getOp(), ruleExpr.getValue());
        }
        return false;
    }

    /**
     * Ordering operators parse both sides as doubles, so a=10, ">=", "9.5" gives 10.0 >= 9.5,
     * true, while a non-numeric side throws NumberFormatException. Equality compares string forms,
     * so 1 == "1.0" is false. An unknown operator returns false.
     */
    public static boolean compare(Object a, String op, String b) {
        if (">".equals(op)) {
            Double left = Double.parseDouble(a.toString());
            Double right = Double.parseDouble(b);
            return left > right;
        }
        if (">=".equals(op)) {
            Double left = Double.parseDouble(a.toString());
            Double right = Double.parseDouble(b);
            return left >= right;
        }
        if ("==".equals(op)) {
            return a.toString().equals(b);
        } else if ("!=".equals(op)) {
            return !a.toString().equals(b);
        } else if ("<".equals(op)) {
            Double left = Double.parseDouble(a.toString());
            Double right = Double.parseDouble(b);
            return left < right;
        } else if ("<=".equals(op)) {
            Double left = Double.parseDouble(a.toString());
            Double right = Double.parseDouble(b);
            return left <= right;
        } else if ("in".equals(op)) {
            String value = a.toString();
            // The split does not trim, so "a, b" yields " b" and a value of "b" does not match; if
            // nothing matches, "in" falls through to the final false.
            String[] values = b.split(",");
            for (String varStr : values) {
                if (value.equals(varStr)) {
                    return true;
                }
            }
        } else if ("not in".equals(op)) {
            String value = a.toString();
            String[] values = b.split(",");
            for (String varStr : values) {
                if (value.equals(varStr)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
