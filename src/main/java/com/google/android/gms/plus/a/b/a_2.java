/*
 * Declares a tree of empty interfaces that each extend com.google.android.gms.common.data.a_2;
 * only the outermost passes itself as that type's parameter, and every nested one extends it raw.
 */
package com.google.android.gms.plus.a.b;

public interface a_2 extends com.google.android.gms.common.data.a_2<a_2> {

    public interface a_3 extends com.google.android.gms.common.data.a_2 {
    }

    /**
     * Nests two more interfaces, a_3 and b_3, one level deeper than its siblings.
     */
    public interface b_2 extends com.google.android.gms.common.data.a_2 {

        public interface a_3 extends com.google.android.gms.common.data.a_2 {
        }

        public interface b_3 extends com.google.android.gms.common.data.a_2 {
        }
    }

    public interface c_2 extends com.google.android.gms.common.data.a_2 {
    }

    public interface d_2 extends com.google.android.gms.common.data.a_2 {
    }

    public interface e extends com.google.android.gms.common.data.a_2 {
    }

    public interface f extends com.google.android.gms.common.data.a_2 {
    }

    public interface g extends com.google.android.gms.common.data.a_2 {
    }
}
