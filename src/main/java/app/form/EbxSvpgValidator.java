/*
 * Attaches a check-number rule list to an HQPayEbxSvpgActivity: a digits rule first, then a size
 * rule whose pattern ends in 8 or 9 digits, so 12345678 matches and 1234567 does not.
 */
package app.form;

import com.valvato.hqpay.model.ExpressionRule;
import com.valvato.hqpay.ui.HQPayEbxSvpgActivity;
import com.valvato.hqpay.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class EbxSvpgValidator {

    public HQPayEbxSvpgActivity activity;

    public EbxSvpgValidator(HQPayEbxSvpgActivity activity) {
        this.activity = activity;
    }

    public void applyRules() {
        List<ExpressionRule> checkNumberExpressions = new ArrayList<>();
        checkNumberExpressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_cardnumnumonly")));
        checkNumberExpressions.add(new ExpressionRule("\\d{8,9}$", "size", ConfigUtils.getString(activity, "soa_svpgchecknum")));
        activity.checkNumberInput.setExpressionList(checkNumberExpressions);
    }
}
