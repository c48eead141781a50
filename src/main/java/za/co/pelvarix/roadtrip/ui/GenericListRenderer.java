/*
 * Renderer subclass whose a method stores the item it was last given in currentItem before
 * delegating the whole rendering call to the superclass.
 */
package za.co.pelvarix.roadtrip.ui;

import com.codename1.o.h_2;

public class GenericListRenderer<T> extends com.codename1.o.f.c_2<T> {
	private T currentItem;
	
	public GenericListRenderer(com.codename1.o.j.e theme) {
		
	}
	
	public h_2 a(h_2 oldComponent, Object currentData, T item, int index,
			boolean selected) {
		currentItem = item;
		return super.a(oldComponent, currentData, item, index, selected);
	}
}
