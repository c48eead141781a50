// Stand-in for Codename One's ui.layouts.Layout (free name com.codename1.o.e.d_2; the project never names it): nothing is laid out.
package com.codename1.o.e;

public abstract class d_2 {
}
