// Stand-in for Codename One's ui.table.TableLayout (obfuscated com.codename1.o.i.c_2): keeps its grid size and constraints.
package com.codename1.o.i;

public class c_2 extends com.codename1.o.e.d_2 {

    // TableLayout.Constraint
    public static class a_2 {
        private int widthPercentage = -1;
        private int horizontalAlign = -1;

        // setWidthPercentage(int)
        public void c(int percentage) {
            widthPercentage = percentage;
        }

        // setHorizontalAlign(int)
        public void e(int align) {
            horizontalAlign = align;
        }
    }

    private final int rows;
    private final int columns;

    public c_2(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    // createConstraint()
    public a_2 f() {
        return new a_2();
    }
}
