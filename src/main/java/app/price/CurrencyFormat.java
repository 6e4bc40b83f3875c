/*
 * Turns a CurrencyConfig into a DecimalFormat. It starts from the default locale's currency
 * pattern, then overrides the digit count, symbols, separators, negative affixes and rounding.
 * fractionDigits and currencySymbol are read back from the finished format, so they match what it
 * prints.
 */
package app.price;

import androidx.annotation.NonNull;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import app.config2.CurrencyConfig;

/**
 * Currency {@link DecimalFormat} configuration.
 *
 * @see FormattedPrice
 */
public final class CurrencyFormat {

    public final DecimalFormat format;

    public final int fractionDigits;

    public final String currencySymbol;

    public CurrencyFormat(@NonNull CurrencyConfig currencyConfig) {
        // config default format
        DecimalFormat format = (DecimalFormat) DecimalFormat.getCurrencyInstance();

        // setup format
        int fractionDigits = currencyConfig.getDecimalDigits();
        // Setting both minimum and maximum fixes the digit count: with 2 digits, 5 prints as 5.00
        // and 5.129 as 5.13.
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);

        // setup format symbols
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        String symbol = currencyConfig.getSymbol();
        String decimalSeparator = currencyConfig.getDecimalSeparator();
        String thousandsSeparator = currencyConfig.getGroupSeparator();

        decimalFormatSymbols.setCurrencySymbol(symbol);
        decimalFormatSymbols.setInternationalCurrencySymbol(symbol);
        // Only the first character of each separator string is used. Null falls back to '.' or
        // ',', and an empty string makes charAt throw.
        decimalFormatSymbols
                .setDecimalSeparator(decimalSeparator == null ? '.' : decimalSeparator.charAt(0));
        // Currency patterns print the monetary separator, so it gets the same character as the
        // plain decimal separator.
        decimalFormatSymbols
                .setMonetaryDecimalSeparator(decimalSeparator == null ? '.' : decimalSeparator.charAt(0));
        decimalFormatSymbols
                .setGroupingSeparator(thousandsSeparator == null ? ',' : thousandsSeparator.charAt(0));

        format.setDecimalFormatSymbols(decimalFormatSymbols);

        // negative setting
        String negativePrefix = String.format("%s%s", "-", symbol);
        String negativeSuffix = "";
        // Fixed affixes replace the locale's negative form: with symbol "$" and separator ",",
        // -1234.5 prints as -$1,234.50.
        format.setNegativePrefix(negativePrefix);
        format.setNegativeSuffix(negativeSuffix);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 at 2 digits prints 0.13
        // instead of 0.12.
        format.setRoundingMode(RoundingMode.HALF_UP);

        this.fractionDigits = format.getMinimumFractionDigits();

        this.currencySymbol = format.getDecimalFormatSymbols().getCurrencySymbol();

        this.format = format;
    }
}
