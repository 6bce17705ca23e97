/*
 * A fragment for a withdrawal request form with number, card, bank, name and amount fields. When
 * its view is created, it sets the insets listener, the toolbar's back action and the currency
 * suffix on the amount field. It then shows an informational dialog, applies a digit mask to the
 * card field and watches the number, amount and bank fields. Those three watchers recompute
 * whether the withdraw button is enabled. Button clicks go to WithdrawClickHandler, which reads
 * the fields through findCachedView and reaches the presenter and currency through the static
 * getPresenter and getCurrency lookups. Views are cached by id until onDestroyView clears the
 * cache.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.view.insets.WindowInsets;

public final class WithdrawFragment extends BaseFragment {
    /**
     * Holds the one dialog currently shown by this fragment, so a new dialog can dismiss the old
     * one.
     */
    public final DialogDelegate dialogDelegate;
    /**
     * Created on the first lookup, keyed by view id, and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    public WithdrawFragment() {
        this.layoutId = R.layout.screen_withdraw;
        this.dialogDelegate = new DialogDelegate(this);
    }

    /**
     * Finds the Stateful dependency for the fragment and returns its state. A missing dependency
     * throws IllegalStateException naming the class rather than returning null.
     */
    public static final TaskQueue2 getPresenter(WithdrawFragment fragment) {
        Object holder = DependencyLocator.findDependency(fragment, Stateful.class, false);
        if (holder == null) {
            String message = TextUtils2.concatClass("Dependency for class: ", Stateful.class, " not found");
            throw new IllegalStateException(message.toString());
        }
        return ((Stateful) holder).getState();
    }

    /**
     * The order matters at the end: the watchers are added before the initial updateWithdrawButton
     * call, which starts the button disabled until the fields qualify.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The InsetsListener gets the root view and is subscribed against the view's lifecycle
        // owner.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener(view));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new WithdrawClickHandler(0, this));
        TextInputLayout amountLayout = (TextInputLayout) findCachedView(R.id.amountLayout);
        Project project = getCurrency();
        String currencySymbol;
        // The project's symbol is used only when both the project and its symbol are non-null;
        // otherwise the ruble string is used.
        if (project == null || (currencySymbol = project.currencySymbol) == null) {
            currencySymbol = getString(R.string.ruble);
        }
        amountLayout.setSuffixText(currencySymbol);
        DialogDelegate dialogDelegate = this.dialogDelegate;
        // The dialog is built and shown each time the view is created. Its positive button,
        // labelled by R.string.clear, has no click handler.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.support_withdraw_dialog_title);
        builder.setMessage(R.string.support_withdraw_dialog_message);
        builder.setPositiveButton(R.string.clear, null);
        Dialog show = builder.create();
        // Any dialog still held from an earlier view is dismissed before being replaced, so the
        // delegate never holds two.
        Dialog prevDialog = dialogDelegate.dialog;
        if (prevDialog != null) {
            prevDialog.dismiss();
        }
        dialogDelegate.dialog = show;
        show.show();

        ((TextInputEditText) findCachedView(R.id.cardInput)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((TextInputEditText) findCachedView(R.id.cardInput)).setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        // The card field accepts only digits and spaces, which leaves room for the separators the
        // mask inserts.
        EditText cardInput = (TextInputEditText) findCachedView(R.id.cardInput);
        java.util.List<String> noValues = java.util.Collections.emptyList();
        AffinityCalculationStrategy strategy = AffinityCalculationStrategy.WHOLE_STRING;
        // The mask asks for five space-separated groups of four digits, with whole-string affinity
        // and empty extra lists.
        MaskedTextChangedListener maskedTextChangedListener = new MaskedTextChangedListener("[0000] [0000] [0000] [0000] [0000]", noValues, noValues, strategy, true, false, cardInput, null, null);
        // The same listener is registered for text changes and focus changes.
        cardInput.addTextChangedListener(maskedTextChangedListener);
        cardInput.setOnFocusChangeListener(maskedTextChangedListener);
        ((TextInputEditText) findCachedView(R.id.amountInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String numberValue;
                WithdrawFragment fragment = WithdrawFragment.this;
                Editable numberEditable = ((TextInputEditText) fragment.findCachedView(R.id.numberInput)).getText();
                if (numberEditable != null) {
                    numberValue = numberEditable.toString();
                } else {
                    numberValue = null;
                }
                if (numberValue == null) {
                    numberValue = "";
                }
                String amountValue;
                if (editable != null) {
                    amountValue = editable.toString();
                } else {
                    amountValue = null;
                }
                if (amountValue == null) {
                    amountValue = "";
                }
                Editable bankEditable = ((TextInputEditText) WithdrawFragment.this.findCachedView(R.id.bankInput)).getText();
                String bankValue = bankEditable != null ? bankEditable.toString() : null;
                if (bankValue == null) {
                    bankValue = "";
                }
                fragment.updateWithdrawButton(numberValue, amountValue, bankValue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((TextInputEditText) findCachedView(R.id.bankInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String amountValue;
                WithdrawFragment fragment = WithdrawFragment.this;
                Editable numberEditable = ((TextInputEditText) fragment.findCachedView(R.id.numberInput)).getText();
                String numberValue;
                if (numberEditable != null) {
                    numberValue = numberEditable.toString();
                } else {
                    numberValue = null;
                }
                if (numberValue == null) {
                    numberValue = "";
                }
                Editable amountEditable = ((TextInputEditText) WithdrawFragment.this.findCachedView(R.id.amountInput)).getText();
                if (amountEditable != null) {
                    amountValue = amountEditable.toString();
                } else {
                    amountValue = null;
                }
                if (amountValue == null) {
                    amountValue = "";
                }
                String str3;
                if (editable != null) {
                    str3 = editable.toString();
                } else {
                    str3 = null;
                }
                if (str3 == null) {
                    str3 = "";
                }
                // str3 is the bank text that was just edited.
                fragment.updateWithdrawButton(numberValue, amountValue, str3);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        ((TextInputEditText) findCachedView(R.id.numberInput)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                WithdrawFragment fragment = WithdrawFragment.this;
                String string;
                if (editable != null) {
                    string = editable.toString();
                } else {
                    string = null;
                }
                if (string == null) {
                    string = "";
                }
                Editable amountEdit = ((TextInputEditText) WithdrawFragment.this.findCachedView(R.id.amountInput)).getText();
                String string2;
                if (amountEdit != null) {
                    string2 = amountEdit.toString();
                } else {
                    string2 = null;
                }
                if (string2 == null) {
                    string2 = "";
                }
                Editable bankEdit = ((TextInputEditText) WithdrawFragment.this.findCachedView(R.id.bankInput)).getText();
                String string3;
                if (bankEdit != null) {
                    string3 = bankEdit.toString();
                } else {
                    string3 = null;
                }
                if (string3 == null) {
                    string3 = "";
                }
                // string is the number text that was just edited.
                fragment.updateWithdrawButton(string, string2, string3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // With empty strings the rule fails, so the button starts disabled.
        updateWithdrawButton("", "", "");
        ((MaterialButton) findCachedView(R.id.withdrawButton)).setOnClickListener(new WithdrawClickHandler(1, this));
    }

    /**
     * Returns null, without caching anything, while rootView is null. A null found by findViewById
     * is stored, but the next call treats it as a miss and searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View container = this.rootView;
            if (container == null) {
                return null;
            }

            cachedView = container.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Finds AppComponent the same way getPresenter finds Stateful. The returned project may be
     * null, and callers fall back to the ruble string.
     */
    public final Project getCurrency() {
        Object holder = DependencyLocator.findDependency(this, AppComponent.class, false);
        if (holder == null) {
            String message = TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found");
            throw new IllegalStateException(message.toString());
        }
        return ((AppComponent) holder).appSettings().getProject();
    }

    /**
     * The button is enabled only when the number has at least 11 characters and amount and bank
     * are non-empty. For example, "12345678901", "5" and "X" enable it, while a 10-character
     * number does not. Lengths are taken untrimmed, and the amount is not checked for being
     * numeric here.
     */
    public final void updateWithdrawButton(String number, String amount, String bank) {
        ((MaterialButton) findCachedView(R.id.withdrawButton))
                .setEnabled(number.length() >= 11 && amount.length() > 0 && bank.length() > 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView keeps views from a destroyed hierarchy from being
        // returned once the view is recreated.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
