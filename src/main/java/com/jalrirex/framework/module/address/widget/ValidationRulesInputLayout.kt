/*
 * Wraps a text input layout with client-side validation driven by server-sent field rules and
 * optional XML attributes. setRuleData picks this view's FieldRule by fieldName, sorts its rules
 * by type into four slots and sets the hint. validate then runs checkRules on the current text and
 * shows the first failing rule's message through the layout's error. Attributes can add two extra
 * TextViews, one for general errors and one for the XML pattern's error text, and any EditText
 * added as a child gets a focus listener and a watcher that clears the error once the text is
 * non-empty.
 */
package com.jalrirex.framework.module.address.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fz.common.view.utils.getViewColor as color
import com.growingio.android.sdk.autoburry.VdsAgent
import com.jalrirex.R
import com.jalrirex.view.widget.ClearTextInputLayout
import com.jalrirex.util.Logger as Logger2
import com.jalrirex.framework.bean.address.AddressRuleBean.FieldRule
import com.jalrirex.framework.bean.address.AddressRuleBean.ValidationRule
import com.jalrirex.util.hasContent as hasText
import com.jalrirex.util.textString
import com.jalrirex.util.hasElements
import com.jalrirex.util.hasEntries
import com.jalrirex.util.findResources
import java.util.regex.Pattern

class ValidationRulesInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ClearTextInputLayout(context, attrs, defStyle) {

    /**
     * A non-null ruleSet, or a non-empty placeholder, is what turns on rule checking in
     * checkRules.
     */
    private var ruleSet: FieldRule? = null

    /**
     * Each slot holds the last rule of its type from the current ruleSet; setRuleData(Map) resets
     * all four to null first.
     */
    private var charLenRule: ValidationRule? = null
    private var requiredRule: ValidationRule? = null
    private var regexRule: ValidationRule? = null
    private var fmtRegexRule: ValidationRule? = null

    /**
     * When set, its result replaces the XML hint wherever the server rule gives no hint text.
     */
    private var hintProvider: ((EditText) -> String)? = null   //提供输入框的hint
    /**
     * Runs before every other check; if it returns false, validation fails without any error
     * message being set.
     */
    private var verifyAction: ((CharSequence) -> Boolean)? = null  //额外的校验

    //属性属性
    var ruleKey: String = ""
    /**
     * Used as the key for lookups in the maps passed to setRuleData and setFailureRule.
     */
    var fieldName: String = "" //该输入框项对应服务端返回的规则字段
    private var hint: String? = null
    private var placeholder: String? = null
    private var prefix: String? = null
    private var pattern: String? = null
    private var patternError: String = ""
    private var errorColor = 0


    private var showErrorView: Boolean = false  //是否在输入框下面显示错误提示
    private var showErrorText: Boolean = false  //是否在输入框下面显示错误文本

    private val errorView: TextView //错误提示
    private val errorTextView: TextView

