/*
 * Converts dollar amounts into a chosen currency and formats them as price text, using
 * ExchangeBean records for the rate, the number of decimals, the separators and where the sign
 * goes. The selected bean and the list of all beans are read lazily from AppPreferenceManager and
 * kept in fields. setExchangeBean writes through to preferences, while clearExchangeBeans only
 * drops the cached list so that the next read parses the JSON again. Price text is built in a
 * fixed order: PriceFormatter rounds to the exponent, then zero padding, thousand separators,
 * decimal-sign localization and finally the currency sign. Both the separator step and the
 * localization step treat "." as the decimal point, so localization has to come after separators
 * are inserted. The same preferences also hold an advertising flag.
 */
package com.jalrirex.framework.remote.model

import android.text.TextUtils
import com.google.gson.Gson
import com.jalrirex.bean.stystem.ExchangeBean
import com.jalrirex.util.PriceFormatter
import com.jalrirex.util.SizeTipUtils
import com.jalrirex.util.ParseUtil
import java.math.BigDecimal
import java.math.RoundingMode

open class CurrencyManager2 {
    /**
     * Cache of every currency, parsed from JSON; it is null until getExchangeBeans succeeds, and
     * again after clearExchangeBeans.
     */
    private var exchangeBeans: Array<ExchangeBean>? = null
    /**
     * The selected currency, loaded lazily from preferences.
     */
    private var exchangeBean: ExchangeBean? = null

    companion object {
        /**
         * Values for typeExponent; only CONFIG_GOOD_PRICE_EXPONENT makes formatting use
         * goodsExponent in place of exponet.
         */
        const val NO_CONFIG_PRICE_EXPONENT = -1
        const val CONFIG_GOOD_PRICE_EXPONENT = 1

        object InstanceHelper {
            private val manager = CurrencyManager2()
        }
    }

    /**
     * Source-retained marker for the typeExponent parameters; nothing checks it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConfigPriceExponentType

    /**
     * Fallback currency: USD at rate 1.0 with two decimals and the sign in front. Its empty
     * decimalSign makes localizeDecimalSign leave text unchanged.
     */
    fun createDefaultExchangeBean(): ExchangeBean = ExchangeBean().also { exchangeBean ->
        exchangeBean.apply {
            name = "USD"
            sign = "$"
            rate = 1.0
            exponet = 2
            position = "1"
            thousandSign = ""
            decimalSign = ""
            isZero = "0"
        }

    }

    /**
     * A missing stored value is not cached, so every later call reads preferences again until
     * setExchangeBean stores one.
     */
    fun getExchangeBean(): ExchangeBean {
        if (exchangeBean == null) {
            this.exchangeBean = AppPreferenceManager.getForeverValue(
                "ExchangeModel",
                ExchangeBean::class.java
            )
        }
        return exchangeBean ?: createDefaultExchangeBean()
    }

