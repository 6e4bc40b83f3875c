package app.price;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Base on price and a {@link CurrencyFormat}, a formatted price representation.
 *
 * @see CurrencyFormat
 */
public final class FormattedPrice {

    public final DecimalFormat format;

    public BigDecimal amount;

    public final BigDecimal rate;

    public boolean useMinusPrefix = false;

    public boolean absolute = false;

    public boolean negated = false;

    /**
     * When set, the shown amount is rounded half up (12.5 shows as 13 without decimals) instead of
     * the format's default half-even rounding.
     */
    public boolean isRounded = false;

    /**
     * When set, a whole amount is shown without its decimal part (12.00 shows as 12).
     */
    public boolean isDropPointDecimals = false;


    /**
     * @param format Format to present the amount.
     */
    public FormattedPrice(@NonNull CurrencyFormat format, @NonNull BigDecimal amount, @NonNull BigDecimal rate) {
        this.amount = amount;
        // Cloned because toString changes the symbols and the negative prefix. The shared
        // CurrencyFormat stays untouched.
        this.format = (DecimalFormat) format.format.clone();
        this.rate = rate;
    }

    /**
     * Shows the amount without decimals.
     */
    public void clearDecimals() {
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);
    }

    public void markNegated() {
        absolute = false;
        negated = true;
    }

    @Override
    public String toString() {
        // Unless useMinusPrefix is set, the currency symbol is dropped and negatives get a plain
        // "-" prefix.
        if (!useMinusPrefix) {
            DecimalFormatSymbols decFormatSymbols = this.format.getDecimalFormatSymbols();
            decFormatSymbols.setCurrencySymbol("");
            this.format.setNegativePrefix("-");
            // getDecimalFormatSymbols returns a copy, so the change only takes effect once it is
            // set back.
            this.format.setDecimalFormatSymbols(decFormatSymbols);
        }

        BigDecimal shown = this.amount;
        if (this.absolute) {
            shown = shown.abs();
        }

        // Checked after absolute, so negated wins. markNegated also clears absolute.
        if (this.negated) {
            shown = shown.abs().negate();
        }
        // The rate is applied after the sign is settled. For example, -10 at rate 1.5 prints -15.
        shown = shown.multiply(rate);
        if (this.isRounded) {
            format.setRoundingMode(RoundingMode.HALF_UP);
        }
        if (this.isDropPointDecimals && shown.stripTrailingZeros().scale() <= 0) {
            clearDecimals();
        }
        return format.format(shown);
    }
}
