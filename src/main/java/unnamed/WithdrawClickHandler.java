/*
 * Handles the two click actions of WithdrawFragment, chosen by mode. Mode 0 closes the screen's
 * presenter. Mode 1 reads the number, card, bank, name and amount fields and parses the amount as
 * a long. When that succeeds, it enqueues a support chat tagged as a withdrawal with a message
 * built from the fields. The owner is stored as Object and cast to WithdrawFragment at every use,
 * so it must be that fragment.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.vtaxi.app.R;

public final class WithdrawClickHandler implements View.OnClickListener {
    /**
     * WithdrawFragment creates mode 0 for the toolbar's navigation button and mode 1 for the
     * withdraw button.
     */
    public final int mode;
    /**
     * Looked up again on each click rather than cached, so every lookup uses the fragment's
     * current views.
     */
    public final Object owner;

    @Override
    public final void onClick(View view) {
        // Mode 0 returns right after closing. Mode 1 leaves the switch and continues into the
        // submit path below.
        switch (this.mode) {
            case 0:
                TaskQueue2 presenter = WithdrawFragment.getPresenter((WithdrawFragment) this.owner);
                presenter.close();
                return;
            case 1:
                break;
            default:
                throw null;
        }
        // Each field's Editable may be null. A null becomes the empty string before trimming, so a
        // blank field gives "" rather than a failure.
        Editable numberEdit = ((TextInputEditText) ((WithdrawFragment) this.owner).findCachedView(R.id.numberInput)).getText();
        String numberStr = null;
        if (numberEdit != null) {
            numberStr = numberEdit.toString();
        }
        if (numberStr == null) {
            numberStr = "";
        }

        // Number, card, bank and name are trimmed before use, so surrounding spaces never reach
        // the message.
        String trimmedNumber = StringUtils.trim(numberStr).toString();
        Editable cardEdit = ((TextInputEditText) ((WithdrawFragment) this.owner).findCachedView(R.id.cardInput)).getText();
        String cardStr = null;
        if (cardEdit != null) {
            cardStr = cardEdit.toString();
        }
        if (cardStr == null) {
            cardStr = "";
        }
        String trimmedCard = StringUtils.trim(cardStr).toString();
        Editable bankEdit = ((TextInputEditText) ((WithdrawFragment) this.owner).findCachedView(R.id.bankInput)).getText();
        String bankStr = null;
        if (bankEdit != null) {
            bankStr = bankEdit.toString();
        }
        if (bankStr == null) {
            bankStr = "";
        }
        String trimmedBank = StringUtils.trim(bankStr).toString();
        Editable nameEdit = ((TextInputEditText) ((WithdrawFragment) this.owner).findCachedView(R.id.nameInput)).getText();
        String nameStr = null;
        if (nameEdit != null) {
            nameStr = nameEdit.toString();
        }

        if (nameStr == null) {
            nameStr = "";
        }

        String trimmedName = StringUtils.trim(nameStr).toString();
        // The amount is parsed untrimmed, so a leading or trailing space makes it invalid.
        Editable amountEdit = ((TextInputEditText) ((WithdrawFragment) this.owner).findCachedView(R.id.amountInput)).getText();
        String amountStr = null;
        if (amountEdit != null) {
            amountStr = amountEdit.toString();
        }

        if (amountStr == null) {
            amountStr = "";
        }
        kotlin.text.CharsKt.checkRadix(10);
        // Parses the amount as a base-10 long with overflow checks; stays null when it is not a valid number
        Long toLong = null;
        int length = amountStr.length();
        parse:
        if (length != 0) {
            char first = amountStr.charAt(0);
            // Digits are accumulated as a negative total so that Long.MIN_VALUE fits. limit is the
            // most negative total allowed, and it becomes Long.MIN_VALUE only after a leading
            // minus.
            long limit = -9223372036854775807L;
            boolean negative;
            int index;
            // A first character below '0' is treated as a possible sign. A lone sign, or any other
            // symbol there, leaves toLong null.
            if (Equality.compare(first, 48) < 0) {
                if (length == 1) {
                    break parse;
                }
                if (first == '-') {
                    limit = Long.MIN_VALUE;
                    negative = true;
                } else if (first == '+') {
                    negative = false;
                } else {
                    break parse;
                }
                index = 1;
            } else {
                negative = false;
                index = 0;
            }
            long result = 0L;
            // This coarse bound is checked before multiplying. The first time the total passes it,
            // the bound is replaced by limit / 10 and checked again, so the exact check only runs
            // for very large inputs.
            long limitBeforeMultiply = -256204778801521550L;
            while (true) {
                if (index >= length) {
                    // Example: "42" runs 0*10-4 = -4, then -4*10-2 = -42, and is negated to 42.
                    // "-42" keeps -42.
                    toLong = negative ? result : -result;
                    break;
                }
                int digit = Character.digit((int) amountStr.charAt(index), 10);
                // Any non-digit, as in "12a", stops parsing with toLong still null.
                if (digit < 0) {
                    break;
                }
                if (result < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        break;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (result < limitBeforeMultiply) {
                        break;
                    }
                }
                result *= 10;
                // Subtracting the digit would pass limit, so the value would overflow and the
                // input is rejected.
                if (result < limit + digit) {
                    break;
                }
                result -= digit;
                index++;
            }
        }
        // When the amount is not a valid long, the click does nothing at all.
        if (toLong != null) {
            long value = toLong;
            String numberString = ((WithdrawFragment) this.owner).getString(R.string.support_withdraw_number_pattern, trimmedNumber);
            // The card and name lines are added only when filled in. The number and bank lines are
            // always added.
            String cardString = trimmedCard.length() > 0 ? ((WithdrawFragment) this.owner).getString(R.string.support_withdraw_card_pattern, trimmedCard) : "";
            String bankString = ((WithdrawFragment) this.owner).getString(R.string.support_withdraw_bank_pattern, trimmedBank);
            String nameString = trimmedName.length() > 0 ? ((WithdrawFragment) this.owner).getString(R.string.support_withdraw_name_pattern, trimmedName) : "";
            WithdrawFragment withdrawFragment = (WithdrawFragment) this.owner;
            Object[] objArr = new Object[2];
            objArr[0] = value;

            Project project = ((WithdrawFragment) this.owner).getCurrency();
            String symbol = null;
            if (project != null) {
                symbol = project.currencySymbol;
            }
            // Falls back to the ruble string when there is no project or it has no symbol, as the
            // amount field's suffix does.
            if (symbol == null) {
                symbol = ((WithdrawFragment) this.owner).getString(R.string.ruble);
            }
            objArr[1] = symbol;

            String amountLabel = withdrawFragment.getString(R.string.support_withdraw_amount_pattern, objArr);

            HistoryKind.Trouble data = new HistoryKind.Trouble(OrderKind.WITHDRAW);

            // The parts are joined without separators, in the order number, card, bank, name,
            // amount.
            String message = String.valueOf(numberString) + cardString + bankString + nameString + amountLabel;

            // The chat fragment gets the WITHDRAW trouble, the composed message and -1, and is
            // pushed through the same presenter that mode 0 closes.
            WithdrawFragment.getPresenter((WithdrawFragment) this.owner)
                    .enqueue(SupportChatFragment.Companion.newInstance(data, message, -1));
        }
    }

    public WithdrawClickHandler(int mode, Object obj) {
        this.mode = mode;
        this.owner = obj;
    }
}
