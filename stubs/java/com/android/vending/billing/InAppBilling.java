package com.android.vending.billing;

import android.util.Log;

/**
 * Stand-in for the store's in-app billing: every purchase answers unpaid unless a test has called
 * setPaid(true). Each purchase is logged under the tag Billing.
 */
public class InAppBilling {
    private static boolean paid = false;

    public static void setPaid(boolean answer) {
        paid = answer;
    }

    public static boolean purchase(int item) {
        Log.i("Billing", "purchase(" + item + ") " + (paid ? "paid" : "unpaid"));
        return paid;
    }
}
