// Stand-in for the billing service behind the hosted payment page: no payment is paid unless a test marks it.
package billing;

import java.util.HashSet;
import java.util.Set;

public class Billing {

    private static final Set<String> sPaid = new HashSet<>();

    public static boolean isPaid(String paymentId) {
        return sPaid.contains(paymentId);
    }

    public static void setPaid(String paymentId) {
        sPaid.add(paymentId);
    }
}
