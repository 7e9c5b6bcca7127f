/*
 * Builds the field validation rules for the Boleto form of an HQPayBoletoActivity and installs
 * them on its inputs. applyRules creates a rule list per field, with each message looked up
 * through ConfigUtils on the activity. It then attaches lists to the name, CPF, email, first name,
 * last name, address, postal code and phone inputs. The activity's input fields are read at that
 * point, so they must be assigned before it runs.
 */
package app.form;

import com.valvato.hqpay.model.ExpressionRule;
import com.valvato.hqpay.ui.HQPayBoletoActivity;
import com.valvato.hqpay.utils.CardValidationUtils;
import com.valvato.hqpay.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class BoletoValidator {

    /**
     * Provides both the configuration strings and the input widgets; it is set once in the
     * constructor.
     */
    public HQPayBoletoActivity activity;

    public BoletoValidator(HQPayBoletoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each rule's message is resolved by key when the rule is built, using the activity as the
     * context.
     */
    public void applyRules() {
        List<ExpressionRule> nameExpressions = new ArrayList<>();
        List<ExpressionRule> cpfExpressions = new ArrayList<>();
        List<ExpressionRule> emailExpressions = new ArrayList<>();
        List<ExpressionRule> securityCodeExpression = new ArrayList<>();
        List<ExpressionRule> firstNameExpressions = new ArrayList<>();
        List<ExpressionRule> lastNameExpressions = new ArrayList<>();
        List<ExpressionRule> address1Expressions = new ArrayList<>();
        List<ExpressionRule> postCodeExpressions = new ArrayList<>();
        List<ExpressionRule> phoneExpressions = new ArrayList<>();

        // The single name rule uses the noSpecialCharacter1 word with the soa_strnumvalid message
        // key.
        nameExpressions.add(new ExpressionRule("noSpecialCharacter1", "specialCharacter", ConfigUtils.getString(activity, "soa_strnumvalid")));
        // CPF checks run in this order: digits, eleven trailing digits, then cpfRule. 12345678901
        // matches the size pattern, while 1234567890 does not.
        cpfExpressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_cardnumnumonly")));
        cpfExpressions.add(new ExpressionRule("\\d{11}$", "size", ConfigUtils.getString(activity, "soa_cpflen")));
        cpfExpressions.add(new ExpressionRule("cpfRule", "illegalCpf", ConfigUtils.getString(activity, "soa_cpfvalid")));
        emailExpressions.add(new ExpressionRule(CardValidationUtils.EMAIL_REGEX, "email", ConfigUtils.getString(activity, "soa_emailformat")));

        // Security code rules: digits first, then the securityCode word rule with the soa_seccode3
        // message.
        securityCodeExpression.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_cardnumnumonly")));
        securityCodeExpression.add(new ExpressionRule("securityCode", "securityCode", ConfigUtils.getString(activity, "soa_seccode3")));// 添加安全码 规则

        // The first pattern rejects digits and listed symbols, and the second allows 2 to 32
        // characters. So Ann passes both, A1 fails the first and A fails the length.
        firstNameExpressions.add(new ExpressionRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"‘’“”;<>]+$", "lettersOnly", ConfigUtils.getString(activity, "soa_firstnameletter")));
        firstNameExpressions.add(new ExpressionRule("^.{2,32}$", "size", ConfigUtils.getString(activity, "soa_firstnamelength")));
        firstNameExpressions.add(new ExpressionRule("firstLetterRule", "lettersOnly", ConfigUtils.getString(activity, "soa_firstnameletter")));

        lastNameExpressions.add(new ExpressionRule("[^0-9~`#$%\\^*()=\\[\\]{}\\\\|'\"‘’“”;<>]+$", "lettersOnly", ConfigUtils.getString(activity, "soa_lastnameletter")));
        lastNameExpressions.add(new ExpressionRule("^.{2,32}$", "size", ConfigUtils.getString(activity, "soa_firstnamelength")));
        lastNameExpressions.add(new ExpressionRule("firstLetterRule", "lettersOnly", ConfigUtils.getString(activity, "soa_lastnameletter")));

        address1Expressions.add(new ExpressionRule("[0-9]+", "numberonly", ConfigUtils.getString(activity, "soa_addressline1num"), true));
        address1Expressions.add(new ExpressionRule("[^\"]+$", "noMarks", ConfigUtils.getString(activity, "soa_noquotes")));
        address1Expressions.add(new ExpressionRule("^.{5,35}$", "size", ConfigUtils.getString(activity, "soa_addressline1length")));

        postCodeExpressions.add(new ExpressionRule("postCode", "postalCode", ConfigUtils.getString(activity, "soa_postcodeus")));
        // All three phone rules carry the same soa_phoneformat message: allowed characters, the
        // hasNumber word rule, then 6 to 20 characters.
        phoneExpressions.add(new ExpressionRule("^[0-9+\\-\\\\(\\\\)]+$", "phone", ConfigUtils.getString(activity, "soa_phoneformat")));
        phoneExpressions.add(new ExpressionRule("hasNumber", "phone", ConfigUtils.getString(activity, "soa_phoneformat")));
        phoneExpressions.add(new ExpressionRule("^.{6,20}$", "size", ConfigUtils.getString(activity, "soa_phoneformat")));

        // Attachment happens last, after all lists are filled.
        activity.nameInput.setExpressionList(nameExpressions);
        activity.cpfInput.setExpressionList(cpfExpressions);
        activity.emailInput.setExpressionList(emailExpressions);
        activity.firstNameInput.setExpressionList(firstNameExpressions);
        activity.lastNameInput.setExpressionList(lastNameExpressions);
        activity.addressLine1Input.setExpressionList(address1Expressions);
        activity.postCodeInput.setExpressionList(postCodeExpressions);
        activity.phoneInput.setExpressionList(phoneExpressions);


    }
}
