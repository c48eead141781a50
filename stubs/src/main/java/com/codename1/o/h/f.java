// Stand-in for Codename One's ui.spinner.Picker (obfuscated com.codename1.o.h.f): a Button holding a date or a
// time (minutes since midnight); its text shows the value.
package com.codename1.o.h;

import java.text.DateFormat;
import java.util.Date;

public class f extends com.codename1.o.b_2 {

    private volatile int type = 1;
    private volatile Object value = new Date();

    public f() {
        a_("Picker");
        showValue();
    }

    // setType(int): 1 DATE, 2 TIME
    public void v(int type) {
        this.type = type;
        if (type == 2 && !(value instanceof Integer)) {
            value = 0;
        }
        showValue();
    }

    // setDate(Date) / getDate()
    public void a(Date date) {
        value = date;
        showValue();
    }

    public Date bG() {
        return value instanceof Date date ? date : null;
    }

    // setTime(int hour, int minute) / getTime()
    public void o(int hour, int minute) {
        value = hour * 60 + minute;
        showValue();
    }

    public int bI() {
        return value instanceof Integer minutes ? minutes : 0;
    }

    private void showValue() {
        if (value instanceof Integer minutes) {
            b(String.format("%d:%02d", minutes / 60, minutes % 60));
        } else if (value instanceof Date date) {
            b(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        }
    }
}
