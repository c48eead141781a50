/*
 * Component that shows a loading animation. showDialog builds a dialog holding the theme's
 * loading.gif over the value from m.c().x(), or over a new p, and returns it after calling
 * b("Center", false). The animation field is filled lazily from the "infiniteImage" lookup and can
 * be replaced through setAnimation or the "animation" property. e derives the preferred size from
 * it.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.o.h_2;
import com.codename1.o.j.h;
import com.codename1.o.j_2;
import com.codename1.o.l;
import com.codename1.o.m;
import com.codename1.o.p;
import com.codename1.o.q;
import com.codename1.o.r;
import com.codename1.o.t;

import za.co.pelvarix.roadtrip.RoadTripApp;

public class ProgressIndicator extends h_2 {
	private r animation;
	
	private h<Integer, r> animationCache = new h();
	private int backgroundColour = 0x90000000;

	public ProgressIndicator() {
		super();
		a_("InfiniteProgress");
	}

	public l showDialog() {
		p f = m.c().x();
		// If m.c().x() returns null, a new p is created and its bH called, so f is never null in
		// the steps below.
		if(f == null) {
			f = new p();
			f.bH();
		}
		f.cu();
		f.f(backgroundColour);
		l dialog = new l();
		dialog.c("Container");
		dialog.a(new com.codename1.o.e.a_2());
		
		j_2 center = new j_2(new com.codename1.o.e.b_2(2));

		t pbi = new t(RoadTripApp.theme.e("loading.gif"));
		center.p(pbi);
		
		dialog.a((Object) "Center", (h_2) center);
		dialog.a(com.codename1.o.a.c_2.c());
		dialog.b(com.codename1.o.a.c_2.c());
		dialog.b("Center", false);
		return dialog;
	}
		
	
	protected void b() {
		super.b();
		// The lookup runs only while animation is still null, so a value set earlier through
		// setAnimation or the animation property is kept.
		if(animation == null) {
			animation = com.codename1.o.g.e.a().d("infiniteImage");
		}
		// c undoes this registration with aD(), so the two calls must stay paired.
		aD().a(this);
	}

	protected void c() {
		super.c();
		aD().d((com.codename1.o.a.a_2) this);
	}

	/**
	 * @inheritDoc
	 */
    @Override
	public boolean d() {
		return super.d();
	}

	@Override
	protected com.codename1.o.c.a_2 e() {
		if(animation == null) {
			animation = com.codename1.o.g.e.a().d("infiniteImage");
		}

		// If the lookup still gives null, the size falls back to 100 by 100.
		if(animation == null) {
			return new com.codename1.o.c.a_2(100, 100);
		}
		com.codename1.o.g.d_2 style = aJ();
		// Each axis adds two style i values to the animation's size. For example, with i(1) and
		// i(3) both 4 and animation.k() equal to 32, w is 40.
		int w = style.i(1) + style.i(3) + animation.k();
		int h = style.i(0) + style.i(2) + animation.l();
		return new com.codename1.o.c.a_2(w, h);
	}

	
	/**
	 * @inheritDoc
	 */
	public void a(q g) {
		super.a(g);
	}

	
	public void setAnimation(r anim){
		this.animation = anim;
	}

	/**
	 * f and g list property names and types in matching order. a(name, value) handles "animation"
	 * itself and passes any other name to the superclass.
	 */
	public String[] f() {
		return new String[]{"animation"};
	}

	public Class[] g() {
		return new Class[]{r.class};
	}

	public String a(String name, Object value) {
		if (name.equals("animation")) {
			animation = (r) value;
			return null;
		}
		else
			return super.a(name, value);
	}
}