    /**
     * Attributes are read before the views are built, because showErrorView, showErrorText and
     * errorColor decide whether and how the two extra TextViews are added.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ValidationRulesInputLayout)
        ta.apply {
            ruleKey = getString(R.styleable.ValidationRulesInputLayout_vs_ruleKey) ?: ""
            fieldName = getString(R.styleable.ValidationRulesInputLayout_vs_fieldName) ?: ""
            hint = getString(R.styleable.ValidationRulesInputLayout_vs_hint)
            placeholder = getString(R.styleable.ValidationRulesInputLayout_vs_placeholder)
            prefix = getString(R.styleable.ValidationRulesInputLayout_vs_prefix)
            pattern = getString(R.styleable.ValidationRulesInputLayout_vs_pattern)
            patternError = getString(R.styleable.ValidationRulesInputLayout_vs_patternError) ?: ""
            errorColor =
                getColor(R.styleable.ValidationRulesInputLayout_vs_errorColor, color(R.color.red))
            showErrorView =
                getBoolean(R.styleable.ValidationRulesInputLayout_vs_showErrorView, false)
            showErrorText = getBoolean(R.styleable.ValidationRulesInputLayout_vs_showErrorText, false)
        }
        ta.recycle()

        // The String? argument resolves to the inherited CharSequence setHint, not the
        // function-taking overload defined below.
        setHint(hint)
        errorView = TextView(context)
        // errorView always uses R.color.red; only errorTextView uses the vs_errorColor attribute.
        errorView.setTextColor(ContextCompat.getColor(context, R.color.red))

        // When no EditText exists yet during construction, this falls back to the FZTextSize14
        // dimension or 0. Both values are in pixels, hence COMPLEX_UNIT_PX below.
        val textSize = editText?.textSize
            ?: (findResources()?.getDimensionPixelOffset(R.dimen.FZTextSize14) ?: 0) * 1f
        if (showErrorView) {
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val errorViewVisibility = if (showErrorView) VISIBLE else GONE
            errorView.setVisibility(errorViewVisibility)
            VdsAgent.onSetViewVisibility(errorView, errorViewVisibility)
            addView(errorView)
        }

        // errorTextView is always created so that checkRules and validate can write to it, but it
        // is added to the layout only when showErrorText is true.
        errorTextView = TextView(context)
        if (showErrorText) {
            errorTextView.setTextColor(errorColor)
            errorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            addView(errorTextView)
        }
    }

    /**
     * The wiring happens here, so EditTexts inflated from XML as children get the focus listener
     * and the text watcher automatically.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            child.onFocusChangeListener =
                InputFocusListener(this, child)
            child.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Only non-empty text clears the error; deleting all the text leaves any
                    // current error on screen.
                    if (s.hasText()) {
                        setError(null)
                        isErrorEnabled = false
                    }
                }

            })
        }
    }

    /**
     * Hides errorView and clears errorTextView's text before checking. On a failed check it moves
     * focus to the field if focusOnError is true.
     */
    fun validate(focusOnError: Boolean): Boolean {
        errorView.visibility = GONE
        VdsAgent.onSetViewVisibility(errorView, GONE)
        val value = editText.textString()
        errorTextView.text = null
        if (!checkRules(value)) {
            if (focusOnError) {
                editText?.requestFocus()
            }
            return false
        }
        return true
    }

