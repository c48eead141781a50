// Stand-in for Codename One's l10n.L10NManager (obfuscated com.codename1.g.d_2).
package com.codename1.g;

import java.text.NumberFormat;

public class d_2 {

    public d_2() {
    }

    // format(double, int decimals): locale formatted with exactly that many decimals
    public String a(double number, int decimals) {
        NumberFormat f = NumberFormat.getNumberInstance();
        f.setMinimumFractionDigits(decimals);
        f.setMaximumFractionDigits(decimals);
        return f.format(number);
    }
}