    /**
     * Linear scan by name. With no match, a null list or a parse exception, it falls back to the
     * selected currency instead of failing.
     */
    fun findExchangeBeanByName(name:String):ExchangeBean{
        try {
            val beans = getExchangeBeans()
            beans?.forEach {
                if(it.name == name)
                    return it
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return getExchangeBean()
    }

    fun findExchangeBeanBySign(sign:String):ExchangeBean{
        try {
            val beans = getExchangeBeans()
            beans?.forEach {
                if(it.sign == sign)
                    return it
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        return getExchangeBean()
    }

    fun setExchangeBean(exchangeBean: ExchangeBean) {
        this.exchangeBean = exchangeBean
        AppPreferenceManager.putForeverValue(
            "ExchangeModel",
            exchangeBean
        )
    }

    /**
     * Parses the JSON under "AllHuiLv" on first use; a null result leaves the field null, so the
     * parse is tried again on the next call.
     */
    fun getExchangeBeans(): Array<ExchangeBean>? {
        if (exchangeBeans == null) {
            val json = AppPreferenceManager.getForeverValueOrDefault(
                "AllHuiLv",
                ""
            )
            exchangeBeans = Gson().fromJson(json, Array<ExchangeBean>::class.java)
        }
        return exchangeBeans
    }

    fun clearExchangeBeans() {
        exchangeBeans = null
    }

    fun markAdvertisingId() {
        AppPreferenceManager.putForeverValue("advertisingId", true)
    }

    fun getAdvertisingFlag(): Boolean {
        return AppPreferenceManager.getForeverValueOrDefault("advertisingId", false)
    }

    fun saveAdvertisingId(flag: Boolean) {
        AppPreferenceManager.putForeverValue("advertisingId", flag)
    }

    fun getCurrencyName(): String {
        return getExchangeBean()?.name ?: "USD"
    }

    fun getCurrencySign(): String {
        return getExchangeBean()?.sign ?: "$"
    }

    /**
     * Unlike findExchangeBeanByName, a miss returns a literal "$" rather than the selected
     * currency's sign.
     */
    fun getSignByName(name: String): String {
        try {
            getExchangeBeans()?.forEach {
                if (it.name == name)
                    return it.sign
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "$"
    }

    fun divideByRate(
        amountDollar: Double,
        exchangeBean: ExchangeBean,
        roundingMode: RoundingMode
    ): Double =
        divideAndRound(amountDollar, exchangeBean.exchangeRate(), roundingMode)

    /**
     * Only acts when a decimalSign other than "." is set and the currency shows decimals (exponet
     * not 0) or isZero is "1".
     */
    fun localizeDecimalSign(price: String, exchangeBean: ExchangeBean):String{
        var formatString = price
        if(!TextUtils.isEmpty(exchangeBean.decimalSign) && exchangeBean.decimalSign != "."
            && (exchangeBean.exponet != 0 || "1" == exchangeBean.isZero)){
            // Example: "1.234.56" with decimalSign "," has its last dot at index 5, giving
            // "1.234,56".
            if(exchangeBean.thousandSign == "."){
                // Thousand separators are dots as well, so only the last dot is the decimal point
                val index = price.lastIndexOf(".")
                if(index >= 0 && index + 1 <= price.length){
                    formatString = price.substring(0, index) + exchangeBean.decimalSign + price.substring(index + 1)
                }
            }else{
                // With other separators every dot is replaced, e.g. "1,234.56" with decimalSign
                // "," becomes "1,234,56".
                formatString = price.replace(".", exchangeBean.decimalSign)
            }
        }
        return formatString
    }

    /**
     * The doubles go through toString so that BigDecimal sees their short decimal text. The result
     * always has scale 2, e.g. 10.0 / 3.0 with FLOOR gives 3.33. A zero rate makes divide throw
     * ArithmeticException.
     */
    fun divideAndRound(amount: Double, rate: Double, roundingMode: RoundingMode): Double =
        BigDecimal(amount.toString()).divide(BigDecimal(rate.toString()), 2, roundingMode)
            .toDouble()

    fun divideByCurrentRateFloor(amountDollar: Double): Double =
        divideByRate(amountDollar, getExchangeBean(), RoundingMode.FLOOR)

    fun divideByCurrentRate(amountDollar: Double, mode: RoundingMode): Double =
        divideByRate(amountDollar, getExchangeBean(), mode)

    /**
     * Unlike getPriceText, the price is not multiplied by a rate here; it is only rounded and
     * formatted as it is.
     */
    fun formatDoubleToPriceText(
        price: BigDecimal, exchangeBean: ExchangeBean? = null,
        appendCurrencySign: Boolean = true,
        roundingMode: RoundingMode = RoundingMode.UP,
        @ConfigPriceExponentType typeExponent:Int = NO_CONFIG_PRICE_EXPONENT
    ): String {
        val tempExchangeBean = exchangeBean ?: getExchangeBean()
        var exponet = tempExchangeBean.exponet
        if(isGoodPriceExponent(typeExponent)){
            val goodExponet = tempExchangeBean.goodsExponent
            // A goodsExponent of -1 means none is set, so the currency's normal exponet stays.
            if(goodExponet != -1){
                exponet = goodExponet
            }
        }
        var formatString = PriceFormatter.format(price, exponet, roundingMode)
        formatString = padDecimalZeros(formatString, tempExchangeBean)
        if (!TextUtils.isEmpty(tempExchangeBean.thousandFormat()))
            formatString = addThousandSeparators(formatString, tempExchangeBean)
        formatString = localizeDecimalSign(formatString, tempExchangeBean)
        if (appendCurrencySign)
            formatString = addCurrencySign(formatString, tempExchangeBean)
        return formatString
    }

    fun isGoodPriceExponent(@ConfigPriceExponentType exponentType:Int) = exponentType == CONFIG_GOOD_PRICE_EXPONENT

    fun formatDoubleAsPrice(
        price: Double,
        exchangeBean: ExchangeBean?,
        appendCurrencySign: Boolean,
        roundingMode: RoundingMode,
        @ConfigPriceExponentType typeExponent:Int
    ): String =
        formatDoubleToPriceText(
            BigDecimal(price.toString()),
            exchangeBean,
            appendCurrencySign,
            roundingMode,
            typeExponent
        )

    fun formatDoubleAmount(
        amountDollar: Double, exchangeBean: ExchangeBean?,
        roundingMode: RoundingMode, appendCurrencySign: Boolean, @ConfigPriceExponentType typeExponent:Int
    ): String = getPriceText(
        BigDecimal(amountDollar.toString()),
        exchangeBean,
        roundingMode,
        appendCurrencySign,
        false, typeExponent
    )

    /**
     * Requests onlyHuiLv text without a sign, so the result is a plain number that ParseUtil can
     * read back; separators or a localized decimal sign would get in the way of that.
     */
    fun formatToDouble(
        amountDollar: Double, exchangeBean: ExchangeBean?,
        roundingMode: RoundingMode,
        @ConfigPriceExponentType typeExponent:Int
    ): Double = ParseUtil.toDouble(
        getPriceText(
            BigDecimal(amountDollar.toString()),
            exchangeBean,
            roundingMode,
            false,
            true, typeExponent
        )
    )

    fun getPriceText(
        price: BigDecimal, exchangeBean: ExchangeBean? = null,
        roundingMode: RoundingMode = RoundingMode.UP, appendCurrencySign: Boolean = true,
        onlyHuiLv: Boolean = false,
        @ConfigPriceExponentType typeExponent:Int = NO_CONFIG_PRICE_EXPONENT
    ): String {
        val tempExchangeBean = exchangeBean ?: getExchangeBean()
        val rate = tempExchangeBean?.exchangeRate()
        val exponet = if(isGoodPriceExponent(typeExponent)){
            val goodExponent = tempExchangeBean.goodsExponent
            if(goodExponent != -1){
                goodExponent
            }else{
                tempExchangeBean.exponet
            }
        }else{
            tempExchangeBean.exponet
        }
        // Converts by multiplying by the rate, e.g. 10 × 7.1 = 71.0, before rounding to the
        // exponent.
        val amountDollar = price.multiply(BigDecimal(rate.toString()))
        var formatString = PriceFormatter.format(amountDollar, exponet, roundingMode)
        // onlyHuiLv: convert by the rate only, without localized formatting
        if (!onlyHuiLv) {
            formatString = padDecimalZeros(formatString, tempExchangeBean)
            if (!TextUtils.isEmpty(tempExchangeBean.thousandFormat()))
                formatString = addThousandSeparators(formatString, tempExchangeBean)
            formatString = localizeDecimalSign(formatString, tempExchangeBean)
        }
        if (appendCurrencySign)
            formatString = addCurrencySign(formatString, tempExchangeBean)
        return formatString
    }

    /**
     * Looks both currencies up through CurrencyManager.getInstance(), not through this instance's
     * cache. Same-currency input only gets the sign, with no rounding or localization.
     */
    fun convertPriceText(price: String, currency: String, destCurrency: String):String{
        val resBean = CurrencyManager.getInstance().findExchangeBeanByName(destCurrency)
        if (TextUtils.equals(currency, destCurrency)) {
            return addCurrencySign(price, resBean)
        }
        val selectedBean = CurrencyManager.getInstance().findExchangeBeanByName(currency)
        // The cross rate uses the raw rate fields. Example: from rate 2.0 to rate 6.0 gives 3.0,
        // so "5" becomes 15 at the destination's exponent, floored. Text that BigDecimal cannot
        // parse throws out of this method.
        val croRate = resBean.rate / selectedBean.rate
        val exponet = resBean.exponet
        val convertPrice = PriceFormatter.format(BigDecimal(price).multiply(BigDecimal(croRate.toString())), exponet, RoundingMode.FLOOR)
        return addCurrencySign(localizeDecimalSign(convertPrice, resBean), resBean)
    }

    /**
     * Groups the integer digits in threes. Example: "1234567.89" splits into "1234567" and "89";
     * len 7 gives point 1, so the builder starts "1,". The loop adds a separator after every third
     * digit except the last, giving "1,234,567.89". For "123456", point is 0, so no leading
     * separator is added: "123,456". Any exception returns the input unchanged.
     */
    fun addThousandSeparators(price: String, exchangeBean: ExchangeBean?): String {
        try {
            var formatString = price
            val decimal: String
            var point = formatString.indexOf(".")
            if (point > -1) {
                decimal = formatString.substring(point + 1)
                formatString = formatString.substring(0, point)
            } else {
                decimal = ""
            }
            val len = formatString.length
            point = len % 3
            val builder = StringBuilder(formatString.substring(0, point))
            if (len > 3 && point != 0)
                builder.append(exchangeBean!!.thousandSign)

            for (i in point until len) {
                builder.append(formatString[i])
                if ((i - point) % 3 == 2 && i != len - 1)
                    builder.append(exchangeBean!!.thousandSign)
            }
            if (TextUtils.isEmpty(decimal))
                formatString = builder.toString()
            else formatString = builder.toString() + "." + decimal
            return formatString
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return price
    }

    fun padDecimalZeros(price: String, exchangeBean: ExchangeBean?): String {
        var formatString = price
        // Adds ".00" only when decimalPadding() is "1" and there is no point, whatever the
        // exponent is.
        if ("1" == exchangeBean?.decimalPadding() && !formatString.contains("."))
            formatString += ".00"
        return formatString
    }

    fun addCurrencySign(price: String, exchangeBean: ExchangeBean?): String {
        var formatString = price
        val sign: String? = exchangeBean?.sign
        if (SizeTipUtils.isEmpty(sign))
            return formatString
        // A position of "1" puts the sign in front; any other value puts it after. An empty sign
        // leaves the price as it is.
        formatString = if ("1" == exchangeBean?.position)
            exchangeBean.sign + price
        else price + exchangeBean?.sign
        return formatString
    }

    /**
     * Rounds half up to two decimals, e.g. 0.1 × 3 gives 0.30, returned as 0.3.
     */
    fun multiplyRounded(
        price: Double,
        quantity: Double
    ) = BigDecimal(price.toString()).multiply(BigDecimal(quantity.toString())).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
}