    /**
     * Checks run in this order: verifyAction, character length, required, the server regex list,
     * the format regex list, then the XML pattern. The first failure sets the error and returns
     * false.
     */
    private fun checkRules(value: String): Boolean {
        if (verifyAction?.invoke(value) == false) {
            return false
        }

        // With no rule set and no placeholder, any text passes once verifyAction accepts it.
        if (ruleSet != null || placeholder.isNullOrEmpty().not()) {
            // An empty value with no required rule skips every rule below and passes.
            if (requiredRule?.isRequired() == true || value.isNotEmpty()) {
                // Length is checked before emptiness, so an empty required value can fail with the
                // length message if the length rule rejects 0.
                if (charLenRule?.checkLength(value.length)?.not() == true) {
                    setError(charLenRule?.getMessage())
                    isErrorEnabled = true
                    Logger2.log(" 长度不符合 -->> $charLenRule")
                    return false
                }

                if (value.isEmpty() && requiredRule?.isRequired() == true) {
                    setError(requiredRule?.getMessage())
                    isErrorEnabled = true
                    return false
                }

                if (value.hasText()) {
                    val empty = ""
                    // Each regex must match the whole value (Pattern.matches), so "\\d+" rejects
                    // "12a". A regex that throws counts as matched, and a missing message shows an
                    // empty error.
                    regexRule?.getRegexList()?.let { regexList ->
                        if (regexList.hasElements()) {
                            regexList.forEachIndexed { index, regex ->
                                val matched = try {
                                    Pattern.matches(regex, value)
                                } catch (e: Exception) {
                                    true
                                }
                                if (!matched) {
                                    val msg = regexRule?.getRegexMessage(index)
                                    setError(if (msg.isNullOrEmpty()) empty else msg)
                                    isErrorEnabled = true
                                    return false
                                }
                            }
                        }
                    }

                    // Handled the same way as the regex list, and reached only after every regex
                    // rule has passed.
                    fmtRegexRule?.getRegexList()?.let { fmtList ->
                        if (fmtList.hasElements()) {
                            fmtList.forEachIndexed { index, regex ->
                                val matched = try {
                                    Pattern.matches(regex, value)
                                } catch (e: Exception) {
                                    true
                                }
                                if (!matched) {
                                    val msg = fmtRegexRule?.getRegexMessage(index)
                                    setError(if (msg.isNullOrEmpty()) empty else msg)
                                    isErrorEnabled = true
                                    return false
                                }
                            }
                        }
                    }
                }

                // The XML pattern runs even on empty text; a mismatch only shows patternError in
                // errorTextView and does not make checkRules return false.
                pattern?.let { pattern ->
                    if (pattern.hasText()) {
                        val matched = try {
                            Pattern.matches(pattern, value)
                        } catch (e: Exception) {
                            true
                        }
                        if (!matched) {
                            errorTextView.visibility = VISIBLE
                            VdsAgent.onSetViewVisibility(errorTextView, VISIBLE)
                            errorTextView.text = patternError
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Shows a server-side failure message keyed by fieldName; a missing or empty entry leaves any
     * current error in place.
     */
    fun setFailureRule(rules: Map<String, String?>?) {
        val failureRule = rules?.get(fieldName)
        errorView.visibility = GONE
        VdsAgent.onSetViewVisibility(errorView, GONE)
        if (failureRule.hasText()) {
            setError(failureRule)
            isErrorEnabled = true
        }
    }


    fun setHint(provider: (EditText) -> String) {
        this.hintProvider = provider
    }

    fun setVerifyAction(action: (CharSequence) -> Boolean) {
        this.verifyAction = action
    }

    /**
     * Clears every rule slot and the error, restores the default hint, then applies the entry for
     * fieldName. A null or empty map leaves the field with no rules.
     */
    fun setRuleData(rules: Map<String, FieldRule?>?) {
        charLenRule = null
        requiredRule = null
        regexRule = null
        fmtRegexRule = null
        ruleSet = null
        error = null
        isErrorEnabled = false
        // Default hint order: the hintProvider's result if a provider is set, otherwise the XML
        // hint.
        editText?.let { et ->
            this.hintProvider?.let { hp ->
                et.hint = hp(et)
            } ?: kotlin.run {
                et.hint = hint
            }
        }

        if (rules?.hasEntries() == true) {
            setRuleData(rules[fieldName])
        }
    }

    /**
     * Does not reset the four rule slots itself; the Map overload does that before calling here.
     */
    fun setRuleData(ruleSet: FieldRule?) {
        this.ruleSet = ruleSet
        var hintStr = ruleSet?.getHintText()
        error = null
        isErrorEnabled = false
        editText?.let { et ->
            if (hintStr.hasText()) {
                // Example: prefix "Phone" with hint "8 digits" gives "Phone:8 digits", and prefix
                // "Phone:" gives the same text without a second colon.
                if (prefix.isNullOrEmpty().not()) {
                    hintStr = if (prefix!!.endsWith(":")) {
                        "$prefix$hintStr"
                    } else {
                        "$prefix:$hintStr"
                    }
                }
                et.hint = hintStr
            } else {
                this.hintProvider?.let { hp ->
                    et.hint = hp(et)
                } ?: kotlin.run {
                    et.hint = hint
                }
            }
        }

        // Unknown rule types are ignored, and when a type repeats, the later rule replaces the
        // earlier one.
        ruleSet?.getRules()?.forEach { rule ->
            when (rule.getType()) {
                "char_len" -> charLenRule = rule
                "regex" -> regexRule = rule
                "fmt_regex" -> fmtRegexRule = rule
                "required" -> requiredRule = rule
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
