/*
 * Boxed Double amounts travel through the arguments with putSerializable, which, unlike putDouble,
 * can carry null. onCreate gets them back with a cast. The constructor's parameter order differs
 * from the order on screen, so initView places each value into its view by name.
 */
package com.selmeria.affair.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.affair.R;
import com.selmeria.common.base.BaseFragment;

/**
 * Read-only summary of one withdrawal. All six amounts are fixed at construction, kept in the
 * arguments, from which onCreate reads them, and written once when the view is built.
 */
public class WithdrawalInformationFragment extends BaseFragment {
    /**
     * Looked up once in initView and written only there; nothing in this class updates them
     * afterwards.
     */
    private TextView tv_withdrawal_money,
            tv_check_money,
            tv_tax_money,
            tv_in_tax_money,
            tv_pre_personal_tax,
            tv_checked_money;

    /**
     * Null until onCreate runs; a key missing from the arguments also leaves its field null.
     */
    private Double inputTax;
    private Double taxableAmount;
    private Double amount;
    private Double paidAmount;
    private Double ticketAmount;
    private Double taxAmount;

    /**
     * Used when the system makes the fragment again; the amounts come back with its arguments.
     */
    public WithdrawalInformationFragment() {
    }

    /**
     * All six parameters are Double and positional, so swapping two of them still compiles and
     * puts a value under the wrong label.
     */
    public WithdrawalInformationFragment(Double inputTax, Double taxableAmount, Double amount, Double paidAmount, Double ticketAmount, Double taxAmount) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("inputTax", inputTax);
        arguments.putSerializable("taxableAmount", taxableAmount);
        arguments.putSerializable("amount", amount);
        arguments.putSerializable("paidAmount", paidAmount);
        arguments.putSerializable("ticketAmount", ticketAmount);
        arguments.putSerializable("taxAmount", taxAmount);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set; each cast
        // succeeds for a stored Double or for null.
        inputTax = (Double) requireArguments().getSerializable("inputTax");
        taxableAmount = (Double) requireArguments().getSerializable("taxableAmount");
        amount = (Double) requireArguments().getSerializable("amount");
        paidAmount = (Double) requireArguments().getSerializable("paidAmount");
        ticketAmount = (Double) requireArguments().getSerializable("ticketAmount");
        taxAmount = (Double) requireArguments().getSerializable("taxAmount");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal_information, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_withdrawal_money = (TextView) view.findViewById(R.id.tv_withdrawal_money);
        tv_check_money = (TextView) view.findViewById(R.id.tv_check_money);
        tv_tax_money = (TextView) view.findViewById(R.id.tv_tax_money);
        tv_in_tax_money = (TextView) view.findViewById(R.id.tv_in_tax_money);
        tv_pre_personal_tax = (TextView) view.findViewById(R.id.tv_pre_personal_tax);
        tv_checked_money = (TextView) view.findViewById(R.id.tv_checked_money);

        // String concatenation prints a null amount as "null" and uses Double.toString otherwise,
        // so 100 shows as 100.0 and 12345678.0 as 1.2345678E7, with no rounding to two decimals.
        tv_withdrawal_money.setText(amount + "");//提现金额
        tv_check_money.setText(ticketAmount + "");//发票/凭证金额
        tv_tax_money.setText(taxableAmount + "");//应税应扣金额
        tv_in_tax_money.setText(inputTax + "");//进项税额
        tv_pre_personal_tax.setText(taxAmount + "");//预计个税金额
        tv_checked_money.setText(paidAmount + "");//已付金额
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
